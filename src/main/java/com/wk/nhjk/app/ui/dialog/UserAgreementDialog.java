/*
 * Asks the user to accept the user agreement and privacy policy, with both titles in the text
 * opening their URLs in a browser. Both buttons dismiss the dialog, log an event and then call the
 * optional ResultCallBack: cancel calls onCancel, confirm calls onConfirm.
 */
package com.wk.nhjk.app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.databinding.DialogUseragreementBinding;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.ui.dialog.listener.ResultCallBack;
import com.wk.nhjk.app.utils.IntentUtils;

public class UserAgreementDialog extends BaseDialog<DialogUseragreementBinding> {
    /**
     * May be null; both button handlers check it before calling, so the dialog still closes
     * without a listener.
     */
    private ResultCallBack mListener;

    public UserAgreementDialog(@NonNull Context context, ResultCallBack listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return DialogUseragreementBinding.inflate(inflater);
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_useragreement;
    }

    @Override
    protected void initView() {
        EventManager.getInstance().addEvent("agree_show");
        // Without LinkMovementMethod the text view never passes taps to the ClickableSpans, and
        // the links would be coloured but inert.
        getBinding().nanhaiAgreementContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().nanhaiAgreementContentTv.setText(getText());
        getBinding().nanhaiCancelButton.setOnClickListener(view -> {
            // The dialog is dismissed before the listener runs, so a callback that opens another
            // screen does not find this dialog still showing.
            dismiss();
            EventManager.getInstance().addEvent("agree_close");
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        getBinding().nanhaiSureButton.setOnClickListener(view -> {
            dismiss();
            EventManager.getInstance().addEvent("agree_click");
            if (mListener != null) {
                mListener.onConfirm();
            }
        });
    }

    /**
     * The span offsets are fixed character counts: 42 characters come before 《用户协议》, so it covers
     * 42 to 48, and after the one-character 和 the privacy title covers 49 to 55. Changing any
     * earlier text shifts both ranges.
     */
    private SpannableString getText() {
        String allText = "欢迎使用《幸福南海APP》，为了保护您的隐私和使用安全，请您务必仔细阅读并同意我们的" +
                "《用户协议》" + "和" + "《隐私政策》" +
                "。在确认充分理解并同意后再开始使用此应用。感谢支持！！";
        SpannableString ss = new SpannableString(allText);
        //用户协议点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentUtils.startActivityBrowser(getActivity(), Constants.userAgreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super only sets the colour, so the default link
                // underline is not drawn.
                ds.setColor(Color.parseColor("#FFE73D40"));
            }
        }, 42, 48, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //隐私政策点击事件
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentUtils.startActivityBrowser(getActivity(), Constants.userPolicyUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FFE73D40"));
            }
        }, 49, 55, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }
}
