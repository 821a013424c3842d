/*
 * Static entry points for the app database and for setup that runs only after the privacy policy
 * is accepted and permissions are granted.
 */
package com.wk.nhjk.app.manager;

import android.app.Application;

import com.wk.nhjk.app.BaseApplication;
import com.wk.nhjk.app.ad.TTAdManagerHolder;
import com.wk.nhjk.app.db.AppDatabase;

public class AppManager {

    /**
     * Goes through AppDatabase.getInstance on every call instead of holding a reference.
     */
    public static AppDatabase getDb() {
        return AppDatabase.getInstance(BaseApplication.getContext());
    }

    /**
     * 同意隐私政策、申请权限之后才初始化的内容（启动页调用）
     */
    public static void initAfterApplyPermissions() {
        // The cast needs BaseApplication's context to be the Application object itself.
        TTAdManagerHolder.init((Application) BaseApplication.getContext());
    }
}
