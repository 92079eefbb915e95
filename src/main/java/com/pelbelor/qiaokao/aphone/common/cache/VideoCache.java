/*
 * Maps question-answer video data to file paths under one root directory, split into image, audio,
 * db and video folders, and deletes an entity's files. It also keeps a running cache-size total in
 * a static field, which is written to PreferenceStore on every change and read back by
 * loadCacheSize.
 */
package com.pelbelor.qiaokao.aphone.common.cache;

import android.text.TextUtils;

import com.pelbelor.qiaokao.aphone.BaseApplication;
import com.pelbelor.qiaokao.aphone.assistant.entity.VideoEntity;

import zhl.common.utils.AppUtils;

/**
 * 答疑缓存
 */
public class VideoCache {

    //题目图片/答案图片/音频/数据库
    public static void deleteEntityFiles(VideoEntity entity) {
        // The answer image is deleted only when its URL is non-empty; audio and db files are keyed
        // by task_video_id rather than by a URL.
        if (!TextUtils.isEmpty(entity.answer_combine_image_url)) {
            FileCleaner.deleteFile(imagePathOf(entity.answer_combine_image_url));
        }
        FileCleaner.deleteFile(imagePathOf(entity.content_combine_image_url));
        FileCleaner.deleteFile(audioPathOf(entity.task_video_id));
        FileCleaner.deleteFile(dbPathOf(entity.task_video_id));
    }
    
    public static String baseName(String path) {
        // Everything after the last slash is kept; with no slash, lastIndexOf gives -1 and index
        // 0, so the whole path is used. Example: "img/q1.jpg" gives "q1".
        int index = path.lastIndexOf("/")+1;
        String fileName = path.substring(index);
        int suffixIndex = fileName.lastIndexOf(".");
        if (suffixIndex == -1) {
            return fileName;
        } else {
            return fileName.substring(0, suffixIndex);
        }
    }

    public static String imagePathOf(String path) {
        return AppUtils.getRootDir()+"/zhllhqkstu/tsd/image/"+baseName(path);
    }
    
    /**
     * Unlike imagePathOf, the path is appended as given, with no base-name step, so any
     * directories and extension stay.
     */
    public static String rawImagePathOf(String path) {
        return AppUtils.getRootDir()+"/zhllhqkstu/tsd/image/"+path;
    }
    
    public static String audioPathOf(int taskVideoID) {
        return AppUtils.getRootDir()+"/zhllhqkstu/tsd/audio/"+taskVideoID;
    }

    public static String dbPathOf(int taskVideoID) {
        return AppUtils.getRootDir()+"/zhllhqkstu/tsd/db/"+taskVideoID;
    }

    public static String videoPathOf(String path) {
        return AppUtils.getRootDir()+"/zhllhqkstu/tsd/video/"+baseName(path);
    }

    private static long cacheSize = 0;
    public static void addCacheSize(long size) {
        cacheSize += size;
        saveCacheSize(cacheSize);
    }
    
    public static void reduceCacheSize(long size) {
        cacheSize -= size;
        // Clamped at zero, so removing more than was recorded cannot leave a negative total.
        if (cacheSize < 0) {
            cacheSize = 0;
        }
        saveCacheSize(cacheSize);
    }

    public static void resetCacheSize() {
        cacheSize = 0;
        saveCacheSize(cacheSize);
    }
    
    private static void saveCacheSize(long size) {
        PreferenceStore.putLong(BaseApplication.get(), "video_cache_size", size);
    }
    
    public static long loadCacheSize() {
        // A zero total is treated as not yet loaded, so it is read from preferences again; any
        // non-zero value is returned from memory.
        if (cacheSize == 0) {
            cacheSize = PreferenceStore.getLong(BaseApplication.get(), "video_cache_size", 0L);
        }
        return cacheSize;
    }
}
