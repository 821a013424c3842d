/*
 * Logs how long each request takes from this point down the chain, in milliseconds, using
 * wall-clock time taken before and after proceed; the response is returned unchanged.
 */
package com.wk.nhjk.app.network.interceptor;

import com.wk.nhjk.app.utils.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * @Title: ResponseInterceptor
 * @Description: 返回请求拦截器
 */
public class ResponseInterceptor implements Interceptor {

    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 获取请求时间
        long startRequestTime = System.currentTimeMillis();
        // 执行请求
        Response response = chain.proceed(chain.request());
        // 获取结束时间
        long endTime = System.currentTimeMillis();
        // 计算请求时长及打印
        long duration = endTime - startRequestTime;
        // If proceed throws, the exception propagates and no duration is logged.
        KLog.i(TAG, "请求时长=" + duration + "ms");
        return response;
    }
}
