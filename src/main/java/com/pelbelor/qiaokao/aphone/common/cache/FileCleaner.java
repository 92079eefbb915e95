/*
 * Deletes the file at a path when it exists; a missing file or a failed delete returns without
 * notice.
 */
package com.pelbelor.qiaokao.aphone.common.cache;

import java.io.File;

public class FileCleaner {

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
