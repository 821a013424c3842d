/*
 * Holds three distinct int codes that pick the ad mode: no ads, the SDK provider, or custom ads.
 */
package com.wk.nhjk.app.ad;

public class AdType {

    //不展示广告
    public static final int NO_AD = 1;
    //穿山甲
    public static final int CHUANSHANJIA = 2;

    //自定义广告
    public static final int CUSTOME_AD = 3;
}
