/*
 * Creates folder paths and deletes files or whole folder trees through java.io.File.
 */
package com.mirinor.util;

import java.io.File;

/**
 * Folder and file helpers.
 */
public class FileUtils {

    /** Makes the folder at path and its parents; true if it exists after. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false when it creates nothing, so an
        // existing folder still counts as success. A plain file already at path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        // listFiles is null for a plain file or an unreadable folder, so the loop runs only for
        // folders. Children go first because File.delete fails on a non-empty folder; their
        // results are ignored, and only the last delete decides the return value.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
