/*
 * Static entry points that build, configure and show the app's dialogs. Every method creates a new
 * dialog instance and shows it at once, so nothing is reused or tracked between calls. Only the
 * notice popup is gated, by comparing with a notice id stored in LocalApi; the rest differ in
 * texts, callbacks, cancel buttons and cancelability. The update, application-chooser and notice
 * dialogs derive from BaseDialog, so they need an Activity to size against.
 */
package com.wk.nhjk.app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.ui.dialog.listener.ConfirmCallBack;
import com.wk.nhjk.app.ui.dialog.listener.ResultCallBack;
import com.wk.nhjk.app.utils.MartetUtils;

public class DialogManager {

    /**
     * The dismiss listener lets the caller continue its own flow once the update dialog closes.
     */
    public static void showUpdateDailog(Activity activity, UpdateResponse response, DialogInterface.OnDismissListener onDismissListener) {
        UpdateDialog dialog = new UpdateDialog(activity, response);
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    public static void showChooseApplicationsDialog(Activity activity) {
        ChooseApplicationsDialog dialog = new ChooseApplicationsDialog(activity);
        dialog.show();
    }

    /**
     * The notice must not be null, since its fields are read at once. It is shown when its show
     * type is 2 or its id differs from the stored one, and the id is stored before showing.
     * Example: with 5 stored, notice 5 of type 1 is skipped, notice 5 of type 2 is shown again,
     * and notice 6 of any type is shown and becomes the stored id.
     */
    public static void showPupNotice(Activity activity, NoticeResponse.Notice mNotice) {
        Log.i("NoticeLog", "获取到的弹窗公告：" + mNotice);
        if ((mNotice.getShowType() == 2 || mNotice.getId() != LocalApi.getInstance().getCurrentShowPopupNoticeId())) {
            LocalApi.getInstance().setCurrentShowPopupNoticeId(mNotice.getId());
            NoticeDialog mNoticeDialog = new NoticeDialog(activity);
            mNoticeDialog.setNotice(mNotice);
            mNoticeDialog.show();
        }else {
            Log.i("NoticeLog","当前公告已经展示过了，或者非每次打开类型");
        }

    }

    public static void showPolicyDialog(Activity activity, ResultCallBack onCallBack) {
        UserAgreementDialog userAgreementDialog = new UserAgreementDialog(activity, onCallBack);
        userAgreementDialog.show();
    }

    /**
     * Made cancelable by back-press and has no callback, so it only shows a message.
     */
    public static void showCommonTipsDialog(Activity activity, String title, String slogan, boolean hasCancelBtn) {
        WarnCommonTipsDialog warnCommonTipsDialog = new WarnCommonTipsDialog(activity, title, slogan, hasCancelBtn);
        warnCommonTipsDialog.setCancelable(true);
        warnCommonTipsDialog.show();
    }

    /**
     * Like the version above but with a result callback, and it leaves cancelability at the
     * dialog's own default.
     */
    public static void showCommonTipsDialog(Activity activity, String title, String slogan, boolean hasCancelBtn, ResultCallBack onCallBack) {
        WarnCommonTipsDialog warnCommonTipsDialog = new WarnCommonTipsDialog(activity, title, slogan, hasCancelBtn);
        warnCommonTipsDialog.setOnClickListener(onCallBack);
        warnCommonTipsDialog.show();
    }

    /**
     * Built from the message-only constructor with a fixed string resource; the buttons read "go
     * and enable" and "later", and the callback decides what each does.
     */
    public static void showNetWorkErrorDialog(Activity activity, ResultCallBack onCallBack) {
        WarnCommonTipsDialog warnCommonTipsDialog = new WarnCommonTipsDialog(activity, activity.getString(R.string.no_net_tips_when_first_open));
        warnCommonTipsDialog.setOnClickListener(onCallBack);
        warnCommonTipsDialog.setConfirmText("前往开启");
        warnCommonTipsDialog.setCancelText("稍后");
        warnCommonTipsDialog.show();
    }

    /**
     * Always shows a cancel button, unlike the overloads that take hasCancelBtn.
     */
    public static void showCommonTipsDialog(Activity activity, String title, String slogan, ResultCallBack onCallBack) {
        WarnCommonTipsDialog warnCommonTipsDialog = new WarnCommonTipsDialog(activity, title, slogan, true);
        warnCommonTipsDialog.setOnClickListener(onCallBack);
        warnCommonTipsDialog.show();
    }

    /**
     * Puts the app name into the string resource's format; confirm opens the market for the given
     * package name, and cancel only closes the dialog.
     */
    public static void showNoAPPTips(final Context context, String appName, final String appPkgName) {
        EventManager.getInstance().addEvent("app_disable_show");
        String slogan = String.format(context.getString(R.string.no_local_app), appName);
        WarnCommonTipsDialog warnCommonTipsDialog = new WarnCommonTipsDialog(context, slogan);
        warnCommonTipsDialog.setOnClickListener(new ConfirmCallBack() {
            @Override
            public void onConfirm() {
                MartetUtils.getTools().startMarket(context, appPkgName);
            }
        });
        warnCommonTipsDialog.setCancelable(true);
        warnCommonTipsDialog.setCancelText("取消");
        warnCommonTipsDialog.setConfirmText("好的");
        warnCommonTipsDialog.show();
    }

    /**
     * Logs the same "app_disable_show" event as showNoAPPTips but has no cancel button and no
     * callback, so confirm only closes it.
     */
    public static void showExceptionDialogTips(Context context, String appName) {
        EventManager.getInstance().addEvent("app_disable_show");
        String slogan = String.format(context.getString(R.string.open_app_exception), appName);
        WarnCommonTipsDialog warnCommonTipsDialog = new WarnCommonTipsDialog(context, slogan, false);
        warnCommonTipsDialog.setConfirmText("好的");
        warnCommonTipsDialog.setCancelable(true);
        warnCommonTipsDialog.show();
    }
}
