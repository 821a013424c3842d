package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk): the one plain placeholder
 * ad every loader hands back, built in code: a solid block with the word 广告 and a skip/close
 * control in its top right corner.
 */
final class PlaceholderAdView extends FrameLayout {

    /**
     * Interaction type of every placeholder ad: a landing page (no app download).
     */
    static final int INTERACTION_TYPE = 3;

    PlaceholderAdView(Context context, String closeText, View.OnClickListener onClick, View.OnClickListener onClose) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.rgb(0x4A, 0x90, 0xD9));
        setOnClickListener(onClick);

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        TextView close = new TextView(context);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        close.setPadding(padding, padding / 2, padding, padding / 2);
        close.setOnClickListener(onClose);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        closeParams.setMargins(padding, padding, padding, padding);
        addView(close, closeParams);
    }

    static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Runs onShow on the main thread once the view is first attached to a window (at once when it
     * already is).
     */
    static void whenShown(View view, Runnable onShow) {
        if (view.isAttachedToWindow()) {
            postToMain(onShow);
            return;
        }
        view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                postToMain(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
