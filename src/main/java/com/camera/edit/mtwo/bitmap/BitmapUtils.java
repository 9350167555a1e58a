package com.camera.edit.mtwo.bitmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.util.PathUtils;

import lib.media.gallery.store.util.GalleryHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers shared by the picture screens.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Writes the bitmap as a new PNG file in dir (made when missing) and returns its path, or null when writing
     * failed. Called off the main thread.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        // The result of mkdirs is not checked: when the folder cannot be made, opening the file
        // throws and null is returned.
        folder.mkdirs();
        // The name is new on every call, so an earlier save is not overwritten.
        File file = new File(folder, PathUtils.createFileName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and Android ignores the quality value for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes a photo into the save folder and tells the gallery; the path, or null when writing failed.
     */
    public static String save(Activity activity, Bitmap bitmap) {
        String path = saveBitmap(activity, bitmap, App.getInstance().getImgPath());
        if (path != null) {
            // Only a file that was written is announced to the gallery.
            GalleryHelper.notifyGallery(activity, path);
        }
        return path;
    }

    /**
     * The view as drawn (background, padding, children), at its size.
     */
    public static Bitmap viewToBitmap(View view) {
        // Math.max(1, ...) keeps createBitmap from throwing for a view that is not laid out yet (0
        // wide or high). Such a view gives a 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A copy of base with overlay drawn over it, scaled to base's size.
     */
    public static Bitmap mergeBitmap(Bitmap base, Bitmap overlay) {
        // The copy is mutable, so a canvas can draw on it, and base is left as it is.
        Bitmap merged = base.copy(Bitmap.Config.ARGB_8888, true);
        // A null source rect takes the whole overlay. It is stretched to base's size with its
        // aspect ratio not kept, and filtering smooths the scaling.
        new Canvas(merged).drawBitmap(overlay, null, new Rect(0, 0, merged.getWidth(), merged.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return merged;
    }

    /**
     * A blurred copy, shown as a canvas background: shrunk to an eighth in two steps, then brought back to full size
     * with filtering.
     */
    public static Bitmap createBackground(Context context, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: 1000x800 becomes 500x400, then 125x100, then 1000x800 again. Math.max(1, ...)
        // keeps each side at least 1 for pictures under 8 pixels.
        Bitmap half = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 2), Math.max(1, height / 2), true);
        Bitmap small = Bitmap.createScaledBitmap(half, Math.max(1, width / 8), Math.max(1, height / 8), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    /**
     * A new bitmap turned by the given degrees.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // Positive degrees turn clockwise on screen. For 90 or 270 the result's width and height
        // swap.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
