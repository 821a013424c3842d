package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): why an ad failed.
 */
public final class CSJAdError {

    private final String mMsg;

    CSJAdError(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
