/*
 * Singleton helper that writes and removes app rows through the app DAO of the shared database,
 * passing each asynchronous query to CustomDisposable together with callbacks for its outcome.
 */
package com.wk.nhjk.app.db;

import android.util.Log;

import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.entity.LocalApp;
import com.wk.nhjk.app.listener.AdapterListener;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.repository.CustomDisposable;

public class DataBaseRequest {

    private static volatile DataBaseRequest mInstance;

    public static DataBaseRequest getInstance() {
        if (mInstance == null) {
            synchronized (DataBaseRequest.class) {
                if (mInstance == null) {
                    mInstance = new DataBaseRequest();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存一条应用数据
     *
     * @param localApp 应用数据
     * @param listener 监听器
     */
    public void addLocalAppToDb(LocalApp localApp, AdapterListener listener) {
        // The lookup by package name decides the path. If it delivers a stored row, nothing is
        // written and the listener is told of success. Only the error callback leads to an insert,
        // so any query error, not just a missing row, ends in a new row.
        CustomDisposable.addDisposable(AppManager.getDb().getAppDao().queryAppByPackageName(localApp.getAppPackageName()), storedApp -> {
            if (listener != null) {
                listener.onSuccess();
            }
        }, throwable -> {
            APP app = new APP(localApp.getAppName(), localApp.getAppPackageName());
            // The current time in milliseconds becomes the order value, so a later insert normally
            // gets a larger position than earlier ones; the listener is called only once the
            // insert completes.
            app.setPosition(System.currentTimeMillis());
            CustomDisposable.addDisposable(AppManager.getDb().getAppDao().insertOne(app), () -> {
                Log.d("devtag", "saveAppListData: 单条应用数据保存成功！！");
                if (listener != null) {
                    listener.onSuccess();
                }
            });
        });
    }

    /**
     * 根据包名卸载其中一个应用
     *
     * @param packageName 包名
     */
    public void deleteLocalAppByPackageName(String packageName) {
        // Nothing is reported back to the caller; completion is only logged.
        CustomDisposable.addDisposable(AppManager.getDb().getAppDao().deleteAppByPackageName(packageName), () -> {
            Log.i("devtag", "卸载应用成功");
        });
    }
}
