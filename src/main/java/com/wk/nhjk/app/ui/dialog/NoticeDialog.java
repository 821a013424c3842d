/*
 * Dialog that shows a notice's title, content and image and logs show, close and click events
 * against the notice id. setNotice must be called before show, because initView runs from onCreate
 * and dismisses the dialog at once when no notice is set. When FunctionManager judges the notice's
 * link not valid, the confirm button is relabeled "close" and cancel is hidden. Confirm still
 * hands the notice to FunctionManager.jumpNotice whenever its link params are non-null, then
 * dismisses.
 */
package com.wk.nhjk.app.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.databinding.DialogNoticeBinding;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.utils.ImageLoaderUtils;

public class NoticeDialog extends BaseDialog<DialogNoticeBinding> {
    private NoticeResponse.Notice mNotice;

    public NoticeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return DialogNoticeBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // All later steps read mNotice, so the early return after dismiss keeps the listeners and
        // image load from running without one.
        if (mNotice != null) {
            EventManager.getInstance().addNoticeEvent("sys_popup_show", mNotice.getId());
            getBinding().nanhaiNoticeContent.setText(mNotice.getContent());
            getBinding().nanhaiNoticeTitle.setText(mNotice.getTitle());
            if (!FunctionManager.get().checkJumpLegal(mNotice.getLinkType(), mNotice.getLinkParams())) {
                getBinding().confirmButton.setText("关闭");
                getBinding().cancelButton.setVisibility(View.GONE);
            }
        } else {
            dismiss();
            return;
        }

        getBinding().cancelButton.setOnClickListener((v) -> {
            EventManager.getInstance().addNoticeEvent("popup_close", mNotice.getId());
            dismiss();
        });
        // The click event is logged before the null check inside, so logging relies on the notice
        // set when the view was built.
        getBinding().confirmButton.setOnClickListener((v) -> {
            EventManager.getInstance().addNoticeEvent("sys_popup_click", mNotice.getId());
            if (mNotice != null && mNotice.getLinkParams() != null) {
                FunctionManager.get().jumpNotice(getActivity(), mNotice);
            }
            dismiss();
        });
        // Runs last, after the texts and listeners are set, using the notice's picture address.
        ImageLoaderUtils.loadCornerImg(getActivity(),getBinding().nanhaiNoticeImg,mNotice.getPicUrl());
    }

    /**
     * Protected but reachable from DialogManager in the same package, which calls it between
     * construction and show.
     */
    protected void setNotice(NoticeResponse.Notice notice) {
        this.mNotice = notice;
    }

    @Override
    protected int layoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }
    /**
     * Runs during construction from BaseDialog.init and gives 87% of the shorter screen side as
     * the width with a wrapped height, e.g. 1080 * 0.87 = 939 on a 1080-wide portrait screen.
     */
    @Override
    protected int[] getCustomerPageSige() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        float dialogWidth = (float) (screenWidth * 0.87);
        return new int[]{(int) dialogWidth,
                WindowManager.LayoutParams.WRAP_CONTENT};
    }
}
