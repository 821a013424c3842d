/*
 * DialogFragment base that inflates a data binding through the subclass and applies stored window
 * settings each time the fragment starts. The setters only record values, so they take effect from
 * the next onStart. onCreateView builds the binding, onViewCreated runs initView, attaches the
 * lifecycle owner and then notifies the optional callback, and onStart writes gravity, alpha, dim,
 * animation, size and background to the dialog window.
 */
package com.wk.nhjk.app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

public abstract class BaseFragmentDilog<T extends ViewDataBinding> extends DialogFragment {
    protected T dialogBinding;
    /**
     * The defaults give a full-width, content-height window pinned to the bottom with half dimming
     * behind it.
     */
    private int width = WindowManager.LayoutParams.MATCH_PARENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.BOTTOM;
    private int windowAnimations;
    private float dimAmount = 0.5f;
    private float alpha = 1.0f;
    /**
     * Passed to ColorDrawable, so it is an ARGB color value rather than a resource id; the default
     * 0 yields a fully transparent background.
     */
    private int drawableBackGround = 0;
    private OnCallBackListener<T> onCallBackListener;

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public T getDialogBinding() {
        return dialogBinding;
    }

    public void setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnCallBackListener(OnCallBackListener<T> onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDrawableBackGround(int drawableBackGround) {
        this.drawableBackGround = drawableBackGround;
    }

    /**
     * Returns without changes when the fragment has no dialog or window, so the stored settings
     * are skipped in that case.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        window.getAttributes().alpha = alpha;
        window.getAttributes().dimAmount = dimAmount;
        window.getAttributes().windowAnimations = windowAnimations;
        window.getAttributes().width = width;
        window.getAttributes().height = height;
        // The dialog is already showing here, so the changed attributes are handed back to apply.
        window.setAttributes(window.getAttributes());
        // Replacing the background after the attributes keeps the window's own background from
        // showing around the content.
        window.setBackgroundDrawable(new ColorDrawable(drawableBackGround));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogBinding = createViewBinding(inflater, container);
        return dialogBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the callback, so a listener sees views that are already set up; the
        // lifecycle owner lets LiveData bindings in the layout update.
        initView();
        dialogBinding.setLifecycleOwner(this);
        if (onCallBackListener != null) {
            onCallBackListener.onCallBack(this);
        }
    }

    protected abstract T createViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    /**
     * Invoked once per view creation with the fragment itself, which lets the caller reach the
     * binding through getDialogBinding.
     */
    public interface OnCallBackListener<T extends ViewDataBinding> {
        void onCallBack(BaseFragmentDilog<T> fragmentDilog);
    }
}
