/*
 * Turns each API envelope into a callback pair: a response whose code is 0 passes its data to
 * onSuccess, any other code passes code and msg to onFail, and stream errors also end in onFail.
 * Subclasses supply only these two methods, so server-side and transport failures share one path.
 */
package com.wk.nhjk.app.network;

import com.wk.nhjk.app.network.errorhandler.ExceptionHandle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @Title: BaseObserver
 * @Description: 封装api返回code处理
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    public static final String TAG = "devname-BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> baseResponse) {
        if (baseResponse.code.intValue() == 0) {
            onSuccess(baseResponse.data);
        } else {                                                       //服务器返回的code不等于0, 说明有错误
            onFail(baseResponse.code, baseResponse.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors that carry their own code keep it; any other throwable, such as a
        // ConnectException arriving here unchanged, is reported as -10001.
        if (e instanceof ExceptionHandle.ResponseThrowable) {
            //请求错误异常处理
            ExceptionHandle.ResponseThrowable exception = (ExceptionHandle.ResponseThrowable) e;
            onFail(exception.code, exception.message);
        } else {
            //其他异常处理
            onFail(-10001, "其他未知错误！！！");
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T result);

    public abstract void onFail(int code, String msg);
}
