/*
 * Reads the display metrics of the context's resources to give screen size in pixels, or converts
 * a size to dp by dividing by the density.
 */
package com.camera.edit.mtwo.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes, in pixels and in dp.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDpWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 1080 px at density 2.75 gives about 392.7 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static float getDpHeight(Context context, int heightPx) {
        // This converts any pixel height passed in, not only the screen's; 1920 px at density 3
        // gives 640 dp.
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
