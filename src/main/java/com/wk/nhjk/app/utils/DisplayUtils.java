/*
 * Converts between dp and px using the display density, rounding to the nearest integer.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
