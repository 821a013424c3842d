/*
 * Process-wide static values: document addresses that server data replaces, the weather ad
 * setting, desktop page and first-open flags, and screen sizes derived from display metrics. All
 * are lost when the process ends.
 */
package com.wk.nhjk.app.manager;

import android.content.Context;

import com.wk.nhjk.app.api.response.InitConfigResponse;

import java.util.Map;

/**
 * 运行期共享的常量与状态（仅在本进程内有效）
 */
public class Constants {

    /**
     * 应用启动时间（BaseApplication 设置），用于计算使用时长
     */
    public static long Start_App_Time;

    /**
     * 用户协议、隐私政策地址：默认内置地址，服务器返回后替换
     */
    public static String userAgreementUrl = "http://api.example/user_agreement.html";
    /**
     * Replaced with the server's address once the server returns one.
     */
    public static String userPolicyUrl = "http://api.example/privacy_policy.html";

    /**
     * 天气位置广告配置（初始化接口返回）
     */
    public static InitConfigResponse.Weather WEATHER_AD;

    /**
     * 桌面当前页
     */
    public static int current_page = 0;

    /**
     * 本次进程内是否首次打开桌面 / 首次加载天气视图
     */
    public static boolean isFirstOpenMainActivity = true;
    /**
     * Both flags start true in each new process and are cleared by the code that handles the first
     * open.
     */
    public static boolean isFirstLoadWeatherView = true;

    /**
     * 应用名对应的默认图标
     */
    public static Map<String, Integer> DEFAULT_APP_DRAWABLE = ResourceManager.SYSTEM_APP_DEF_IMG;

    /**
     * Full screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 天气头部（及其广告）的高度：桌面一页四行（每页 8 个），首页头部占一行、下方 6 个，故取屏高的四分之一
     */
    public static int getHeight(Context context) {
        // Integer division: a 2340-pixel-high screen gives 585.
        return context.getResources().getDisplayMetrics().heightPixels / 4;
    }
}
