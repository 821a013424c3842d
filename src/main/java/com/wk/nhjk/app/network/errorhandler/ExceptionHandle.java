/*
 * Maps any Throwable from a network call to a ResponseThrowable that carries a numeric code and a
 * short Chinese message for display. handleException checks the exception type in a fixed order,
 * falls back to UNKNOWN, and keeps the original throwable as the cause.
 */
package com.wk.nhjk.app.network.errorhandler;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * @Title: ExceptionHandle
 * @Description: 请求异常转换为统一的错误码与提示
 */
public class ExceptionHandle {

    //未知错误
    public static final int UNKNOWN = 1000;
    //解析错误
    public static final int PARSE_ERROR = 1001;
    //网络连接错误
    public static final int NETWORK_ERROR = 1002;
    //连接超时
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * HTTP failures keep their status code, for example 404, while the other branches use the
     * 1000-range constants, so the two sets never overlap with standard status codes. It never
     * returns null, and a null argument falls through to the UNKNOWN branch.
     */
    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            //HTTP错误，错误码为HTTP状态码
            ex = new ResponseThrowable(e, ((HttpException) e).code());
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponseThrowable(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else {
            ex = new ResponseThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        /**
         * Because super(throwable) is used, getMessage() returns the cause's toString(); the
         * display text lives in the separate message field, which handleException fills in after
         * construction.
         */
        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
