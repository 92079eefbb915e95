/*
 * One skin as the server describes it: type picks a plain colour (SKIN_TYPE_COLOR, using
 * back_img_color) or an image (SKIN_TYPE_IMAGE) whose back_img_url and back3_img_url are the
 * portrait and landscape pictures, and the two local path fields hold where those pictures were
 * saved.
 */
package com.pelbelor.tsdvideo.entity;

public class RspSkin {
    public static final int SKIN_TYPE_COLOR = 1;
    public static final int SKIN_TYPE_IMAGE = 2;

    public int id;
    public int type;
    public String back_img_color;
    public String back_img_url;
    public String back3_img_url;
    public String back_img_local_path;
    public String back_img_local_path_landspace;
}
