package com.wk.nhjk.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * Market跳转的工具类
 */

public class MartetUtils {

    /**
     * Shared instance, created on the first getTools call and never replaced; the class keeps no
     * per-instance state, so any instance behaves the same.
     */
    private static MartetUtils tools;

    public static final String TAG = MartetUtils.class.getSimpleName();

    /**
     * Returns the shared instance, creating it on first use without any locking.
     */
    public static MartetUtils getTools() {
        if (tools == null) {
            tools = new MartetUtils();
        }
        return tools;
    }

    /**
     * Compared against the upper-cased manufacturer string in getMarketPackageName, so these values must
     * stay upper case to match.
     */
    public static class BRAND {
        public static final String XIAOMI_BRAND = "XIAOMI";
        public static final String REDMI_BRAND = "REDMI";
        public static final String OPPO_BRAND = "OPPO";
        public static final String VIVO_BRAND = "VIVO";
        public static final String LENOVO_BRAND = "LENOVO";
        public static final String QH360_BRAND = "360";
        public static final String MEIZU_BRAND = "MEIZU";
        public static final String ONE_PLUS_BRAND = "ONEPLUS";
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";
        public static final String HUAWEI_BRAND = "HUAWEI";
        public static final String HONOR_BRAND = "HONOR";
        public static final String ZUK_BRAND = "ZUK";
        public static final String HTC_BRAND = "HTC";
        public static final String ZTE_BRAND = "ZTE";
        public static final String NIUBIA_BRAND = "NUBIA";
        public static final String SONY_BRAND = "SONY";
        public static final String MEITU_BRAND = "MEITU";
        public static final String GOOGLE_BRAND = "GOOGLE";
    }

    /**
     * Store package names: getMarketPackageName returns some of them, and the two-argument
     * startMarket uses BAIDU and TENCENT as fallbacks when the manufacturer has no mapping.
     */
    public static class PACKAGE_NAME {
        //        360手机助手市场包名
        public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";
        //        百度手机助手市场包名
        public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";
        //        腾讯应用宝市场包名
        public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";
        //        华为应用市场包名
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
        //        小米应用市场包名
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
        //        Meizu应用市场包名
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
        //        OPPO应用市场包名
        public static final String OPPO_PACKAGE_NAME = "com.heytap.market";
        //        VIVO应用市场包名
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";
        //        豌豆荚市场包名
        public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2";
        //      谷歌市场包名
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";
        //      安智市场包名
        public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";
        //      联想乐商店包名
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";
        //      美图包名
        public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";
        //      中兴包名
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";
        //      努比亚包名
        public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";
        //      PP助手包名
        public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";
        //      卓易包名
        public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";
    }

