package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad loaders. No
 * network: each load answers on the main thread with one placeholder ad, or with an error while
 * the SDK is not initialised.
 */
public final class TTAdNative {

    private static final int ERROR_NOT_INIT = -1;
    private static final String MSG_NOT_INIT = "SDK未初始化";

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * The ad is there at once, so the timeout (ms) never runs out.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        PlaceholderAdView.postToMain(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onSplashLoadFail(new CSJAdError(MSG_NOT_INIT));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(mContext);
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        PlaceholderAdView.postToMain(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(ERROR_NOT_INIT, MSG_NOT_INIT);
                return;
            }
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext, adSlot)));
        });
    }

    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        PlaceholderAdView.postToMain(() -> {
            if (!TTAdSdk.isInitSuccess()) {
                listener.onError(ERROR_NOT_INIT, MSG_NOT_INIT);
                return;
            }
            listener.onNativeAdLoad(Collections.singletonList(new TTNativeAd(mContext, adSlot)));
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }
}
