package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, no
 * network; init succeeds at once.
 */
public final class TTAdSdk {

    private static final TTAdManager sAdManager = new TTAdManager();
    private static boolean sInitSuccess = false;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        sInitSuccess = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
