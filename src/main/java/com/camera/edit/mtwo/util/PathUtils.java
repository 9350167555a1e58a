package com.camera.edit.mtwo.util;

import java.io.File;

/**
 * Folder and file name helpers.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Creates the folder when it is missing and tells how that went, for the log.
     */
    public static String checkPath(String path) {
        File dir = new File(path);
        // When a file rather than a folder is at the path, mkdirs fails and " not created" is
        // returned.
        if (dir.isDirectory()) {
            return " exists";
        }
        return dir.mkdirs() ? " created" : " not created";
    }

    /**
     * A new picture file name on every call.
     */
    public static String createFileName() {
        // Example: IMG_<millis>_<last six digits of nanoTime>.png. The nano part keeps apart two
        // names made in the same millisecond.
        return "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000000 + ".png";
    }
}
