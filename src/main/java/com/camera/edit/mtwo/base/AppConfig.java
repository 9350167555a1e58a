package com.camera.edit.mtwo.base;

/**
 * App-wide settings, all static.
 */
public final class AppConfig {

    /**
     * Umeng app key handed to UMConfigure; empty until the product's key is set here.
     */
    public static String umengAppKey = "";

    private AppConfig() {
    }
}
