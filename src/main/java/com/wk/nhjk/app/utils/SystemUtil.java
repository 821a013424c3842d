/*
 * Reads network state through ConnectivityManager, and device details from Build,
 * TelephonyManager, WifiManager, secure settings and display metrics. Several methods use
 * BaseApplication.getContext() instead of a parameter, so the application context must be set up
 * before they are called. The serial and IMEI reads catch SecurityException and return a fallback
 * instead of throwing.
 */
package com.wk.nhjk.app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.wk.nhjk.app.BaseApplication;

/**
 * 设备与网络信息
 */
public class SystemUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo(BaseApplication.getContext());
        // Null means there is no active network. A network can also be active but not yet
        // connected, hence both checks.
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的是否是 Wi-Fi
     */
    public static boolean isWiFiActive(Activity activity) {
        NetworkInfo info = getActiveNetworkInfo(activity);
        // Mobile data, Ethernet or no connection all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 网络类型：WIFI、2G、3G、4G、5G，没有网络为 NONE，其他为 UNKNOWN
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No active network and a network that is not yet connected both map to "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any type other than Wi-Fi or mobile, such as Ethernet, is reported as "UNKNOWN".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "UNKNOWN";
        }
        // For a mobile connection the subtype is the radio technology; for example,
        // NETWORK_TYPE_HSPAP is reported as "3G" and NETWORK_TYPE_IWLAN as "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Any subtype not listed above, including ones the switch does not know, gives
            // "UNKNOWN".
            default:
                return "UNKNOWN";
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // Goes through the application context, so the service lookup does not hold on to the
        // caller's own context.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * 设备硬件序列号；没有读取权限时为系统给出的 Build.SERIAL（通常是 unknown）
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        // Build.getSerial exists only from Android 8.0 and throws SecurityException without the
        // required permission; earlier versions read the static Build.SERIAL field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return Build.getSerial();
            } catch (SecurityException e) {
                return Build.SERIAL;
            }
        }
        return Build.SERIAL;
    }

    /**
     * 设备 IMEI；未授予电话权限或系统不允许读取时为空字符串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = BaseApplication.getContext();
        // Checked first, so the common no-permission case returns "" without calling
        // TelephonyManager.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Wi-Fi 网卡的 MAC 地址（Android 6 起系统只返回 02:00:00:00:00:00）
     */
    @SuppressLint("HardwareIds")
    public static String getLocalMac(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Returns whatever address the system reports in the current connection info.
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        // Reads the per-device ANDROID_ID string from secure settings; this needs no runtime
        // permission.
        return Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 设备型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 设备厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        // Reads the application context's display metrics, so the width and height swap when the
        // device rotates.
        return BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
