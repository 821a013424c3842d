/*
 * Scans the installed-application list through the PackageManager from AppContextHelper to find
 * apps by their visible label, to build the list of launchable user apps, and to classify
 * packages. The two label searches split apps by FLAG_SYSTEM: one searches apps that have the flag
 * and the other apps that lack it, and each returns the first match's launch intent or null.
 * FunctionManager calls them in that order as fallbacks when a package has no launch intent.
 * Errors during a scan are printed and end in a null or partial result rather than being thrown.
 */
package com.wk.nhjk.app.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.wk.nhjk.app.AppContextHelper;
import com.wk.nhjk.app.entity.LocalApp;

import java.util.ArrayList;
import java.util.List;

/***
 *
 *  应用管理器
 */
public class LocalAppUtilsManager {


    /**
     * 通过应用名称获取系统应用的启动Intent
     * @param appName 系统应用的名称
     * @return 如果找不到，就返回NULL
     */
    public static Intent getSystemAppIntentByAppName(String appName) {
        // Labels are compared exactly, including case and spaces; the first match wins, and its
        // launch intent can still be null if it has no launcher entry. A null appName throws
        // inside the try and ends as null.
        try {
            PackageManager packageManager = AppContextHelper.packageManager();
            List<ApplicationInfo> appInfos = packageManager.  getInstalledApplications(0);
            for (ApplicationInfo ai : appInfos) {
                // FLAG_SYSTEM is bit 0, so a masked value equal to 1 means the bit is set.
                if( (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 1){
                   if(appName.equals(ai.loadLabel(packageManager).toString())){
                       return packageManager.getLaunchIntentForPackage(ai.packageName);
                   }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("zhangsan","没有在系统应用中找到【"+appName+"】");
        return null;
    }

    /**
     * 通过应用名称获取本地应用
     * @param appName 应用的名称
     * @return 如果找不到，就返回NULL
     */
    public static Intent getLocalAppIntentByAppName(String appName) {
        try {
            PackageManager packageManager = AppContextHelper.packageManager();
            List<ApplicationInfo> appInfos = packageManager.  getInstalledApplications(0);
            for (ApplicationInfo ai : appInfos) {
                // A masked value of 0 means the system bit is clear, so this search covers exactly
                // the apps the system search skips; an update installed over a system app still
                // counts as system.
                if( (ai.flags & ApplicationInfo.FLAG_SYSTEM) <= 0){
                    if(appName.equals(ai.loadLabel(packageManager).toString())){
                        return packageManager.getLaunchIntentForPackage(ai.packageName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("zhangsan","没有在本地应用中找到【"+appName+"】");
        return null;
    }


    /****
     * 获取本地可启动的非系统应用（不含本应用）
     */
    public static List<LocalApp> getLocalAppInfoLists( ) {
        // The result is an empty list rather than null when nothing matches or the scan fails
        // before any entry is added.
        List<LocalApp> list = new ArrayList<>();
        try {
            PackageManager packageManager = AppContextHelper.packageManager();
            List<ApplicationInfo> appInfos = packageManager.getInstalledApplications(0);
            for (ApplicationInfo ai : appInfos) {
                // Keeps only apps that are non-system, have a launcher entry and are not this app
                // itself; a Throwable during the scan leaves the entries gathered so far.
                if( (ai.flags & ApplicationInfo.FLAG_SYSTEM) <= 0){
                    if( (packageManager.getLaunchIntentForPackage(ai.packageName))!=null){
                        if(!ai.packageName.equals(AppContextHelper.packageName())){
                            list.add(new LocalApp(
                                    ai.loadLabel(packageManager).toString(),
                                    ai.loadIcon(packageManager),
                                    ai.packageName
                            ));
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }





    /**
     * 判断是否是系统应用
     */
    private static boolean isSystemApp(PackageInfo pInfo) {
        boolean isSysApp = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        boolean isSysUpd = (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        // An app counts as system if it has either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP, so a
        // system app updated after install is included.
        return isSysApp || isSysUpd;
    }

    /**
     * 判断是否是系统应用,判断包名。
     */
    public static boolean isSystemApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pInfo ;
        try {
            pInfo = packageManager.getPackageInfo(packageName, 0);
            return isSystemApp(pInfo);
        } catch (PackageManager.NameNotFoundException e) {
            //如果包名不在本地APP列表中，就被认为是系统APP
            Log.i("zhangsan","isSystemApp----->包名["+packageName+"]的应用不存在");
            // An unknown package name is reported as system, so a caller that filters out system
            // apps will also skip packages that are not installed.
            return true;
        }
    }


    /**
     * 根据包名获取校验APP是否存在本地。
     */
    public static boolean checkLocalAppIsExistByPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // GET_META_DATA only adds metadata to the result; whether the app exists is decided by
            // whether the lookup throws NameNotFoundException.
            if (pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA) != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("zhangsan","包名["+packageName+"]的应用不存在");
        }
        return false;
    }
}
