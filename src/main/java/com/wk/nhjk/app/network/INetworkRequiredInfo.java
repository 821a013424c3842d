package com.wk.nhjk.app.network;

import android.app.Application;

/**
 * @Title: INetworkRequiredInfo
 * @Description: 网络请求接口文件
 */
public interface INetworkRequiredInfo {

    /**
     * 应用版本名称
     *
     * @return
     */
    String getAppVersionName();

    /**
     * 应用版本号码
     *
     * @return
     */
    String getAppVersionCode();

    /**
     * 获取Application对象
     *
     * @return
     */
    Application getApplicationContext();

    /**
     * 判断是否是debug
     *
     * @return
     */
    boolean isDebug();

}
