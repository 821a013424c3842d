/*
 * Static shortcuts to system services and package details, each fetched from the context that
 * BaseApplication stores in its onCreate. Every call looks that context up again, so calling
 * before onCreate has set it makes getContext return null and the next call throw
 * NullPointerException.
 */
package com.wk.nhjk.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.WindowManager;

/**
 * 基于 Application Context 的常用系统服务
 */
public class AppContextHelper {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static LocationManager locationManager() {
        return (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static PackageManager packageManager() {
        return getContext().getPackageManager();
    }

    public static String packageName() {
        return getContext().getPackageName();
    }

    public static WindowManager windowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
