/*
 * Keeps the list of skins in a static field backed by a JSON string in PreferenceStore, and
 * downloads the background images of each image skin to local files named after their URLs.
 * saveSkins writes local paths into each skin, persists the list, updates memory, then queues
 * downloads. getSkins reloads from preferences on first use. getSkinById reads only the in-memory
 * field, so it returns the default skin until getSkins or saveSkins has filled it.
 */
package com.pelbelor.qiaokao.aphone.common.cache;

import com.android.volley.toolbox.DownloadRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.qiaokao.aphone.BaseApplication;
import com.pelbelor.tsdvideo.entity.RspSkin;

import java.io.File;
import java.util.List;

import zhl.common.utils.AppUtils;

/**
 * 皮肤缓存
 */

public class SkinCache {

    /**
     * Null until saveSkins runs or getSkins finds saved JSON.
     */
    private static List<RspSkin> skins;

    public static void saveSkins(List<RspSkin> skins) {
        for (RspSkin skin : skins) {
            // Paths are set before serialising, so the stored JSON already holds them.
            skin.back_img_local_path = localPathOf(skin.back_img_url);
            skin.back_img_local_path_landspace = localPathOf(skin.back3_img_url);
        }
        String json = new Gson().toJson(skins);
        PreferenceStore.putString(BaseApplication.get(), "cache_skin", json);
        SkinCache.skins = skins;
        downloadSkinImages(skins);
    }

    public static List<RspSkin> getSkins() {
        if (skins == null) {
            String json = PreferenceStore.getString(BaseApplication.get(), "cache_skin");
            // If nothing has been saved, skins stays null and null is returned; the next call
            // tries the preferences again.
            if (json!=null) {
                skins = new Gson().fromJson(json, new TypeToken<List<RspSkin>>(){}.getType());
            }
        }
        return skins;
    }

    public static RspSkin getSkinById(int id) {
        if (skins == null || skins.size() == 0) {
            return defaultSkin();
        }
        // Id 0 selects the first skin in the list; an unknown non-zero id falls back to the
        // default skin.
        if (id == 0) {
            return skins.get(0);
        } else {
            for (RspSkin skin : skins) {
                if (skin.id == id) {
                    return skin;
                }
            }
            return defaultSkin();
        }
    }

    /**
     * Fallback: a plain white colour skin with id -1, built new on every call.
     */
    public static RspSkin defaultSkin() {
        RspSkin skin = new RspSkin();
        skin.type = RspSkin.SKIN_TYPE_COLOR;
        skin.back_img_color = "#ffffff";
        skin.id = -1;
        return skin;
    }

    private static void downloadSkinImages(List<RspSkin> skins) {
        for (RspSkin skin : skins) {
            // Only image skins are downloaded; colour skins need no files.
            if (skin.type == RspSkin.SKIN_TYPE_IMAGE) {
                File file = new File(localPathOf(skin.back_img_url));
                // Portrait and landscape images share the same skin directory, so creating it once
                // here covers both.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // An existing file is taken as already downloaded and is not fetched again.
                if (!file.exists()) {
                    RequestQueueManager.getInstance().add(new DownloadRequest(skin.back_img_url, file.getPath(), null, null));
                }
                File landscapeFile = new File(localPathOf(skin.back3_img_url));
                if (!landscapeFile.exists()) {
                    RequestQueueManager.getInstance().add(new DownloadRequest(skin.back3_img_url, landscapeFile.getPath(), null, null));
                }
            }
        }
    }

    private static String fileNameOf(String url) {
        int startIndex = url.lastIndexOf("/");
        int suffixIndex = url.lastIndexOf(".");
        // A dot before the last slash, as in the host, is no suffix.
        if(suffixIndex == -1 || suffixIndex < startIndex){
            suffixIndex = url.length();
        }
        return url.substring(startIndex + 1, suffixIndex);
    }


    /**
     * Because the extension is dropped, two URLs with the same name but different extensions map
     * to the same local file.
     */
    public static String localPathOf(String url) {
        return AppUtils.getRootDir()+"/zhllhqkstu/tsd/skin/" + fileNameOf(url);
    }
}
