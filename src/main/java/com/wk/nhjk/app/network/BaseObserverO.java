/*
 * Observer for streams that emit the result directly rather than an envelope: every value goes to
 * onSuccess, and every error is logged with its message and handed whole to onFailure, leaving
 * interpretation to the subclass.
 */
package com.wk.nhjk.app.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @Title: BaseObserverO
 * @Description: 直接转发结果与异常的观察者
 */
public abstract class BaseObserverO<T> implements Observer<T> {

    public static final String TAG = "devname-rxjava2";

    @Override
    public void onSubscribe(Disposable d) {
        Log.i(TAG, "onSubscribe");
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG,"onError == " + e.getMessage());
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable msg);
}
