/*
 * Keeps the app's stored list of local apps in step with package broadcasts. An added package that
 * is not a system app is saved with its display label and package name. A removed package is
 * deleted by package name, and a replaced package is only logged. Every branch gets the package
 * name by cutting the 8-character "package:" prefix off the intent's data string.
 */
package com.wk.nhjk.app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.wk.nhjk.app.db.DataBaseRequest;
import com.wk.nhjk.app.entity.LocalApp;
import com.wk.nhjk.app.manager.LocalAppUtilsManager;

public class AppInstallReceiver extends BroadcastReceiver {

    public static final String TAG = AppInstallReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("lxm2023", "---------------------------------------------------------");
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) { // 安装
            Log.i(TAG, "安装了新的应用:" + intent.getDataString());
            // System apps are filtered out before any database write, so this receiver never adds
            // them to the list.
            if (LocalAppUtilsManager.isSystemApp(context, intent.getDataString().substring(8))) {
                Log.i(TAG, "安装的是系统应用！不添加了APP中");
                return;
            }
            // The label comes from the package manager, so the stored name is what the launcher
            // shows for that app, or the package name when the lookup fails.
            LocalApp localApp = new LocalApp(getName(context, intent), intent.getDataString().substring(8));

            DataBaseRequest.getInstance().addLocalAppToDb(localApp,()-> Log.i(TAG, "安装到手机的应用，自动添加到APP中，成功"));

        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) { // 卸载
            Log.i(TAG, "卸载应用:" + intent.getDataString());
            // Removal needs no label lookup; the stored row is matched by package name alone.
            DataBaseRequest.getInstance().deleteLocalAppByPackageName(intent.getDataString().substring(8));
        } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) { // 更新
            Log.i(TAG, getName(context, intent) + "更新成功");
        }
    }


    /**
     * 获取应用名称
     */
    private String getName(Context context, Intent intent) {
        // 去掉 "package:" 前缀
        return getName(context, intent.getDataString().substring(8));
    }

    /**
     * When the package manager cannot find the package, the package name is returned, so callers
     * get a usable name instead of an empty label.
     */
    private String getName(Context context, String packageName) {
        Log.i(TAG, "sub-packageName:" + packageName);
        PackageManager packageManager = context.getPackageManager();
        String name = "";
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            name = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            name = packageName;
        }
        return name;
    }
}
