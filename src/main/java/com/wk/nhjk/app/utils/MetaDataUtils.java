/*
 * Reads values from the meta-data entries of this app's own manifest application element. Each
 * getter repeats the same lookup, getApplicationInfo with GET_META_DATA for the context's own
 * package, and then reads one key with the matching Bundle getter. When there is no metadata
 * bundle or the lookup throws, it returns a fixed default: 0, "", false or null.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtils {

    public static int getIntFromMateData(Context ctx, String key) {
        int value = 0;
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // Bundle.getInt also falls back to 0 when the key is missing or holds a non-int
                // value, so a stored 0 can't be told apart from an absent key.
                value = metaData.getInt(key, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getStringFromMateData(Context ctx, String key) {
        String value = "";
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // Unlike the other defaults, a missing key gives null here rather than "", because
                // getString without a default returns null.
                value = metaData.getString(key);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    public static boolean getBooleanFromMateData(Context ctx, String key) {
        boolean value = false;
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                value = metaData.getBoolean(key,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    
    public static Object getObjectFromMateData(Context ctx, String key) {
        Object value = null;
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                // Returns the stored object as-is, so the caller must check its type, e.g. an
                // Integer or a String depending on how the manifest declares the value.
                value = metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}
