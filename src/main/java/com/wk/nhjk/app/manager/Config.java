package com.wk.nhjk.app.manager;

/**
 * 接口配置
 */
public class Config {

    /**
     * 服务器地址：为空时使用 ApiServerRequest 内置地址；可用系统属性 app.base_url 指定其他地址（无需改代码）
     */
    public static String BASE_URL = System.getProperty("app.base_url", "");

    /**
     * 请求签名用的密钥（SignInterceptor 拼接在参数后做两次 MD5）
     */
    public static final String RSA_PUBLIC_KEY = "nhjk-stub-sign-key";
}
