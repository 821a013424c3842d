/*
 * Network entry point: init stores the app information the network layer needs, createService
 * builds a Retrofit client using HttpClientUtils' shared OkHttp client with Gson parsing and
 * RxJava2 call adapters, and applySchedulers moves the request to the io scheduler, delivers on
 * the main thread and turns any failure into ExceptionHandle's type before subscribing the given
 * observer.
 */
package com.wk.nhjk.app.network;

import com.wk.nhjk.app.network.errorhandler.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Title: NetworkApi
 * @Description: 网络请求入口：创建接口服务、统一线程切换与异常处理
 */
public class NetworkApi {

    /**
     * Static, so it holds whatever the last init call supplied.
     */
    private static INetworkRequiredInfo iNetworkRequiredInfo;

    /**
     * 应用启动时传入网络层所需的应用信息（BaseApplication 调用）
     */
    public static void init(INetworkRequiredInfo networkRequiredInfo) {
        iNetworkRequiredInfo = networkRequiredInfo;
    }

    /**
     * Builds a new Retrofit on each call. Retrofit rejects a baseUrl whose path does not end in
     * '/'.
     */
    public static <S> S createService(String baseUrl, Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientUtils.getInstance().getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * 在io线程请求、主线程回调，异常统一转换为 ExceptionHandle.ResponseThrowable，并订阅传入的观察者
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return upstream -> {
            // subscribeOn puts the request on the io scheduler, and observeOn delivers results and
            // errors on the main thread.
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                        @Override
                        public ObservableSource<T> apply(Throwable throwable) {
                            // Errors reach the observer already converted by
                            // ExceptionHandle.handleException.
                            return Observable.error(ExceptionHandle.handleException(throwable));
                        }
                    });
            // The observer is subscribed as soon as the transformer is applied, and any further
            // subscription to the returned observable starts the request again.
            observable.subscribe(observer);
            return observable;
        };
    }
}
