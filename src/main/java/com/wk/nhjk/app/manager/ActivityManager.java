/*
 * Process-wide list of open activities: BaseActivity pushes each activity when it is created and
 * removes it when it is destroyed, and exitApp finishes every activity still in the list.
 */
package com.wk.nhjk.app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已打开的页面（BaseActivity 创建时加入、销毁时移除），用于退出应用
 */
public class ActivityManager {

    /**
     * Not synchronized, so calls are expected on the main thread.
     */
    private final List<Activity> activityList = new ArrayList<>();

    private static class SingletonHolder {
        private static ActivityManager instance = new ActivityManager();
    }

    public static ActivityManager get() {
        return SingletonHolder.instance;
    }

    /**
     * The same activity pushed twice is stored twice.
     */
    public void push(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Removes only the first matching entry.
     */
    public void remove(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 退出应用：关闭所有页面（不结束进程）
     */
    public void exitApp(Activity activity) {
        // Walks a copy so that remove calls made while activities finish do not change the list
        // being iterated.
        for (Activity item : new ArrayList<>(activityList)) {
            item.finish();
        }
    }
}
