package com.camera.edit.mtwo.common;

/**
 * When ads were last shown, and how far apart they must be.
 */
public final class AdState {

    /**
     * The least time between two ads, from the server's config.
     */
    public static long adDelayMs;
    /**
     * Plain static fields with no locking; their values last only as long as the process.
     */
    public static long lastSplashTime;
    public static long lastAdShowTime;
    public static boolean adEnabled;

    private AdState() {
    }
}
