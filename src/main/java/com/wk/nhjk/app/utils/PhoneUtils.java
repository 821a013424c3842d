package com.wk.nhjk.app.utils;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.manager.LocalAppUtilsManager;
import com.wk.nhjk.app.ui.dialog.DialogManager;

import java.util.Objects;

/**
 * 跳转手机其他界面功能，如通讯录、信息、设置界面
 */

public class PhoneUtils {

    /**
     * 拨打指定联系人
     */
    public static void callPhoneToContact(Context mContext, String number) {
        // ACTION_DIAL only fills the dialer with the number and leaves placing the call to the
        // user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        mContext.startActivity(intent);
    }

    /**
     * 跳转到短信界面
     */
    public static void gotoMessage(Context mContext) {
        Intent sendIntent = new Intent(Intent.ACTION_MAIN);
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The mms-sms directory MIME type together with ACTION_MAIN is what selects the messaging
        // app.
        sendIntent.setType("vnd.android-dir/mms-sms");
        mContext.startActivity(sendIntent);
    }

    /**
     * 跳转到联系人界面
     */
    public static void gotoContactPage(Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到系统相机界面
     */
    public static void openCamera(Context mContext) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        mContext.startActivity(intent);
    }

    /**
     * 打开相册，没有打开 全部图片 列表
     */
    public static void openPhotoAlbum(Context mContext) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // CATEGORY_APP_GALLERY starts the gallery app's main activity rather than asking it to
        // pick an image, so nothing is returned to the caller.
        intent.addCategory(Intent.CATEGORY_APP_GALLERY);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到微信，功能可能会有扫描、聊天、朋友圈、公众号这些需要进行识别
     * weixin://scanqrcode 扫描二维码
     */
    public static void openWx(Context mContext, String wxUrl) {
        // The install check runs before the URL check, so with the app missing even an empty URL
        // shows the prompt.
        if (!AppUtils.isAppInstalled(mContext, "com.tencent.mm")) {
            DialogManager.showNoAPPTips(mContext, "微信", "com.tencent.mm");
            return;
        }
        if (TextUtils.isEmpty(wxUrl)) {
            return;
        }

        Log.i("appdebug", "跳转微信链接：" + wxUrl);

        // These two values are routed to the explicit scanner shortcut in gotoSaoyisao instead of
        // being parsed as a link.
        if (wxUrl.equals("com.tencent.mm.ui.LauncherUI") || wxUrl.equals("weixin://scanqrcode")) {
            gotoSaoyisao(mContext);
        } else {
            try {
                Uri uri = Uri.parse(wxUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            } catch (Exception e) {
                // The bare scheme is the last try, so a failure to open it ends here.
                if (!"weixin://".equals(wxUrl)) {
                    openWx(mContext, "weixin://");
                }
            }
        }
    }

    /**
     * 打开微信扫一扫
     * @param context 当前环境
     */
    public static void gotoSaoyisao(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            // This extra, together with the explicit LauncherUI component, is what the scanner
            // shortcut relies on; FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of that
            // activity.
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("android.intent.action.VIEW");
            context.startActivity(intent);
        } catch (Exception e) {
            openWx(context, "weixin://");
        }
    }

    /**
     * 打开支付宝链接
     **/
    public static void openZFB(Context mContext, String zfbUrl) {
        if (!AppUtils.isAppInstalled(mContext, "com.eg.android.AlipayGphone")) {
            DialogManager.showNoAPPTips(mContext, "支付宝", "com.eg.android.AlipayGphone");
            return;
        }
        if (TextUtils.isEmpty(zfbUrl)) {
            return;
        }
        // There is no exception handling here: a URL that no app handles throws to the caller.
        Uri uri = Uri.parse(zfbUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    /**
     * 打开小程序
     *
     * @param context
     * @param wx_appid        ：微信开放平台应用id
     * @param xiaochengxuId   ：小程序id
     * @param defaultPagePath 路由参数
     */
    public static void open_wx_xcx_with_path(Context context, String wx_appid, String xiaochengxuId, String defaultPagePath) {
        if (!AppUtils.isAppInstalled(context, "com.tencent.mm")) {
            DialogManager.showNoAPPTips(context, "微信", "com.tencent.mm");
            return;
        }
        // The API object is created with the given app id and the request is sent at once;
        // sendReq's result is ignored, so failures go unreported.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, wx_appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // userName carries the mini program id and path carries the page route; the type constant
        // selects the released build.
        req.userName = xiaochengxuId;
        req.path = defaultPagePath;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        iwxapi.sendReq(req);
    }

    /**
     * 实现手机主题桌面背景,要注意不是设置APP背景，而是跟随系统主题设置
     *
     * @param context
     */
    public static void setBackgroundBySysPaper(Activity context) {
        if (context == null) {
            return;
        }
        try {
            // A wallpaper that can't be read (null or any failure) falls back to the bundled default drawable.
            Drawable wallpaperDrawable = Objects.requireNonNull(WallpaperManager.getInstance(context).getDrawable());
            // 注意：下面是调用  context.getWindow()  而不是rootView
            context.getWindow().getDecorView().setBackground(wallpaperDrawable);
        } catch (Exception e) {
            // 设置默认背景
            context.getWindow().getDecorView().setBackgroundResource(R.drawable.nanhai_default_page_bg);
        }
    }

    /**
     * 打开录音机
     *
     * @param mContext
     */
    public static void openRecordSound(Context mContext) {
        Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        mContext.startActivity(intent);
    }

    /**
     * 打开闹钟
     */
    public static void openAlarmas(Context mContext) {
        try {
            Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.i("appdebug", "无法打开闹钟");
        }

    }

    /**
     * 打开系统日历
     */
    public static void openCaleendar(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        // Tries the common calendar package first, then a search by display name, and toasts only
        // when both fail.
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.android.calendar");

        if (launchIntent == null) {
            launchIntent = LocalAppUtilsManager.getSystemAppIntentByAppName("日历");
        }

        if (launchIntent == null) {
            ToastUtils.showMsg(mContext, "没有找到日历");
            return;
        }

        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(launchIntent);
    }

    /**
     * 设置时间
     */
    public static void openTimeSetting(Context mContext) {
        Intent timeIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
        // No catch here, so a device without this settings screen throws to the caller.
        mContext.startActivity(timeIntent);
    }

    /**
     * 打开天气
     */
    public static void openWeather(Context mContext) {
        PackageManager packageManager = mContext.getPackageManager();
        // A fixed weather package is tried first; on other devices the name lookup takes over.
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.miui.weather2");
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(launchIntent);
            return;
        }

        launchIntent = LocalAppUtilsManager.getSystemAppIntentByAppName("天气");
        if (launchIntent == null) {
            ToastUtils.showMsg(mContext, "打开天气应用失败！");
            return;
        }

        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(launchIntent);
    }

}
