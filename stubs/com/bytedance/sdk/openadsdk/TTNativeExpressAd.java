package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): an express (template)
 * ad. render() hands the placeholder view to onRenderSuccess; show is reported once the view is on
 * screen, click when it is tapped, and its "关闭" control goes to the dislike callback.
 */
public final class TTNativeExpressAd {

    private final PlaceholderAdView mView;
    private final AdSlot mAdSlot;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike mDislike;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mAdSlot = adSlot;
        mView = new PlaceholderAdView(context, "关闭", v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, PlaceholderAdView.INTERACTION_TYPE);
            }
        }, v -> {
            if (mDislike != null) {
                mDislike.showDislikeDialog();
            }
        });
        PlaceholderAdView.whenShown(mView, () -> {
            if (mListener != null) {
                mListener.onAdShow(mView, PlaceholderAdView.INTERACTION_TYPE);
            }
        });
    }

    /**
     * A single ad: nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        if (mListener != null) {
            mListener.onRenderSuccess(mView, mAdSlot.getExpressViewAcceptedWidth(), mAdSlot.getExpressViewAcceptedHeight());
        }
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislike = new TTAdDislike();
        mDislike.setDislikeInteractionCallback(callback);
    }

    public int getInteractionType() {
        return PlaceholderAdView.INTERACTION_TYPE;
    }

    /**
     * The placeholder downloads nothing.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        /**
         * width and height in dp.
         */
        void onRenderSuccess(View view, float width, float height);
    }
}
