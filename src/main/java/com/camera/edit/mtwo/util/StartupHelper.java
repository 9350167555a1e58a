package com.camera.edit.mtwo.util;

import android.app.Application;

import k.f.i.p;

/**
 * App-wide set-up, run first in App.onCreate: where the app server is.
 */
public final class StartupHelper {

    /**
     * The system property that points the app at another server than its own, such as one on this machine.
     */
    public static final String SERVER_PROPERTY = "mtwo.server";

    /**
     * The app server's address, ending in "/".
     */
    public static String serverAddress;

    private StartupHelper() {
    }

    public static void init(Application app) {
        // When the property is not set, the built-in address is used. A replacement address must
        // also end in "/".
        serverAddress = System.getProperty(SERVER_PROPERTY, "http://203.0.113.10/");
        p.setDomain(serverAddress);
    }
}
