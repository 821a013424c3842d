/*
 * Callbacks through which FileDownLoader reports progress, failure and the finished file.
 */
package com.wk.nhjk.app.api.download;

import java.io.File;

public interface DownloadProgressHandler {
    //下载进度
    void onProgress(DownloadInfo downloadInfo);
    //下载失败
    void onError(Throwable e);
    //下载成功
    void onCompleted(File file);
}
