package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad request. Only the
 * express view size is kept (it is the size the render callbacks report); the stand-in always
 * answers with one placeholder ad.
 */
public final class AdSlot {

    public static final int TYPE_BANNER = 1;

    private float mExpressViewWidth;
    private float mExpressViewHeight;

    private AdSlot() {
    }

    float getExpressViewAcceptedWidth() {
        return mExpressViewWidth;
    }

    float getExpressViewAcceptedHeight() {
        return mExpressViewHeight;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        /**
         * Size in dp.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressViewWidth = width;
            mSlot.mExpressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
