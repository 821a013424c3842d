/*
 * Static helpers that read this app's version, name and icon from the PackageManager, look up
 * other installed packages by name, and start the system installer for an APK file. Lookups for
 * this app go through getPackageInfo. Lookups for other packages turn NameNotFoundException into
 * null or false.
 */
package com.wk.nhjk.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 本应用及已安装应用的信息
 */
public class AppUtils {

    /**
     * Reads the package info of the calling package with flags 0. NameNotFoundException is
     * rethrown as IllegalStateException, so the version methods expose no checked exception.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 本应用一定已安装
            throw new IllegalStateException(e);
        }
    }

    /**
     * 本应用版本号
     */
    public static int getAPPVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // From Android 9 versionCode is deprecated in favor of getLongVersionCode, whose long
        // value is narrowed to int here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return (int) info.getLongVersionCode();
        }
        return info.versionCode;
    }

    /**
     * 本应用版本名称
     */
    public static String getAppVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 本应用名称
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return context.getApplicationInfo().loadLabel(packageManager).toString();
    }

    /**
     * 本应用图标
     */
    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    /**
     * 已安装应用的图标，未安装时为 null
     */
    public static Drawable getAppIconByPackageName(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 调起系统安装界面安装 apk；Android 7 起通过 FileProvider（authority：包名.fileprovider）授权读取
     */
    public static void installApk(Activity activity, String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer is started in a new task; the flag is set even when the caller is an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider". It must match a provider
            // declared in the manifest, and the file must lie in one of that provider's configured
            // paths, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            // Grants the installer temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
