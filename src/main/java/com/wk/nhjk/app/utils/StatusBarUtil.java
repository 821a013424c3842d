/*
 * Sets the status bar background of an Activity window to one of three styles: an opaque color
 * darkened toward black, a semi-transparent black, or a see-through bar with content drawn beneath
 * it. Each method first clears FLAG_TRANSLUCENT_STATUS and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
 * without which setStatusBarColor has no effect.
 */
package com.wk.nhjk.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式
 */
public class StatusBarUtil {

    /**
     * setTranslucent 使用的默认半透明度
     */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * 设置状态栏颜色
     *
     * @param color          状态栏颜色
     * @param statusBarAlpha 叠加在颜色上的黑色透明度（0~255，0 为原色）
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // calculateStatusColor mixes the alpha into the color itself, so the bar stays fully
        // opaque.
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 半透明状态栏（默认透明度）
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0));
    }

    /**
     * 内容延伸到状态栏下（用于整屏图片），needOffsetView 下移一个状态栏高度
     *
     * @param statusBarAlpha 状态栏黑色透明度（0~255，0 为全透明）
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar, and LAYOUT_STABLE keeps
        // the insets fixed when bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the existing top margin, so calling this twice on the same view offsets it
            // by two status-bar heights. The view's layout params must be MarginLayoutParams, or
            // the cast above throws ClassCastException.
            layoutParams.topMargin += UIUtils.getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 颜色与黑色按透明度混合
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Scales each channel toward black: with alpha 112, a is about 0.561, so red 200 becomes
        // (int)(112.16 + 0.5) = 112.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
