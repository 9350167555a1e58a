/*
 * Shares an image file through the system chooser. It passes a FileProvider content URI with a
 * read grant rather than the raw file path.
 */
package com.camera.edit.mtwo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sends a picture file to another app through the app's FileProvider.
 */
public final class ShareUtils {

    /**
     * This must match the authority of the app's declared FileProvider, and the file must lie in
     * one of that provider's configured folders, or getUriForFile throws.
     */
    public static final String AUTHORITY = "com.camera.edit.mtwo.fileprovider";

    private ShareUtils() {
    }

    public static void share(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        // NEW_TASK lets the chooser start from a non-activity context, such as the application.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
