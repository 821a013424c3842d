/*
 * Starts activities by class with optional extras, opens a URL in a browser, and opens system
 * settings screens. The first two add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.wk.nhjk.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * 页面跳转
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> clazz) {
        // Delegates with a null bundle, so no extras are added.
        startActivity(context, clazz, null);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // 非 Activity 的 Context 需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用浏览器打开链接
     */
    public static void startActivityBrowser(Context context, String url) {
        // Uri.parse does not validate the string. If no app handles the resulting ACTION_VIEW
        // intent, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开系统设置
     */
    public static void startActivitySettings(Context context) {
        // Starts the intent as it is, with no flags added.
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * 打开网络设置，返回时回调 onActivityResult(requestCode)
     */
    public static void startActivitySettingsForResult(Activity activity, int requestCode) {
        // The result comes back through the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), requestCode);
    }
}
