/*
 * Routes a tap on a notice, ad or app tile to the matching launch action. jumpNotice, jumpGuanggao
 * and jumpAPP each check their source object and then call jump, which picks a private opener by
 * the integer linkType. Each opener checks its own LinkParams fields and shows a toast when they
 * are missing. Only jumpAPP records a click event, and it throttles repeated taps through a static
 * timestamp shared by every caller. Type 1 with an unrecognised key, and types 2 and 8 with an
 * installed package, end in openAppByPackageNameOrAppName, which falls back to label lookups in
 * LocalAppUtilsManager.
 */
package com.wk.nhjk.app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.wk.nhjk.app.AppContextHelper;
import com.wk.nhjk.app.BaseApplication;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.event.EventType;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.api.response.LinkParams;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.listener.NodoubleClickListener;
import com.wk.nhjk.app.ui.activity.AddLocalAppActivity;
import com.wk.nhjk.app.ui.activity.SettingActivity;
import com.wk.nhjk.app.ui.activity.WebviewActivity;
import com.wk.nhjk.app.ui.dialog.DialogManager;
import com.wk.nhjk.app.utils.AppUtils;
import com.wk.nhjk.app.utils.IntentUtils;
import com.wk.nhjk.app.utils.MartetUtils;
import com.wk.nhjk.app.utils.PhoneUtils;
import com.wk.nhjk.app.utils.StringUtils;
import com.wk.nhjk.app.utils.SystemUtil;
import com.wk.nhjk.app.utils.ToastUtils;

/****
 * @className 功能入口点管理类
 */
public class FunctionManager {
 /**
  * Lazily created single instance; volatile so the double-checked lock in get publishes a fully
  * constructed object to other threads.
  */
 private volatile static FunctionManager instance;
 public static FunctionManager get(){
     if(instance == null){
         synchronized (FunctionManager.class){
             // The second null check inside the lock stops two threads that both passed the first
             // check from each creating an instance.
             if(instance == null){
                 instance = new FunctionManager();
             }
         }
     }
     return instance;
 }

    /**
     * 跳转方法
     * @param context 传入的activity
     * @param linkType 跳转方式
     * @param linkParams 跳转需要的参数
     */
  public void jump(Context context,String appName,int linkType, LinkParams linkParams){
      // Any exception thrown while dispatching is caught here, logged and turned into the
      // exception dialog for appName, so callers never see it; one example is a ClassCastException
      // from the Activity cast in the recommend branch.
      try {
          switch (linkType){
              case 1:
                  // 调用系统APP
                  openSystemAPP(context,appName,linkParams);
                  break;
              case 2:
              // Types 2 and 8 take the same path: both open a third-party app by its package name.
              case 8:
                  // 调用第三方APP
                  openCustomAPP(context,appName, linkParams);
                  break;
              case 3:
                  // 调用微信小程序；
                  openWxXcxAPP(context, linkParams);
                  break;
              case 4:
                  // 打开微信URL
                  openWxURL(context, linkParams);
                  break;
              case 5:
                  // 打开支付宝URL
                  openZfbURL(context, linkParams);
                  break;
              case 6:
                  //调用快应用
                  openQuickApp(context, linkParams);
                  break;
              case 7:
                  // 打开H5
                  openH5Url(context, linkParams);
                  break;
              // Any linkType without a case here only shows a toast; nothing is launched.
              default:
                  ToastUtils.showMsg(context,"应用类型不存在！");
                  break;
          }
      }catch (Exception e){
          Log.e("zhangsan",""+e.getMessage());
          DialogManager.showExceptionDialogTips(context,appName);
      }
  }



