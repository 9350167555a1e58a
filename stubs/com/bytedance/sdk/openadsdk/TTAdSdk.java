// Stand-in for the ad SDK, an ad service that is not rebuilt: it never has an ad to show.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    /** The stand-in never finishes starting. */
    public static boolean isInitSuccess() {
        // Fixed false, while the SDK gives true once start succeeds.
        return false;
    }

    /** Answers on the main thread that no ad service is available. */
    public static void start(InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.fail(4000, "no ad service"));
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
