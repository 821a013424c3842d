package com.wk.nhjk.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.event.EventType;
import com.wk.nhjk.app.databinding.DialogAddApplicationBinding;
import com.wk.nhjk.app.listener.NodoubleClickListener;
import com.wk.nhjk.app.utils.IntentUtils;
import com.wk.nhjk.app.utils.MartetUtils;
import com.wk.nhjk.app.utils.SystemUtil;
import com.wk.nhjk.app.utils.ToastUtils;

public class ChooseApplicationsDialog extends BaseDialog<DialogAddApplicationBinding> {

    public ChooseApplicationsDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseApplicationsDialog(Context context, int dialogStyle) {
        super(context, dialogStyle);
    }

    protected ChooseApplicationsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return DialogAddApplicationBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Logged at creation rather than in show, so it fires once per dialog instance.
        EventManager.getInstance().addEvent("store_show");
        getBinding().nanhaiAddClose.setOnClickListener(new NodoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                EventManager.getInstance().addEvent("store_close");
                dismiss();
            }
        });
        getBinding().nanhaiAddQuick.setOnClickListener(new NodoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                EventManager.getInstance().addEvent("quick_click");
                // The manufacturer is matched ignoring case; a mismatch leaves the dialog open so
                // the toast appears over it.
                if (SystemUtil.getManufacturer().equalsIgnoreCase("xiaomi")) {
                    IntentUtils.startActivityBrowser(getActivity(), "hap://app/com.miui.quickappCenter");
                    dismiss();
                } else {
                    ToastUtils.showMsg(getActivity(), "功能开发中");
                }
            }
        });
        getBinding().nanhaiAddTuijian.setOnClickListener(new NodoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                EventManager.getInstance().addEvent(EventType.DeskTop.STORE_CLICK);
                // Dismisses before opening the store; the empty package name is passed straight
                // through to MartetUtils.
                dismiss();
                MartetUtils.getTools().startMarket(getActivity(), "");
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_add_application;
    }

    /**
     * Lets back-press cancel this dialog; touching outside still never cancels it, per
     * BaseDialog.init.
     */
    @Override
    protected boolean isCancelable() {
        return true;
    }
}
