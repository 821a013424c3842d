/*
 * Detects whether an on-screen navigation bar takes screen height and how tall it is.
 * isNavigationBarShow compares the display's full and usable heights on API 17 and up. Below that,
 * it infers a bar from the absence of hardware menu and back keys. getNavigationBarHeight reads
 * the system navigation_bar_height dimension only once that check passes, and hasNavigationBar
 * makes a similar height comparison from DisplayMetrics and getRealScreenHeight.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.wk.nhjk.app.AppContextHelper;

// 判断底部navigation是否显示

public class NavigationUtils {
    /**
     * 底部虚拟按键栏是否显示
     *
     * @param context
     * @return
     */
    public static boolean isNavigationBarShow(Context context) {
        boolean _return = false;
        if (Build.VERSION.SDK_INT >= 17) {
            // On this branch the display comes from AppContextHelper rather than the context
            // argument, which is used only on older versions.
            Display display = AppContextHelper.windowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // getSize excludes system decorations while getRealSize does not, so e.g. a real
            // height of 2340 against a usable 2210 means a 130 px bar is taking height.
            _return = realSize.y != size.y;
        } else {
            boolean _menu = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean _back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Without a permanent menu key or a hardware back key, the device is taken to have an
            // on-screen bar.
            _return = !(_menu || _back);
        }
        return _return;
    }

    /**
     * 底部虚拟按键栏的高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        int _return = 0;
        if (isNavigationBarShow(context)) {
            // 获取bar的高度
            int resourceId = context.getResources()
                    .getIdentifier("navigation_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the platform defines no such dimension, leaving the
            // result at 0.
            if (resourceId > 0) {
                _return = context.getResources()
                        .getDimensionPixelSize(resourceId);
            }
        }
        return _return;
    }

    public static int getRealScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outPoint = new Point();
        display.getRealSize(outPoint);

        return outPoint.y;
    }

    public static boolean hasNavigationBar(Context context) {
        int screenHeight = getScreenHeight(context);
        int realScreenHeight = getRealScreenHeight(context);

        // heightPixels is the usable height, so any difference from the real height counts as a
        // bar, the same idea as in isNavigationBarShow.
        return screenHeight != realScreenHeight;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics localDisplayMetrics = context.getResources()
                .getDisplayMetrics();

        return localDisplayMetrics.heightPixels;
    }
}
