/*
 * Holds one task video's id and the URLs of its combined answer and content images, as plain
 * public fields.
 */
package com.pelbelor.qiaokao.aphone.assistant.entity;

public class VideoEntity {
    public int task_video_id;
    public String answer_combine_image_url;
    public String content_combine_image_url;
}
