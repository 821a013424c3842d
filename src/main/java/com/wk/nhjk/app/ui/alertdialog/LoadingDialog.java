/*
 * Modal loading dialog built from a view-binding layout. The three public constructors all
 * delegate to one private constructor, which sets the text and the cancel behavior.
 */
package com.wk.nhjk.app.ui.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.databinding.DialogLoadingBinding;

/**
 * 加载中弹窗：图标 + 提示文字
 */
public class LoadingDialog extends Dialog {

    private final DialogLoadingBinding binding;

    public LoadingDialog(@NonNull Context context) {
        this(context, null, false);
    }

    /**
     * @param tips 提示文字
     */
    public LoadingDialog(@NonNull Context context, String tips) {
        this(context, tips, false);
    }

    /**
     * @param isCloseEnable 是否允许返回键关闭
     */
    public LoadingDialog(@NonNull Context context, boolean isCloseEnable) {
        this(context, null, isCloseEnable);
    }

    private LoadingDialog(@NonNull Context context, String tips, boolean isCloseEnable) {
        super(context, R.style.app_base_dialog_style);
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // 没有传提示文字时使用布局里的默认文字
        if (tips != null) {
            binding.tvLoadingTx.setText(tips);
        }
        // With isCloseEnable false, the back key cannot dismiss the dialog; the next line makes
        // taps outside never dismiss it, whatever the flag.
        setCancelable(isCloseEnable);
        setCanceledOnTouchOutside(false);
    }
}
