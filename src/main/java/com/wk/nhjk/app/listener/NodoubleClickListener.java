/*
 * Click listener base class that passes a click on to onNoDoubleClick only if at least
 * MIN_CLICK_DELAY_TIME ms have gone by since the last click it let through.
 */
package com.wk.nhjk.app.listener;

import android.view.View;

/**
 * 防止快速重复点击：距上一次有效点击不足 1 秒的点击被忽略
 */
public abstract class NodoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 上一次有效点击的时间
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Ignored clicks leave lastClickTime as it was: with an accepted click at 5000, clicks at
        // 5500 and 5999 are dropped and one at 6000 passes.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
