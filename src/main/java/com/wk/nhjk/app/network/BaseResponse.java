/*
 * Gson model of the server's common reply: a code, a message and a payload whose type is given by
 * T. Gson fills the public fields directly, and the getters and setters use longer names for those
 * same fields.
 */
package com.wk.nhjk.app.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @Title: BaseResponse
 * @Description: 泛型-请求返回参数处理
 */
public class BaseResponse<T> {

    @Expose
    @SerializedName("code")
    public Integer code;//响应码
    @Expose
    @SerializedName("msg")
    public String msg;//错误信息
    /**
     * Filled as type T only when T is known where parsing happens, as in a Retrofit method's
     * return type.
     */
    @Expose
    @SerializedName("data")
    public T data;

    /**
     * Returns code, which may be null.
     */
    public Integer getResponseCode() {
        return code;
    }

    public void setResponseCode(Integer responseCode) {
        this.code = responseCode;
    }

    public String getResponseError() {
        return msg;
    }

    public void setResponseError(String responseError) {
        this.msg = responseError;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data through its own toString.
        return "BaseResponse{" +
                "responseCode=" + code +
                ", responseError='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
