/*
 * Rewrites each outgoing request before passing it on: common headers (os, developver, datetime)
 * are appended to the existing ones, and for POST form bodies the fields are sorted by name,
 * signed and re-sent with an added sign field. getSignParamMap builds the signature from the
 * sorted fields and Config.RSA_PUBLIC_KEY, hashed twice with MD5. Multipart and other POST bodies,
 * and non-POST requests, keep their original body. urlencode is a standalone helper.
 */
package com.wk.nhjk.app.network.interceptor;

import com.wk.nhjk.app.manager.Config;
import com.wk.nhjk.app.utils.DateUtil;
import com.wk.nhjk.app.utils.MD5;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description header或者参数加密谨慎处理延迟问题
 */

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        Headers.Builder headerBuild = originalRequest.headers().newBuilder();
        Map<String, String> headerMap = getCommonHeaderMap();
        if (headerMap != null && !headerMap.isEmpty()) {
            Set<Map.Entry<String, String>> entry = headerMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entry.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                // Headers.Builder.add appends rather than replaces, so a caller-set header with
                // the same name stays alongside the new one; null values are sent as empty
                // strings.
                headerBuild.add(item.getKey(), item.getValue() == null ? "" : item.getValue());
            }
            Headers requestHeader = headerBuild.build();
            requestBuilder.headers(requestHeader);
        }

        if ("POST".equals(originalRequest.method())) {
            RequestBody originalBody = originalRequest.body();
            if (originalBody != null && originalBody instanceof FormBody) {
                FormBody formBody = (FormBody) originalBody;
                // TreeMap orders fields by name, giving a stable signing order: fields b=2, a=1
                // are signed as a=1&b=2. A repeated field name keeps only its last value.
                TreeMap<String, String> treeMap = new TreeMap<String, String>();
                for (int i = 0; i < formBody.size(); i++) {
                    treeMap.put(formBody.name(i), formBody.value(i));
                }

                // 对请求参数计算签名、加密等操作
                Map<String, String> signParamMap = getSignParamMap("POST", originalRequest.url().uri().getPath(), treeMap);
                if (signParamMap != null) {
                    FormBody.Builder freshFormBodyBuilder = new FormBody.Builder();
                    Set<Entry<String, String>> entrySet = signParamMap.entrySet();
                    Iterator<Entry<String, String>> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> item = iterator.next();
                        freshFormBodyBuilder.add(item.getKey(), item.getValue() == null ? "" : item.getValue());
                    }
                    // The method is kept and only the body is swapped; the rebuilt body lists
                    // fields in key order, with sign placed wherever its name sorts.
                    requestBuilder.method(originalRequest.method(), freshFormBodyBuilder.build());
                }
            } else if (originalBody != null) {
                if (originalBody instanceof MultipartBody) {
                    //multipart/form-data;上传文件，暂不考虑签名
                }
            }
        }
        Request newRequest = requestBuilder.build();
        return chain.proceed(newRequest);
    }

    /**
     * 获取公共参数HeaderMap，此处可为网关的header参数
     *
     * @return
     */
    private Map<String, String> getCommonHeaderMap() {
        Map<String, String> headerMap = new HashMap<String, String>();
        // The timestamp is taken per request, so each call gets a fresh datetime header.
        String timestamp = DateUtil.getDateTime();

        headerMap.put("os", "android");
        headerMap.put("developver", "devname");
        headerMap.put("datetime", timestamp);
        return headerMap;
    }

    /**
     * 获取签名参数
     *
     * @return sign签名
     */
    public static Map<String, String> getSignParamMap(String method, String reqPath, TreeMap<String, String> treeMap) {
        StringBuffer sb = new StringBuffer();
        sb.append("");

        StringBuffer paramSb = new StringBuffer();
        Set<Entry<String, String>> entrySet = treeMap.entrySet();
        for (Map.Entry<String, String> item : entrySet) {
            // Null values are signed as empty strings, matching what the rebuilt body sends.
            paramSb.append(item.getKey()).append("=").append(item.getValue() == null ? "" : item.getValue()).append("&");
        }
        String paramString = paramSb.toString();
        // Drops the separator appended after the last field.
        if (paramString.endsWith("&")) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }

        //拼接参数与公钥
        sb.append(paramString).append(Config.RSA_PUBLIC_KEY);

        //两次MD5生成签名
        String md5String = MD5.md5(MD5.md5(sb.toString()));
        // Mutates and returns the caller's map, so a form field already named sign is overwritten
        // by the computed value.
        treeMap.put("sign", md5String);
        return treeMap;
    }

    /**
     * url编码
     *
     * @return
     */
    public static String urlencode(String data) {
        String encodeStr = "";
        try {
            encodeStr = URLEncoder.encode(data, "utf-8");
            // URLEncoder uses form encoding, where a space becomes + and * is left as is; these
            // replacements turn "a b*" into "a%20b%2A".
            encodeStr = encodeStr.replace("+", "%20");
            encodeStr = encodeStr.replace("*", "%2A");
        } catch (Exception e) {
            // If encoding throws, encodeStr keeps its initial value and that is returned.
            e.printStackTrace();
        }
        return encodeStr;
    }
}
