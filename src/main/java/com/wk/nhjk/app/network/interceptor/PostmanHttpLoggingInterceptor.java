/*
 * OkHttp interceptor that, at level BODY, logs the request line, headers and body before sending,
 * then logs the response status, URL, elapsed milliseconds, headers and body afterwards. At NONE
 * it passes the request through untouched. The level is volatile, so a setLevel call made on
 * another thread applies to the next request.
 */
package com.wk.nhjk.app.network.interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * @Title: PostmanHttpLoggingInterceptor
 * @Description: 按 Postman 的格式（请求行、Header、Body）打印请求与响应日志
 */
public class PostmanHttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "PostmanHttpLog";
    //响应体最多打印的字节数
    private static final long MAX_BODY_BYTES = 1024 * 1024;

    public enum Level {
        //不打印
        NONE,
        //请求行、Header 与 Body
        BODY
    }

    private volatile Level level = Level.NONE;

    public PostmanHttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Checked on every call, so the cost of building the log is paid only when logging is on.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        appendHeaders(sb, request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Copies the body into a local buffer only for the log text; proceed still sends the
            // original request object.
            requestBody.writeTo(buffer);
            sb.append("Body: ").append(buffer.readUtf8()).append('\n');
        }
        Log.i(TAG, sb.toString());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.i(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        sb = new StringBuilder();
        sb.append("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)").append('\n');
        appendHeaders(sb, response.headers());
        if (response.body() != null) {
            // peekBody reads a copy, so the body of the response returned to the caller is still
            // unread.
            sb.append("Body: ").append(response.peekBody(MAX_BODY_BYTES).string()).append('\n');
        }
        Log.i(TAG, sb.toString());
        return response;
    }

    private void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
    }
}
