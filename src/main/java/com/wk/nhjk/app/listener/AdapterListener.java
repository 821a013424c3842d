/*
 * Callback with no arguments for when an adapter action succeeds.
 */
package com.wk.nhjk.app.listener;

/**
 * 操作成功回调
 */
public interface AdapterListener {
    /**
     * Called with no result data, only to signal success.
     */
    void onSuccess();
}
