/*
 * Shows an app-update prompt built from an UpdateResponse and either installs an already
 * downloaded APK or downloads it first. During setup it names the APK file after the MD5 of the
 * download URL and checks whether that file exists in the download directory. The result picks the
 * install or the download labels, and the response type makes the cancel button either close the
 * dialog (UN_FORCE) or exit the app (FORCE). The confirm handler, the download callbacks and setup
 * all share mApkFile. Every show, click and close is reported through EventManager with the target
 * version code and name.
 */
package com.wk.nhjk.app.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.api.download.DownloadInfo;
import com.wk.nhjk.app.api.download.DownloadProgressHandler;
import com.wk.nhjk.app.api.download.FileDownLoader;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.databinding.DialogUpdateTipsBinding;
import com.wk.nhjk.app.manager.ActivityManager;
import com.wk.nhjk.app.ui.dialog.listener.ResultCallBack;
import com.wk.nhjk.app.utils.AppUtils;
import com.wk.nhjk.app.utils.FileUtils;
import com.wk.nhjk.app.utils.MD5;
import com.wk.nhjk.app.utils.StringUtils;
import com.wk.nhjk.app.utils.SystemUtil;
import com.wk.nhjk.app.utils.ToastUtils;

import java.io.File;

public class UpdateDialog extends BaseDialog<DialogUpdateTipsBinding> {
    public static final String TAG = "UpdateDialog";
    //提示更新 && 不强制更新
    public static final int UN_FORCE = 2;
    //提示更新 && 强制更新
    public static final int FORCE = 3;
    /**
     * Supplies the type, URL, description and target version; every handler reads it, and a type
     * other than UN_FORCE or FORCE makes both remind methods dismiss.
     */
    UpdateResponse updateResponse;
    /**
     * The directory used both by the existence check in initView and as the save location for
     * FileDownLoader, so a finished download is found again the next time the dialog is built.
     */
    private String fileDir = FileUtils.getAPKDownloadDir(getActivity(), "downloadApk_xfnh");
    //下载的文件存储的APK文件名称
    private String fileName;
    /**
     * Starts as the expected path and is replaced by the file the downloader reports, so the
     * confirm handler always tests the most recent location.
     */
    private File mApkFile;

    public UpdateDialog(@NonNull Context context, UpdateResponse update) {
        super(context);
        this.updateResponse = update;
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return DialogUpdateTipsBinding.inflate(inflater);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_update_tips;
    }


    @Override
    protected void initView() {
        //类型1为不更新，或没有下载地址时关闭dialog；UN_FORCE 提示但是不强制更新；FORCE 强制更新
        if (updateResponse.getType() == 1 || StringUtils.isEmpty(updateResponse.getUrl())) {
            ToastUtils.showMsg(getActivity(), "更新不存在");
            dismiss();
        }
        //更新信息
        getBinding().updateDesc.setText(updateResponse.getDesc());
        //文件保存的路径
        this.fileName = MD5.md5(updateResponse.getUrl()) + ".apk";
        this.mApkFile = new File(this.fileDir, this.fileName);
        Log.i(TAG, "保存的apk路径：" + this.mApkFile.getAbsolutePath());
        //判断apk是否已经存在
        if (this.mApkFile.exists()) {
            //存在，则直接安装，不需要再次下载
            Log.i(TAG, "apk已经存在");
            remindUserToInstall();
        } else {//未下载
            //type区分
            remindUserToUpdate();
        }
        //设置事件
        setConfirmBtnEvent();
    }

    private void setConfirmBtnEvent() {
        getBinding().confirmButton.setOnClickListener(view -> {
            // Existence is checked at click time, not at setup, so an APK that finished
            // downloading while the dialog stayed open is installed instead of fetched again.
            if (this.mApkFile.exists()) {
                if (updateResponse.getType() == FORCE) {
                    //存在，则直接安装，不需要再次下载
                    EventManager.getInstance().addUpdateEvent("force_install_click", updateResponse.getVersionCode(), updateResponse.getVersionName());
                } else {
                    EventManager.getInstance().addUpdateEvent("tips_install_click", updateResponse.getVersionCode(), updateResponse.getVersionName());
                }
                Log.i(TAG, "直接安装");
                downloadApkSuccess(this.mApkFile);
            } else {
                //判断当前是否有网络
                if (!SystemUtil.isNetworkAvailable() ) {
                    ToastUtils.showMsg(getActivity(), "当前无网络，更新失败！！");
                }else if(SystemUtil.isWiFiActive(getActivity()) || updateResponse.getType() == FORCE){
                    //判断是否wifi连接，非wifi网络环境需要提示
                    downLoadApk();
                }else {
                    // The third argument keeps the cancel button visible, so the user can decline
                    // the download on mobile data.
                    WarnCommonTipsDialog dialog = new WarnCommonTipsDialog(getActivity(), "您当前处在非WIFI网络环境中，更新操作可能会耗费流量，是否继续更新操作？", true);
                    dialog.setOnClickListener(new ResultCallBack() {
                        @Override
                        public void onConfirm() {
                            downLoadApk();
                        }

                        @Override
                        public void onCancel() {
                            // Declining in the warning dialog also closes this update dialog and
                            // logs the same close event as the UN_FORCE cancel button.
                            EventManager.getInstance().addUpdateEvent("tips_dl_close", updateResponse.getVersionCode(), updateResponse.getVersionName());
                            dismiss();
                        }
                    });
                    dialog.setConfirmText("继续更新");
                    dialog.setCancelText("取消更新");
                    dialog.show();

                }
            }
        });
    }