    /**
     * 通知资源跳转；
     */
    public void jumpNotice(Context context, NoticeResponse.Notice notice) {
        //初步校验
        if(!checkJumpLegal(notice.getLinkType(),notice.getLinkParams())){
            // Reached when LinkParams is null, the type is unknown, or a package-based type (1, 2
            // or 8) has no package name; the notice is then ignored without any message to the
            // user.
            Log.i("zhangsan","不存在公告【NoticeResponse.Notice】跳转相关参数");
            return;
        }
        Log.i("zhangsan","notice.getLinkType:"+notice.getLinkType());
        Log.i("zhangsan","notice.getLinkParams:"+notice);
        // The fixed label is passed as appName, so the exception dialog and any name-based lookup
        // use that label rather than a real app name.
        jump(context, "公告",notice.getLinkType(),notice.getLinkParams());
    }

    /**
     * 广告资源跳转；
     */
    public void jumpGuanggao(Context context, ResourceResponse resource){
        // Unlike jumpNotice, a null resource is tolerated here and simply skips the jump.
        if(null==resource || !checkJumpLegal(resource.getLinkType(),resource.getLinkParams())){
            Log.i("zhangsan","不存在广告【ResourceResponse.Notice】跳转相关参数");
            return;
        }
        jump(context, "广告",resource.getLinkType(),resource.getLinkParams());
    }


    /**
     * 应用资源跳转；
     */
    private static long timeMillis = 0;
    /**
     * A call within NodoubleClickListener.MIN_CLICK_DELAY_TIME of the last accepted call is
     * dropped; with a delay of 1000 ms, for example, taps at t and t+600 ms launch once, and a tap
     * at t+1200 ms launches again. The timestamp is static, so a quick tap on a different tile is
     * dropped too.
     */
    public void jumpAPP(Context context, APPResponse.APP appData){
        long newTime = System.currentTimeMillis();
        if(newTime - timeMillis < NodoubleClickListener.MIN_CLICK_DELAY_TIME){
            Log.i("zhangsan","点击太快了");
            return;
        }
        // The timestamp is updated before the params check, so a tap on a tile without LinkParams
        // still starts the throttle window.
        timeMillis = newTime;
        Log.i("zhangsan","app.getLinkParams:"+appData);
        if(appData.getLinkParams()==null){
            Log.i("zhangsan","不存在相关参数appResponse.app");
            return;
        }
        // The click event is recorded only after the throttle and null checks pass, so dropped or
        // unconfigured taps are not counted.
        EventManager.getInstance().addAppEvent(
                EventType.DeskTop.CLICK_APP,""+appData.getAppId(),appData.getAppName());
        // checkJumpLegal is not applied here, so an unknown linkType reaches the default toast in
        // jump.
        jump(context, appData.getAppName(),appData.getLinkType(),appData.getLinkParams());
    }

    /**
     * 校验内容
     * 如果打开的应用包含在系统应用中，则直接打开系统默认的应用；
     */
    private void openSystemAPP(Context context,String appName, LinkParams linkParams) {
        // A null or empty key stops here, before the switch, which would throw on a null string.
        if (linkParams == null || StringUtils.isNullOrEmpty(linkParams.getAppPkgName())){
            ToastUtils.showMsg(BaseApplication.getContext(), "应用跳转参数不存在！");
            return;
        }
        // For type 1 the appPkgName field holds a key such as system.camera; each known key maps
        // to an in-app screen or a phone action.
        switch (linkParams.getAppPkgName()){
            case "system.camera"://相机
                PhoneUtils.openCamera(context);
                break;
            case "system.add"://添加
                IntentUtils.startActivity(context, AddLocalAppActivity.class);
                break;
            case "system.album"://照片
                PhoneUtils.openPhotoAlbum(context);
                break;
            case "system.recording"://录音
                PhoneUtils.openRecordSound(context);
                break;
            // The manufacturer check chooses between an in-app chooser dialog and the external app
            // market; only the market branch records a store-click event.
            case "system.recommend"://应用推荐
                //是小米和不是小米调用不同的页面
                if (SystemUtil.getManufacturer().equalsIgnoreCase("xiaomi")) {//小米
                    // The cast needs the caller to pass an Activity; any other context throws
                    // ClassCastException, which jump turns into the exception dialog.
                    DialogManager.showChooseApplicationsDialog((Activity) context);
                } else {//不是小米
                    //应用市场商店
                    EventManager.getInstance().addEvent(EventType.DeskTop.STORE_CLICK);
                    MartetUtils.getTools().startMarket(context,"");
                }
                break;
            case "system.phone"://打电话
                PhoneUtils.callPhoneToContact(context, "");
                break;
            case "system.message":  //短信
                PhoneUtils.gotoMessage(context);
                break;
            case "system.contact":  //联系人
                PhoneUtils.gotoContactPage(context);
                break;
            case "system.setting":  //设置
                IntentUtils.startActivity(context, SettingActivity.class);
                break;
            // An unrecognised key is not used as a package: an empty package name is passed so
            // that the lookup relies on appName.
            default:
                //按应用名称查找本地应用并打开
                openAppByPackageNameOrAppName(context,appName,"");
                break;
        }
    }