    /**
     * 启动到应用商店中本应用的详情界面
     *
     * @param mContext
     */
    public void startMarket(Context mContext) {
        // Delegates with this app's own package, so the store opens on the caller's own detail
        // page; the boolean result of the two-argument overload is dropped.
        startMarket(mContext, mContext.getPackageName());
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 按手机厂商选择应用商店，启动到应用商店app详情界面
     *
     * @param mContext
     * @param appPkg   目标App的包名
     */
    public boolean startMarket(Context mContext, String appPkg) {
        try {
            // Upper-casing lets mixed-case manufacturer strings match the BRAND constants, e.g.
            // "Redmi" becomes "REDMI" and maps to XIAOMI_PACKAGE_NAME.
            String mtorStr = getManufacturer().toUpperCase();
            // With no manufacturer string there is nothing to map, so the method reports false
            // without launching anything.
            if (TextUtils.isEmpty(mtorStr)) {
                Log.e(TAG, "没有读取到手机厂商~~");
                return false;
            }
            String marketPkg = getMarketPackageName(mtorStr);
            // 未知厂商时优先使用百度手机助手，其次应用宝
            if (TextUtils.isEmpty(marketPkg) || "".equals(marketPkg)) {
                // Baidu is checked before Tencent, so a device with both installed gets the Baidu
                // store.
                if (isCheckBaiduOrYYB(mContext, PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {
                    startMarket(mContext, appPkg, PACKAGE_NAME.BAIDU_PACKAGE_NAME);
                    return true;
                } else if (isCheckBaiduOrYYB(mContext, PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {
                    startMarket(mContext, appPkg, PACKAGE_NAME.TENCENT_PACKAGE_NAME);
                    return true;
                }
            }
            startMarket(mContext, appPkg, marketPkg);
            return true;
        } catch (ActivityNotFoundException anf) {
            Log.e(TAG, "要跳转的应用市场不存在!");
        } catch (Exception ex) {
            Log.e(TAG, "其他错误：" + ex.getMessage());
        }
        // Only exceptions raised before a launch is handed off, such as while reading or mapping
        // the manufacturer, end up here.
        return false;
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param mContext
     * @param appPkg   目标App的包名
     * @param marketPkg    应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，某些应用商店可能会失败
     */
    public void startMarket(Context mContext, String appPkg, String marketPkg) {
        try {
            // openMarket catches the same exception types, so this layer adds a second logging
            // point rather than a different outcome.
            openMarket(mContext, appPkg, marketPkg);
        } catch (ActivityNotFoundException anf) {
            Log.e(TAG, "要跳转的应用市场不存在!");
        } catch (Exception ex) {
            Log.e(TAG, "其他错误1：" + ex.getMessage());
        }
    }

    /**
     * 启动到应用商店app详情界面；目标App包名为空时直接打开应用商店
     *
     * @param mContext
     * @param appPkg   目标App的包名
     * @param marketPkg    应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，某些应用商店可能会失败
     */
    private void openMarket(Context mContext, String appPkg, String marketPkg) {
        try {
            // A non-empty target package opens its detail page; an empty one opens the store app
            // itself through its launcher intent instead.
            if (!TextUtils.isEmpty(appPkg)) {
                Uri uri = Uri.parse("market://details?id=" + appPkg);

                Log.i("appdebug", "openMarket：" + marketPkg);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may be an
                // application context rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                PackageManager packageManager = mContext.getPackageManager();
                // Null when the store package is not installed or has no launcher activity, which
                // is turned into a toast instead of a crash.
                Intent launchIntent = packageManager.getLaunchIntentForPackage(marketPkg);
                if (launchIntent == null) {
                    ToastUtils.showMsg(mContext, "未安装应用商店");
                    return;
                }
                // setFlags replaces every flag the launch intent carried with
                // FLAG_ACTIVITY_NEW_TASK alone.
                launchIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(launchIntent);
            }
        } catch (ActivityNotFoundException anf) {
            Log.e(TAG, "要跳转的应用市场不存在!");
        } catch (Exception ex) {
            Log.e(TAG, "其他错误2：" + ex.getMessage());
        }
    }

    /**
     * Only wraps isInstalled; the package passed in decides which store is checked.
     */
    private boolean isCheckBaiduOrYYB(Context mContext, String marketPkg) {
        if (!isInstalled(marketPkg, mContext)) {
            return false;
        }
        return true;
    }

    private boolean isInstalled(String packageName, Context context) {
        // An empty package name is rejected without querying the package manager.
        if ("".equals(packageName) || packageName.length() <= 0) return false;
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic package info; an uninstalled package throws
            // NameNotFoundException, which leaves packageInfo null and so yields false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            //Intentionally left blank
        }
        return packageInfo != null;
    }

    /**
     * Maps an upper-cased manufacturer to a store package, e.g. HONOR_BRAND to
     * HUAWEI_PACKAGE_NAME, ONE_PLUS_BRAND to OPPO_PACKAGE_NAME and SONY_BRAND or GOOGLE_BRAND to
     * GOOGLE_PACKAGE_NAME. BRAND constants with no branch here, such as ZUK_BRAND and HTC_BRAND,
     * fall through to "" like any unknown maker.
     */
    private String getMarketPackageName(String mtorStr) {
        if (BRAND.HUAWEI_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if (BRAND.OPPO_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.VIVO_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.VIVO_PACKAGE_NAME;
        } else if (BRAND.XIAOMI_BRAND.equals(mtorStr) || BRAND.REDMI_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        } else if (BRAND.LENOVO_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;
        } else if (BRAND.QH360_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.QH360_PACKAGE_NAME;
        } else if (BRAND.MEIZU_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.MEIZU_PACKAGE_NAME;
        } else if (BRAND.HONOR_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if (BRAND.XIAOLAJIAO_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.ZHUOYI_PACKAGE_NAME;
        } else if (BRAND.ZTE_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.ZTE_PACKAGE_NAME;
        } else if (BRAND.NIUBIA_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.NIUBIA_PACKAGE_NAME;
        } else if (BRAND.ONE_PLUS_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.MEITU_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.MEITU_PACKAGE_NAME;
        } else if (BRAND.SONY_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        } else if (BRAND.GOOGLE_BRAND.equals(mtorStr)) {
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        } else {
            return "";
        }
    }

    /**
     * 通过市场链接跳转到应用
     *
     * @param aContext
     * @param packName
     * @param marketStore :com.android.vending(谷歌市场包名),
     *                    com.huawei.appmarket(华为应用市场包名),com.xiaomi.market(小米应用市场包名),
     *                    com.baidu.appsearch(百度手机助手市场包名),com.qihoo.appstore(360手机助手市场包名)
     *                    com.tencent.android.qqdownloader(腾讯应用宝市场包名)
     */
    public void launchAppDetail(Context aContext, String packName, String marketStore) {
        // Unlike startMarket, this skips the manufacturer lookup and the installed checks; the
        // caller picks the store directly.
        try {
            // An empty target package does nothing, with no store-launcher fallback.
            if (TextUtils.isEmpty(packName)) return;
            Uri uri = Uri.parse("market://details?id=" + packName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketStore)) {
                intent.setPackage(marketStore);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aContext.startActivity(intent);
        } catch (Exception e) {
            // Any launch failure, including a missing store, is only printed, so the caller gets
            // no signal.
            e.printStackTrace();
        }
    }

}
