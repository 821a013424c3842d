/*
 * Receives download progress callbacks from the ad SDK through TTAppDownloadListener and logs each
 * state change under one shared tag. Progress from an active download is logged only the first
 * time it is reported to a given listener instance.
 */
package com.wk.nhjk.app.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class SplashDownloadListener implements TTAppDownloadListener {
    private static final String TAG = "appdev-广告";

    /**
     * Set on the first onDownloadActive call and never reset, so later progress updates log
     * nothing, even after a pause.
     */
    private boolean hasShow = false;

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!hasShow) {
            Log.d(TAG, "下载中...");
            hasShow = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d(TAG, "下载暂停...");
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        Log.d(TAG, "下载失败...");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        Log.d(TAG, "下载完成...");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        Log.d(TAG, "安装完成...");
    }
}
