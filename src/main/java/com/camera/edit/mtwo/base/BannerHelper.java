package com.camera.edit.mtwo.base;

import android.app.Activity;

/**
 * The banner shared by the screens when ads run in mode 2; the ad service is a stand-in, so it holds its screen and
 * switch and shows nothing.
 */
public final class BannerHelper {

    /**
     * One instance for the whole app. The held screen stays referenced until setActivity replaces
     * it.
     */
    private static final BannerHelper INSTANCE = new BannerHelper();
    private Activity activity;
    private boolean enabled;

    private BannerHelper() {
    }

    public static BannerHelper getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
