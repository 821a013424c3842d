/*
 * Subscribes RxJava sources on the io scheduler and delivers their results on the Android main
 * thread. Every resulting Disposable goes into one static CompositeDisposable that all callers
 * share. The overloads differ only in the source type and the callbacks they accept.
 */
package com.wk.nhjk.app.repository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 数据库操作在 io 线程执行，结果回到主线程；订阅统一放进一个 CompositeDisposable
 */
public class CustomDisposable {

    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Flowable：每次数据变化都会回调
     */
    public static <T> void addDisposable(Flowable<T> flowable, Consumer<T> consumer) {
        // subscribeOn moves the upstream work off the main thread, and observeOn hands each
        // emission to the consumer on the main thread, so the consumer may touch views.
        compositeDisposable.add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    public static <T> void addDisposable(Single<T> single, Consumer<T> consumer) {
        compositeDisposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Unlike the two-argument Single overload, errors reach onError here instead of going to
     * RxJava's global error handler.
     */
    public static <T> void addDisposable(Single<T> single, Consumer<T> consumer, Consumer<Throwable> onError) {
        compositeDisposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, onError));
    }

    /**
     * Completable：完成时回调
     */
    public static void addDisposable(Completable completable, Action action) {
        compositeDisposable.add(completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action));
    }
}
