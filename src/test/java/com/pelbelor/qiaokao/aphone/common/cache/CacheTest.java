/*
 * Checks SkinCache and VideoCache against real files under Robolectric: saving skins downloads
 * missing images from a LoopbackServer and persists the list, video paths are built under the
 * "zhllhqkstu/tsd" folder, and the cache size is kept in PreferenceStore. setStatic clears a
 * class's in-memory copy so the next read has to come from storage, as after a restart.
 */
package com.pelbelor.qiaokao.aphone.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelbelor.qiaokao.aphone.BaseApplication;
import com.pelbelor.qiaokao.aphone.LoopbackServer;
import com.pelbelor.qiaokao.aphone.assistant.entity.VideoEntity;
import com.pelbelor.tsdvideo.entity.RspSkin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    /**
     * Sets a private static field by reflection, with null as the target since the field is
     * static.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static File write(String path, String text) throws Exception {
        File file = new File(path);
        // Parent folders are made first, since the cache paths lie in folders that may not exist
        // yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Test
    public void savedSkinsAreStoredDownloadedAndFoundById() throws Exception {
        try (LoopbackServer server = new LoopbackServer()) {
            // Only the portrait path is served; the landscape file already exists with "kept" and
            // must not be fetched.
            server.answers.put("/skin/wood.png", "portrait".getBytes());
            RspSkin colour = new RspSkin();
            colour.id = 3;
            colour.type = RspSkin.SKIN_TYPE_COLOR;
            // The colour skin has empty URLs, which must lead to no download.
            colour.back_img_url = colour.back3_img_url = "";
            RspSkin image = new RspSkin();
            image.id = 7;
            image.type = RspSkin.SKIN_TYPE_IMAGE;
            image.back_img_url = server.url() + "/skin/wood.png";
            image.back3_img_url = server.url() + "/skin/wood3";
            File landscape = write(SkinCache.localPathOf(image.back3_img_url), "kept");

            SkinCache.saveSkins(Arrays.asList(colour, image));
            File portrait = new File(SkinCache.localPathOf(image.back_img_url));
            // Waits up to about five seconds for all 8 bytes of "portrait", not just for the file
            // to appear, since the download runs on Volley's threads.
            for (int i = 0; i < 500 && !(portrait.exists() && portrait.length() == 8); i++) {
                Thread.sleep(10);
            }
            assertEquals("portrait", new String(Files.readAllBytes(portrait.toPath())));
            assertEquals("kept", new String(Files.readAllBytes(landscape.toPath())));
            // One request in all: the colour skin's empty URLs and the landscape file already on
            // disk are skipped.
            assertEquals(1, server.received.size());
            // Id 0 gives the colour skin, first in the list, though its own id is 3.
            assertSame(colour, SkinCache.getSkinById(0));
            assertSame(image, SkinCache.getSkinById(7));
            // An unknown id gives a skin with id -1 rather than null.
            assertEquals(-1, SkinCache.getSkinById(99).id);

            // Drops the in-memory list, so getSkins must read the saved one back.
            setStatic(SkinCache.class, "skins", null);
            // The reloaded image skin, second in the saved order, must come back with both local
            // paths set.
            RspSkin loaded = SkinCache.getSkins().get(1);
            assertEquals(portrait.getPath(), loaded.back_img_local_path);
            assertEquals(landscape.getPath(), loaded.back_img_local_path_landspace);
        }
    }

    @Test
    public void videoPathsAndDeletingAnEntitysFiles() throws Exception {
        // imagePathOf keeps only the file name without its extension, so "a/b/q12.jpg" gives
        // "q12"; rawImagePathOf keeps the relative folders and the extension.
        assertTrue(VideoCache.imagePathOf("a/b/q12.jpg").endsWith("/zhllhqkstu/tsd/image/q12"));
        assertTrue(VideoCache.rawImagePathOf("a/q12.jpg").endsWith("/zhllhqkstu/tsd/image/a/q12.jpg"));
        assertTrue(VideoCache.videoPathOf("v/clip.mp4").endsWith("/zhllhqkstu/tsd/video/clip"));
        // A name with no extension comes back unchanged.
        assertEquals("q12", VideoCache.baseName("q12"));

        VideoEntity entity = new VideoEntity();
        entity.task_video_id = 5;
        entity.answer_combine_image_url = "http://h/a1.jpg";
        entity.content_combine_image_url = "http://h/c1.jpg";
        // Four files per entity: images named after both URLs' base names (a1, c1), plus audio and
        // db files keyed by task_video_id 5.
        File[] files = {write(VideoCache.imagePathOf("a1"), ""), write(VideoCache.imagePathOf("c1"), ""),
                write(VideoCache.audioPathOf(5), ""), write(VideoCache.dbPathOf(5), "")};
        VideoCache.deleteEntityFiles(entity);
        for (File file : files) {
            assertFalse(file.getPath(), file.exists());
        }
        // With the answer URL null, deleting must still go on and remove the content image.
        entity.answer_combine_image_url = null;
        // Recreates the same file as files[1].
        write(VideoCache.imagePathOf("c1"), "");
        VideoCache.deleteEntityFiles(entity);
        assertFalse(files[1].exists());
    }

    @Test
    public void cacheSizeIsStoredAndNeverBelowZero() throws Exception {
        // Starts from a known zero.
        VideoCache.resetCacheSize();
        VideoCache.addCacheSize(100);
        // 100 - 150 would be -50; the stored size is held at 0 instead.
        VideoCache.reduceCacheSize(150);
        // The -1 default proves the 0 was written, not just missing.
        assertEquals(0, PreferenceStore.getLong(BaseApplication.get(), "video_cache_size", -1));
        VideoCache.addCacheSize(40);
        // Zeroes the in-memory size, so loadCacheSize must return the 40 kept in preferences.
        setStatic(VideoCache.class, "cacheSize", 0L);
        assertEquals(40, VideoCache.loadCacheSize());
        VideoCache.resetCacheSize();
        assertEquals(0, PreferenceStore.getLong(BaseApplication.get(), "video_cache_size", -1));
    }
}
