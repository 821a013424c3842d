/*
 * Callback that reports a count of local apps as an int.
 */
package com.wk.nhjk.app.listener;

/**
 * 本地应用数量回调
 */
public interface OnAppSizeListener {
    /**
     * Receives the number found, 0 when there are none.
     */
    void onResult(int size);
}
