/*
 * Callback pair a dialog calls when its user confirms or cancels.
 */
package com.wk.nhjk.app.ui.dialog.listener;

public interface ResultCallBack {
    void onConfirm();

    void onCancel();
}
