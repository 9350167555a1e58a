/*
 * Gives static access to the ad SDK and to a stored setting for personalised ads. initSdk starts
 * the SDK with the caller's callback, and getTTAdSdkInstance returns the SDK's manager. The
 * personalised setting is kept in the private SharedPreferences file "ad_settings" and is true
 * until it is set.
 */
package com.camera.edit.mtwo.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.camera.edit.mtwo.App;

/**
 * Owner of the ad SDK, and of the user's choice of personalised recommendations.
 */
public final class AdManager {

    private static final String PREFERENCES = "ad_settings";
    private static final String PERSONALIZED = "personalized";

    private AdManager() {
    }

    public static void initSdk(TTAdSdk.InitCallback callback) {
        TTAdSdk.start(callback);
    }

    public static TTAdManager getTTAdSdkInstance() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalizedEnabled() {
        return App.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(PERSONALIZED, true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        // apply writes to disk in the background, but isPersonalizedEnabled sees the new value at
        // once.
        App.getInstance().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(PERSONALIZED, enabled).apply();
    }
}
