/*
 * A reusable two-button warning dialog with a title, a message and optional custom button labels.
 * The shorter constructors chain to the four-argument one, defaulting the title to 温馨提醒 and
 * keeping the cancel button. Labels and visibility are stored in fields and applied only in
 * initView, while the listener is read when a button is clicked.
 */
package com.wk.nhjk.app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.databinding.DialogWarnTipsBinding;
import com.wk.nhjk.app.listener.NodoubleClickListener;
import com.wk.nhjk.app.ui.dialog.listener.ResultCallBack;
import com.wk.nhjk.app.utils.StringUtils;

public class WarnCommonTipsDialog extends BaseDialog<DialogWarnTipsBinding> {
    /**
     * Optional; when null both buttons simply close the dialog.
     */
    private ResultCallBack onClickListener;
    private String title;
    private String message;
    private String confirmText;
    private String cancelText;
    /**
     * False hides the cancel button in initView, leaving confirm as the only choice.
     */
    private boolean hasCancelBtn = true;

    public WarnCommonTipsDialog(@NonNull Context context, String mes) {
        this(context,"温馨提醒",mes);
    }

    public WarnCommonTipsDialog(@NonNull Context context, String mes,boolean hasCancelBtn) {
        this(context,"温馨提醒",mes,hasCancelBtn);
    }

    public WarnCommonTipsDialog(@NonNull Context context, String title,String mes) {
        this(context,title,mes,true);
    }

    /**
     * Every other constructor ends here; the button labels are not set here and come only from the
     * setters.
     */
    public WarnCommonTipsDialog(@NonNull Context context, String title,String mes,boolean hasCancelBtn) {
        super(context);
        this.title = title;
        this.message = mes;
        this.hasCancelBtn = hasCancelBtn;
    }

    public void setOnClickListener(ResultCallBack onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return DialogWarnTipsBinding.inflate(inflater);
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_warn_tips;
    }

    @Override
    protected void initView() {
        getBinding().cancelButton.setOnClickListener(new NodoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The callback runs before dismiss, so it can still read the dialog's state while
                // it is showing.
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
                dismiss();
            }
        });

        getBinding().confirmButton.setOnClickListener(new NodoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onConfirm();
                }
                dismiss();
            }
        });

        if(!hasCancelBtn) getBinding().cancelButton.setVisibility(View.GONE);
        else getBinding().cancelButton.setVisibility(View.VISIBLE);
        //标题有
        if (!TextUtils.isEmpty(title)) {
            getBinding().nanhaiCommonTitle.setText(title);
        }
        getBinding().nanhaiCommonContent.setText(message);

        // Null or empty labels leave the layout's own button texts, so calling a setter is only
        // needed to override them.
        if(!StringUtils.isNullOrEmpty(cancelText)){
            getBinding().cancelButton.setText(cancelText);
        }

        if(!StringUtils.isNullOrEmpty(confirmText)){
            getBinding().confirmButton.setText(confirmText);
        }
    }

    /**
     * Takes effect only if called before initView runs, as UpdateDialog does before show().
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
