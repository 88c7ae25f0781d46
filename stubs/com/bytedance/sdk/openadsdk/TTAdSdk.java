// Stand-in for the Pangle ad SDK entry point: init always succeeds (reported on the main thread)
// unless no config is given; the ad manager hands out ad loaders that serve placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = config != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (config != null) {
                callback.success();
            } else {
                callback.fail(-1, "The ad config is null.");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Usable before init. */
    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
