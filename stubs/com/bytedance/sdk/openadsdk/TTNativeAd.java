package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): a native ad whose parts
 * the app lays out itself. The placeholder has the title 广告, no images, no logo and no download;
 * render() hands the placeholder view to the render listener; registered views report click, and
 * the registered container reports show once on screen.
 */
public final class TTNativeAd {

    private final PlaceholderAdView mView;
    private final AdSlot mAdSlot;
    private ExpressRenderListener mRenderListener;
    private AdInteractionListener mInteractionListener;
    private TTAdDislike mDislike;

    TTNativeAd(Context context, AdSlot adSlot) {
        mAdSlot = adSlot;
        mView = new PlaceholderAdView(context, "关闭", v -> {
            if (mInteractionListener != null) {
                mInteractionListener.onAdClicked(v, this);
            }
        }, v -> {
            if (mDislike != null) {
                mDislike.showDislikeDialog();
            }
        });
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public int getInteractionType() {
        return PlaceholderAdView.INTERACTION_TYPE;
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        mDislike = new TTAdDislike();
        return mDislike;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        mRenderListener = listener;
    }

    public void render() {
        if (mRenderListener != null) {
            mRenderListener.onRenderSuccess(mView, mAdSlot.getExpressViewAcceptedWidth(), mAdSlot.getExpressViewAcceptedHeight(), false);
        }
    }

    /**
     * Taps on the image and click views report a click, taps on the creative views a creative
     * click. The dislike view keeps the app's own handling.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                           List<View> creativeViews, View dislikeView, AdInteractionListener listener) {
        mInteractionListener = listener;
        View.OnClickListener click = v -> listener.onAdClicked(v, this);
        for (View view : imageViews) {
            view.setOnClickListener(click);
        }
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        PlaceholderAdView.whenShown(container, () -> listener.onAdShow(this));
    }

    /**
     * The placeholder downloads nothing.
     */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public interface ExpressRenderListener {
        /**
         * width and height in dp.
         */
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }
}
