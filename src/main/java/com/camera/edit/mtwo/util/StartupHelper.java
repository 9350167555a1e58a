package com.camera.edit.mtwo.util;

import android.app.Application;

/**
 * App-wide set-up, run first in App.onCreate.
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void init(Application app) {
    }
}
