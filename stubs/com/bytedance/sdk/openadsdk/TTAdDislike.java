package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): the "not interested"
 * choice of an ad. There is no dialog: showing it picks the one reason at once.
 */
public final class TTAdDislike {

    private DislikeInteractionCallback mCallback;

    TTAdDislike() {
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        mCallback = callback;
    }

    public void showDislikeDialog() {
        if (mCallback != null) {
            mCallback.onShow();
            mCallback.onSelected(0, "不感兴趣", false);
        }
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
