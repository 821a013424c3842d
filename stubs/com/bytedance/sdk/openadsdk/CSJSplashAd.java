package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): a splash ad, shown as the
 * placeholder block with a "跳过" control. It reports show once on screen, click when tapped and
 * close (type 1) when skipped.
 */
public final class CSJSplashAd {

    private static final int CLOSE_TYPE_SKIP = 1;

    private final PlaceholderAdView mView;
    private SplashAdListener mListener;

    CSJSplashAd(Context context) {
        mView = new PlaceholderAdView(context, "跳过", v -> {
            if (mListener != null) {
                mListener.onSplashAdClick(this);
            }
        }, v -> skip());
        PlaceholderAdView.whenShown(mView, () -> {
            if (mListener != null) {
                mListener.onSplashAdShow(this);
            }
        });
    }

    private void skip() {
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        if (mListener != null) {
            mListener.onSplashAdClose(this, CLOSE_TYPE_SKIP);
        }
    }

    public void showSplashView(ViewGroup container) {
        container.addView(mView);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    public int getInteractionType() {
        return PlaceholderAdView.INTERACTION_TYPE;
    }

    /**
     * The placeholder downloads nothing.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
