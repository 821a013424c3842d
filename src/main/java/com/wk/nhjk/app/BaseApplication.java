/*
 * Application subclass that keeps itself in a static field for app-wide access, records the start
 * time in Constants, and then sets up the network layer.
 */
package com.wk.nhjk.app;

import android.app.Application;
import android.content.Context;

import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.manager.NetworkRequiredInfo;
import com.wk.nhjk.app.network.NetworkApi;

/**
 * 应用入口：保存全局 Context，记录启动时间，初始化网络层。
 * 需等隐私政策同意后才能启动的内容见 AppManager.initAfterApplyPermissions。
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so later steps of onCreate can already use getContext; until this line it
        // returns null.
        context = this;
        //使用时长从这里开始计算
        Constants.Start_App_Time = System.currentTimeMillis();
        NetworkApi.init(new NetworkRequiredInfo(this));
    }
}