    //提示用户更新
    private void remindUserToUpdate() {
        // Only UN_FORCE and FORCE wire the cancel button; the confirm label is left as the layout
        // defines it, unlike remindUserToInstall.
        if (updateResponse.getType() == UN_FORCE) {
            EventManager.getInstance().addUpdateEvent("tips_dl_show", updateResponse.getVersionCode(), updateResponse.getVersionName());
            //提示用户是否下载，由用户选择
            getBinding().cancelButton.setText("关闭");
            getBinding().cancelButton.setOnClickListener(view -> {
                EventManager.getInstance().addUpdateEvent("tips_dl_close", updateResponse.getVersionCode(), updateResponse.getVersionName());
                dismiss();
            });
        } else if (updateResponse.getType() == FORCE) {
            EventManager.getInstance().addUpdateEvent("force_dl_show", updateResponse.getVersionCode(), updateResponse.getVersionName());
            //强制更新
            getBinding().cancelButton.setText("退出应用");
            getBinding().cancelButton.setOnClickListener(view -> {
                EventManager.getInstance().addUpdateEvent("force_dl_close", updateResponse.getVersionCode(), updateResponse.getVersionName());
                // A forced update leaves no way to keep using the app without updating, so
                // cancelling exits it.
                ActivityManager.get().exitApp(getActivity());
            });
        } else {
            dismiss();
        }
    }

    //提示用户安装
    private void remindUserToInstall() {
        // Mirrors remindUserToUpdate but relabels confirm for installing and reports the
        // install-stage event names.
        getBinding().confirmButton.setText("立即安装");
        if (updateResponse.getType() == UN_FORCE) {
            EventManager.getInstance().addUpdateEvent("tips_install_show", updateResponse.getVersionCode(), updateResponse.getVersionName());
            getBinding().cancelButton.setText("关闭");
            getBinding().cancelButton.setOnClickListener(view -> {
                EventManager.getInstance().addUpdateEvent("tips_install_close", updateResponse.getVersionCode(), updateResponse.getVersionName());
                dismiss();
            });
        } else if (updateResponse.getType() == FORCE) {
            EventManager.getInstance().addUpdateEvent("force_install_show", updateResponse.getVersionCode(), updateResponse.getVersionName());
            //强制更新
            getBinding().cancelButton.setText("退出应用");
            getBinding().cancelButton.setOnClickListener(view -> {
                EventManager.getInstance().addUpdateEvent("force_install_close", updateResponse.getVersionCode(), updateResponse.getVersionName());
                ActivityManager.get().exitApp(getActivity());
            });
        } else {
            dismiss();
        }
    }

    public void downLoadApk() {
        // Reports the version code of the running app, not the target version, together with the
        // update type.
        ApiServerRequest.getInstance().downloadDataReporting(AppUtils.getAPPVersionCode(getContext()), updateResponse.getType());
        // A non-forced update closes the dialog and lets the download run on; a forced one swaps
        // the button row for the progress area so nothing else can be tapped until the download
        // ends.
        if (updateResponse.getType() != FORCE) {
            EventManager.getInstance().addUpdateEvent("tips_dl_click", updateResponse.getVersionCode(), updateResponse.getVersionName());
            ToastUtils.showMsg(getActivity(), "后台下载中");
            dismiss();
        } else {
            EventManager.getInstance().addUpdateEvent("force_dl_click", updateResponse.getVersionCode(), updateResponse.getVersionName());
            //强制更新
            getBinding().downloadProgressLayout.setVisibility(View.VISIBLE);
            //下载过程中 不能点击其他Button
            getBinding().downloadBtnLayout.setVisibility(View.GONE);
        }
        // Saves into fileDir under fileName, the same path initView checks, which is what lets a
        // later prompt skip the download.
        FileDownLoader.downloadFile(ApiServerRequest.getInstance().downloadAPK(updateResponse.getUrl()),
                this.fileDir, this.fileName, new DownloadProgressHandler() {
                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        // The reported progress value goes straight to the progress bar without
                        // scaling.
                        int progress = downloadInfo.getProgress();
                        getBinding().downloadProgress.setProgress(progress);
                        Log.i(TAG, downloadInfo.toString());
                    }

                    @Override
                    public void onCompleted(File file) {
                        //下载完成后安装apk,提示安装
                        Log.i(TAG, "下载完成：" + file.getAbsolutePath());
                        //apk文件下载完毕 直接安装
                        mApkFile = file;
                        downloadApkSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "下载文件异常:" + e.getMessage());
                        // The buttons come back, so a forced update can be tried again or the app left.
                        getBinding().downloadProgressLayout.setVisibility(View.GONE);
                        getBinding().downloadBtnLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    //APK已下载，调起安装并恢复按钮区域
    private void downloadApkSuccess(File file) {
        //下载apk，安装
        AppUtils.installApk(getActivity(), file.getAbsolutePath());
        // Restoring the button row with the install label lets the user start the installer again
        // if they back out of it, because mApkFile now exists.
        getBinding().confirmButton.setText("立即安装");
        getBinding().downloadTipTv.setText("下载完毕");
        getBinding().downloadProgressLayout.setVisibility(View.GONE);
        getBinding().downloadBtnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancels through a call on the FileDownLoader class rather than through an object held by
     * this dialog.
     */
    public void cancelUpdate() {
        FileDownLoader.cancelDownload();
    }
}
