package com.camera.edit.mtwo.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Copies the file byte for byte, creating the target's folder; false when the copy failed.
     */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        // to must name a folder as well as a file, because for a bare name getParentFile gives
        // null.
        target.getParentFile().mkdirs();
        try {
            // REPLACE_EXISTING overwrites a file already at the target instead of failing.
            Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