    /**
     * Opens a third-party app for types 2 and 8: an installed package is launched, otherwise a
     * dialog reports the missing app with its name and package.
     */
    private void openCustomAPP(Context context, String appName, LinkParams linkParams) {
        //根据包名判断是否存在
        if (linkParams == null || StringUtils.isNullOrEmpty(linkParams.getAppPkgName())) {
            ToastUtils.showMsg(BaseApplication.getContext(), "应用跳转参数不存在！");
            return;
        }
        String appPkgName = linkParams.getAppPkgName();
        Log.i("zhangsan", "第三方应用的包名：" + appPkgName);
        //1.如果应用已安装，则直接打开
        if (AppUtils.isAppInstalled(context, appPkgName)) {//校验APP是否安装
            // appName is passed too, so if the installed package has no launcher entry the label
            // lookups can still find something to start.
            openAppByPackageNameOrAppName(context,appName,appPkgName);
            return ;
        }
        //2.如果应用没有被下载下来；则提示未下载的相关信息
        DialogManager.showNoAPPTips(context, appName, appPkgName);
    }


    /**
     * 根据包名或者APP名称打开应用
     * @param context 参数
     * @param appName 应用名称
     * @param appPkgName 应用包名
     */
    private void openAppByPackageNameOrAppName(Context context,String appName,String appPkgName) {
        // Tries three sources in order: the package's own launch intent, then a system app whose
        // label equals appName, then a non-system app with that label; the first non-null intent
        // wins. For example, a package with no launcher entry whose appName matches a system app's
        // label is served by the second step.
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appPkgName);
            if(launchIntent == null){
                //按应用名称在系统应用中查找
                launchIntent = LocalAppUtilsManager.getSystemAppIntentByAppName(appName);
            }
            if(launchIntent == null){
                launchIntent = LocalAppUtilsManager.getLocalAppIntentByAppName(appName);
            }
            if(launchIntent!=null){
                // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context; setFlags
                // replaces any flags already on the intent.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }else {
                ToastUtils.showMsg(context, "未知【" + appName + "】应用");
            }
        }catch (Exception e){
           // Failures are only logged here; no toast or dialog is shown, and the catch in jump is
           // not reached.
           Log.i("zhangsan","跳转【"+appName+"】出错了！！！");
        }
    }


    /**
     * 跳转微信小程序
     */
    private void openWxXcxAPP(Context context,  LinkParams linkParams) {
        if (linkParams == null) {
            ToastUtils.showMsg(BaseApplication.getContext(), "应用跳转参数不存在！");
            return;
        }
        // Both the app id and the mini id are required; the path is passed through without a check
        // and may be empty.
        if (TextUtils.isEmpty(linkParams.getWxAppId()) || TextUtils.isEmpty(linkParams.getWxMiniId())) {
            ToastUtils.showMsg(BaseApplication.getContext(), "未配置微信小程序参数！");
            return;
        }
        PhoneUtils.open_wx_xcx_with_path(context, linkParams.getWxAppId(), linkParams.getWxMiniId(),linkParams.getWxMiniPath());
    }




    /**
     * 跳转微信URL
     */
    private void openWxURL(Context context, LinkParams linkParams) {
        if (linkParams == null || TextUtils.isEmpty(linkParams.getWxMiniUrl())) {
            ToastUtils.showMsg(BaseApplication.getContext(), "应用跳转参数不存在！");
            return;
        }
        PhoneUtils.openWx(context, linkParams.getWxMiniUrl());
    }


    /**
     * 跳转支付宝URL
     */
    private void openZfbURL(Context context, LinkParams linkParams) {
        if (linkParams == null || TextUtils.isEmpty(linkParams.getAliMiniUrl())) {
            ToastUtils.showMsg(BaseApplication.getContext(), "应用跳转参数不存在！");
            return;
        }
        PhoneUtils.openZFB(context, linkParams.getAliMiniUrl());
    }

    /**
     * 跳转快应用
     */
    private void openQuickApp(Context context,  LinkParams linkParams) {
        if ( linkParams == null || TextUtils.isEmpty(linkParams.getQiuckappUrl())) {
            ToastUtils.showMsg(BaseApplication.getContext(), "应用跳转参数不存在！");
            return;
        }
        // The quick-app URL is opened in a browser only when the manufacturer matches; otherwise
        // the app market opens and the URL is not used.
        if (SystemUtil.getManufacturer().equalsIgnoreCase("xiaomi")) {//是小米
            IntentUtils.startActivityBrowser(context, linkParams.getQiuckappUrl());
        } else {
            MartetUtils.getTools().startMarket(context,"");
        }
    }

    /**
     * 跳转到H5
     */
    private void openH5Url(Context context, LinkParams linkParams) {
        if (linkParams == null || TextUtils.isEmpty(linkParams.getH5Url())) {
            ToastUtils.showMsg(BaseApplication.getContext(), "应用跳转参数不存在！");
            return;
        }
        // isBrowser equal to 1 opens the URL in WebviewActivity with a title bar; any other value
        // hands it to an external browser through IntentUtils.
        if(linkParams.isBrowser() == 1){
            Bundle bundle = new Bundle();
            bundle.putString("url", linkParams.getH5Url());
            bundle.putBoolean("show_title", true);
            IntentUtils.startActivity(context, WebviewActivity.class, bundle);
        }else {
            IntentUtils.startActivityBrowser(context, linkParams.getH5Url());
        }

    }


    /**
     * @param linkType 跳转的模式
     * @param linkParams 跳转的参数
     */
    public boolean checkJumpLegal(int linkType, LinkParams linkParams){
        // Only the package-based types 1, 2 and 8 get a field check here; types 3 to 7 pass once
        // LinkParams exists, leaving their URL or id checks to the openers, and every other type
        // fails. For example, type 4 with an empty mini URL passes here and then shows the
        // missing-parameter toast in openWxURL.
        if(null==linkParams){
            return false;
        }
        switch (linkType){
            case 1:
            case 2:
            case 8:
                if(TextUtils.isEmpty(linkParams.getAppPkgName())){
                    return false;
                }
                return true;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return true;
            default:
                Log.i("zhangsan","------------------ return false;------------------");
                break;
        }
        return false;
    }

/************************************************************************************************************************************************************
 * 根据应用的名称获取默认的App的图片；
 *
 ***********************************************************************************************************************************************************/
    public static Drawable getDefaultDrawable(String nameKey) {
        Drawable drawable;
        // A name missing from Constants.DEFAULT_APP_DRAWABLE gets the load-error icon instead, so
        // unknown names still receive an image.
        if(Constants.DEFAULT_APP_DRAWABLE.containsKey(nameKey)){
            //返回相关的KEY的图片
            int resId = Constants.DEFAULT_APP_DRAWABLE.get(nameKey);
            // Resolved through the context from AppContextHelper, so this static method needs no
            // context from its caller.
            drawable = AppContextHelper.getContext().getDrawable(resId);
        }else{
            drawable = AppContextHelper.getContext().getDrawable(R.drawable.icon_load_error);
        }
        return drawable;
    }
}
