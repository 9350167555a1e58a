package com.camera.edit.mtwo.base;

import com.camera.edit.mtwo.App;
import com.camera.edit.mtwo.R;

/**
 * App-wide settings, all static. The ad ids come from the server's config, one for each store channel.
 */
public final class AppConfig {

    /**
     * Umeng app key handed to UMConfigure; empty until the product's key is set here.
     */
    public static String umengAppKey = "";

    /**
     * True when no ad is to be shown.
     */
    public static boolean skipAds;

    /**
     * How ads are shown: 0 none, 1 splash and interstitial, 2 banner too.
     */
    public static int adMode;

    /**
     * The key this build asks the server's config by; "1" asks by the package name.
     */
    private static String configKey = "1";

    /**
     * Each id stays null until its setter is called, and getAdCodeId then gives null for that
     * channel.
     */
    private static String appName;
    private static String huaweiId;
    private static String vivoId;
    private static String xiaomiId;
    private static String oppoId;
    private static String threeId;

    private AppConfig() {
    }

    public static String getConfigKey() {
        return configKey;
    }

    /**
     * The splash ad id stored for this build's channel; null when none is.
     */
    public static String getAdCodeId() {
        // The channel comes from the R.string.channel resource, so each store build picks its own
        // id; an unknown channel gets null.
        switch (App.getInstance().getString(R.string.channel)) {
            case "huawei":
                return huaweiId;
            case "vivo":
                return vivoId;
            case "xiaomi":
                return xiaomiId;
            case "oppo":
                return oppoId;
            case "three":
                return threeId;
            default:
                return null;
        }
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuaweiId(String id) {
        huaweiId = id;
    }

    public static void setVivoId(String id) {
        vivoId = id;
    }

    public static void setXiaomiId(String id) {
        xiaomiId = id;
    }

    public static void setOppoId(String id) {
        oppoId = id;
    }

    public static void setThreeId(String id) {
        threeId = id;
    }
}
