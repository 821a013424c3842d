/*
 * Builds one shared OkHttpClient on the first getInstance call, with application interceptors that
 * run in the order added: connectivity check, request signing, optional body logging, then timing.
 * The client also gets a disk cache and ten-second timeouts, and callers fetch it through
 * getHttpClient.
 */
package com.wk.nhjk.app.network;

import android.util.Log;

import com.wk.nhjk.app.BaseApplication;
import com.wk.nhjk.app.network.interceptor.PostmanHttpLoggingInterceptor;
import com.wk.nhjk.app.network.interceptor.ResponseInterceptor;
import com.wk.nhjk.app.network.interceptor.SignInterceptor;
import com.wk.nhjk.app.utils.MetaDataUtils;
import com.wk.nhjk.app.utils.SystemUtil;

import java.io.File;
import java.net.ConnectException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClientUtils {

    private OkHttpClient httpClient;

    /**
     * The holder class is initialised only on first access to instance, so the client is built
     * lazily and the JVM's class-initialisation locking makes that happen once.
     */
    private static class SingletonHolder {
        private static HttpClientUtils instance = new HttpClientUtils();
    }

    public static HttpClientUtils getInstance() {
        return SingletonHolder.instance;
    }

    private HttpClientUtils() {

        networkDebuggable = MetaDataUtils.getBooleanFromMateData(BaseApplication.getContext(), "is_http_log");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //网络情况拦截器 -- 判断网络是否可用
        builder.addInterceptor(chain -> {
            // Fails fast with a ConnectException before any later interceptor runs, so no signing
            // or logging happens while offline.
            if (!SystemUtil.isNetworkAvailable()) {
                Log.i("devname", "没有网络，直接抛出异常");
                throw new ConnectException();
            }
            Request request = chain.request();
            return chain.proceed(request);
        });

        //SignInterceptor 拦截器 -- 添加HeaderMap 或 进行请求签名-添加公用参数
        builder.addInterceptor(new SignInterceptor());

        //Log 拦截器 -- 使用 PostmanHttpLoggingInterceptor
        if (networkDebuggable) {
            PostmanHttpLoggingInterceptor loggingInterceptor =
                    new PostmanHttpLoggingInterceptor();
            loggingInterceptor.setLevel(PostmanHttpLoggingInterceptor.Level.BODY);
            // Added after SignInterceptor, so the logged request already carries the common
            // headers and the sign field; the timing interceptor added next sits closest to the
            // network and its figure excludes these steps.
            builder.addInterceptor(loggingInterceptor);
        }

        //响应拦截器
        builder.addInterceptor(new ResponseInterceptor());

        //设置缓存路径与大小，外部存储不可用时用应用内部缓存目录
        File cacheFile = BaseApplication.getContext().getExternalCacheDir();
        if (cacheFile == null) {
            cacheFile = BaseApplication.getContext().getCacheDir();
        }
        // 10 * 1024 * 1024 = 10485760 bytes, a 10 MiB limit.
        Cache cache = new Cache(cacheFile.getAbsoluteFile(), 10 * 1024 * 1024);
        builder.cache(cache);

        //设置超时
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS);

        httpClient = builder.build();
    }

    /**
     * 获取okhttpclient 对象实例
     *
     * @return
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Its initializer runs before the constructor body despite being declared later, so the
     * metadata value set in the constructor is kept.
     */
    boolean networkDebuggable = false;

    public static final int TIME_OUT = 10;
}
