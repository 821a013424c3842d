/*
 * Reports screen and window metrics: widths and heights in px or dp, the status bar height,
 * whether the display has a cutout, and whether its aspect ratio marks a tall full-screen device.
 * Some heights are delegated to NavigationUtils, while others come from the default Display or
 * from the resource display metrics.
 */
package com.wk.nhjk.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 屏幕尺寸相关
 */
public class UIUtils {

    private static Display getDisplay(Context context) {
        // The Display comes from the WINDOW_SERVICE of the given context.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 内容展示的高度（px，不含虚拟导航栏）
     */
    public static int getScreenHeightInPx(Context context) {
        return NavigationUtils.getScreenHeight(context);
    }

    /**
     * 屏幕宽度（dp）
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 1080 px at density 2.75 gives about 392.7 dp.
        return dm.widthPixels / dm.density;
    }

    /**
     * 屏幕可看到的内容高度（内容+状态栏，px）
     */
    public static int getScreenHeight(Context context) {
        Point size = new Point();
        // getSize reports the area usable by the app, which can exclude system decoration, unlike
        // getRealMetrics used in isAllScreenDevice.
        getDisplay(context).getSize(size);
        return size.y;
    }

    /**
     * 屏幕的整体高度（导航栏+内容+状态栏，px）
     */
    public static int getRealHeight(Context context) {
        return NavigationUtils.getRealScreenHeight(context);
    }

    /**
     * 屏幕宽高（px），[宽, 高]
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static float px2dip(Context context, float px) {
        // Unlike DisplayUtils.px2dp, this returns the unrounded float.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name. A missing resource gives
        // id 0, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否是刘海屏（Android 9 起由系统提供的挖孔信息判断）
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null until the decor view is attached to a window, so calling this
            // earlier returns false.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }

    /**
     * 是否是全面屏：屏幕真实高宽比不小于 1.97
     */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        getDisplay(context).getRealMetrics(dm);
        // Taking min and max makes the ratio independent of orientation: 1080 x 2340 gives 2.17
        // (true), and 1080 x 1920 gives 1.78 (false).
        float width = Math.min(dm.widthPixels, dm.heightPixels);
        float height = Math.max(dm.widthPixels, dm.heightPixels);
        return height / width >= 1.97f;
    }
}
