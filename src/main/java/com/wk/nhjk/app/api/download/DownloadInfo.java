/*
 * Mutable record of one download's state, passed to DownloadProgressHandler.onProgress and filled
 * through its setters. Of its seven fields, only file and progress can be read back through this
 * class; the rest have setters only.
 */
package com.wk.nhjk.app.api.download;

import java.io.File;

/**
 * 下载进度信息：文件、大小（字节）、进度（0-100）、速度（字节/秒）、耗时（秒）及异常
 */
public class DownloadInfo {

    private File file;
    private long fileSize;
    private long currentSize;
    private int progress;
    private long speed;
    private long usedTime;
    private Exception errorMsg;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }

    public void setErrorMsg(Exception errorMsg) {
        this.errorMsg = errorMsg;
    }
}
