// Stand-in for the media picker library, which no registry serves: one picked picture, as a file.
package com.doris.media.picker.model;

import android.graphics.BitmapFactory;

import java.io.File;

public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return new File(path).getName();
    }

    /** The file's size, as "12KB" or "2.5MB". */
    public String getSize() {
        long bytes = new File(path).length();
        if (bytes < 1024 * 1024) {
            return (bytes + 1023) / 1024 + "KB";
        }
        return String.format(java.util.Locale.ROOT, "%.1fMB", bytes / (1024f * 1024f));
    }

    public int getWidth() {
        return bounds().outWidth;
    }

    public int getHeight() {
        return bounds().outHeight;
    }

    private BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
