/*
 * Streams an HTTP response body to a file on an I/O thread and reports back on the Android main
 * thread. Each downloadFile call creates one DownloadInfo that the writer fills in and the
 * observer reads, so every onNext delivers that same instance carrying its latest values.
 * Subscriptions go into one static CompositeDisposable, which cancelDownload clears for all
 * downloads at once. A handler gets onProgress zero or more times, then at most one of onCompleted
 * or onError.
 */
package com.wk.nhjk.app.api.download;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Description：文件下载实现
 */
public class FileDownLoader {
    /**
     * Shared by every download started here; keeping all subscriptions in one container is what
     * lets cancelDownload stop them without a handle per download.
     */
    static CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Nothing is written until the given observable emits a body; the directory is created if
     * absent, and a file of the same name is overwritten because FileOutputStream opens without
     * append.
     */
    public static void downloadFile(Observable<ResponseBody> observable, final String destDir, final String fileName, final DownloadProgressHandler progressHandler) {

        //下载实体
        final DownloadInfo downloadInfo = new DownloadInfo();
        // flatMap turns the emitted body into a stream of progress updates; the
        // subscribeOn/observeOn pair below keeps the blocking read loop off the main thread while
        // the handler callbacks run on it.
        observable.flatMap(new Function<ResponseBody, ObservableSource<DownloadInfo>>() {
            @Override
            public ObservableSource<DownloadInfo> apply(final ResponseBody responseBody) {
                return Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<DownloadInfo> emitter) {
                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;
                        try {
                            byte[] fileReader = new byte[8192];
                            //单位字节
                            long fileSize = responseBody.contentLength();
                            inputStream = responseBody.byteStream();
                            File file = new File(destDir);
                            if (!file.exists()) {
                                Log.i("wangfang", "创建目录成功：" + file.mkdirs());
                            }
                            File dstFile = new File(destDir, fileName);
                            // Recorded before the output stream opens, so the catch block can find
                            // and delete the file if opening or writing fails.
                            downloadInfo.setFile(dstFile);
                            downloadInfo.setFileSize(fileSize);
                            fileOutputStream = new FileOutputStream(dstFile);
                            long fileSizeDownloaded = 0;
                            // Starts at -1 so the first chunk always emits, even when its
                            // percentage is 0.
                            int progress = -1;
                            long startTime = System.currentTimeMillis();
                            while (true) {
                                int read = inputStream.read(fileReader);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(fileReader, 0, read);
                                fileSizeDownloaded += read;
                                // Multiplying by 100 before dividing keeps integer precision, e.g.
                                // 8192 of 819200 bytes gives 1. An unknown length (-1) reports 0.
                                int tmpProgress = fileSize > 0 ? (int) ((100 * fileSizeDownloaded) / fileSize) : 0;
                                // Elapsed time in whole seconds, rounded down; e.g. 2500 ms gives
                                // 2.
                                long tmpTime = (System.currentTimeMillis() - startTime) / 1000;
                                // Under one second the quotient is 0, which would make the speed
                                // division throw, so it is raised to 1.
                                if(tmpTime==0){
                                    tmpTime = 1;
                                }
                                // Average bytes per second since the start, e.g. 300000 bytes
                                // after 2500 ms gives 300000 / 2 = 150000.
                                long tmpSpeed = fileSizeDownloaded / tmpTime;
                                //只有进度变化时才会发射，避免重复进度
                                if (tmpProgress != progress) {
                                    downloadInfo.setSpeed(tmpSpeed);
                                    downloadInfo.setProgress(tmpProgress);
                                    downloadInfo.setCurrentSize(fileSizeDownloaded);
                                    downloadInfo.setUsedTime(tmpTime);
                                    // Signals are skipped once the subscription is disposed; the
                                    // same check guards onComplete and onError below.
                                    if (!emitter.isDisposed()) {
                                        emitter.onNext(downloadInfo);
                                    }
                                }
                                progress = tmpProgress;
                            }

                            fileOutputStream.flush();
                            downloadInfo.setFile(dstFile);
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        } catch (Exception e) {
                            // The exception is kept on the shared info and forwarded as onError. A
                            // part written so far is deleted, so it is not taken for a finished file.
                            downloadInfo.setErrorMsg(e);
                            // getFile is still null when the failure comes before the destination
                            // path is set, and then there is nothing to delete.
                            if (downloadInfo.getFile() != null) {
                                downloadInfo.getFile().delete();
                            }
                            if (!emitter.isDisposed())
                                emitter.onError(e);
                        } finally {
                            // Each stream closes in its own try, so a failing close on one does
                            // not skip the other; either may be null if the failure came before it
                            // was assigned.
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that cancelDownload can dispose it.
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(DownloadInfo downloadInfo) {
                        // The argument is the same DownloadInfo object as the outer one, so a
                        // handler that keeps it will see its values keep changing.
                        progressHandler.onProgress(downloadInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHandler.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reads the file from the captured DownloadInfo because onComplete carries
                        // no value.
                        progressHandler.onCompleted(downloadInfo.getFile());
                    }
                });

    }


    /**
     * clear disposes every registered subscription across all downloads and, unlike dispose,
     * leaves the container usable for later downloads.
     */
    public static void cancelDownload() {
        mDisposable.clear();
    }

}
