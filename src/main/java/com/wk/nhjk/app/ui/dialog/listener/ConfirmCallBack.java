/*
 * Makes cancel a no-op, so subclasses implement only onConfirm.
 */
package com.wk.nhjk.app.ui.dialog.listener;

public abstract class ConfirmCallBack implements ResultCallBack{
    @Override
    public void onCancel() {

    }
}
