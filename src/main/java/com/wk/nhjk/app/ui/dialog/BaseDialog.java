/*
 * Base for dialogs whose content comes from either a view binding or a data binding and whose size
 * is derived from the owning activity's screen. The constructors run init, which fixes the cancel
 * rules and computes the layout params once; onCreate later inflates the content, attaches it with
 * those params, sets the window animation and then calls the subclass initView. Subclasses supply
 * initViewBinding, layoutId and initView, and may override the sizing and cancel hooks. The
 * context must be an Activity, because every sizing path casts it to one.
 */
package com.wk.nhjk.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;

public abstract class BaseDialog<T extends ViewBinding> extends Dialog {

    /**
     * Cast to Activity by getActivity, so passing a plain application or service context fails as
     * soon as sizing runs.
     */
    protected Context mContext;
    /**
     * Only one of these two bindings is set, chosen by useDataBinding in onCreate; the other stays
     * null.
     */
    private ViewDataBinding mViewDataBinding;
    private ViewBinding mViewBinding;
    /**
     * Computed once, during construction, and reused by every later onCreate.
     */
    private ViewGroup.LayoutParams mLayoutParams;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.app_base_dialog_style);
    }

    public BaseDialog(Context context, int dialogStyle) {
        super(context, dialogStyle);
        init(context);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs inside the constructor, so the overridable hooks it reaches (isCancelable,
     * getCustomerPageSige, isUseCustomerSize) run before any subclass field is assigned and must
     * not depend on one. Touching outside never cancels the dialog here, while back-press
     * cancelling follows isCancelable.
     */
    private void init(Context context) {
        mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(isCancelable());
        mLayoutParams = getDefaultLayoutParams();
    }

    /**
     * The custom size wins whenever the hook returns at least two entries and isUseCustomerSize is
     * true; since the base versions do both, the orientation fallback below is reached only
     * through overrides. In that fallback, landscape uses 90% of the screen height as the width,
     * so a 2340x1080 screen gives 972, and portrait fills the width; both wrap their height.
     */
    @SuppressLint("WrongConstant")
    protected ViewGroup.LayoutParams getDefaultLayoutParams() {
        int[] customerSize = getCustomerPageSige();
        if (customerSize != null && customerSize.length > 1
                && isUseCustomerSize()) {
            return new RelativeLayout.LayoutParams(customerSize[0],
                    customerSize[1]);
        }
        WindowManager windowManager = getActivity().getWindowManager();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if (screenWidth > screenHeight) {
            return new RelativeLayout.LayoutParams((int) (screenHeight * 0.9f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            return new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Uses the shorter screen side so the width is the same in either orientation: on 1080x2340,
     * 1080 * 0.87 = 939.6, truncated to 939, with the height left to wrap content.
     */
    @SuppressLint("WrongConstant")
    protected int[] getCustomerPageSige() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        float dialogWidth = (float) (screenWidth * 0.87);
        return new int[]{(int) dialogWidth,
                WindowManager.LayoutParams.WRAP_CONTENT};
    }

    private boolean isShowAnimations() {
        return true;
    }

    protected boolean isUseCustomerSize() {
        return true;
    }

    protected Activity getActivity() {
        return (Activity) mContext;
    }

    /**
     * Sizes the window from scale factors picked by orientation; in landscape both width and
     * height are scaled from the screen height, in portrait the width comes from the width and the
     * height from the height. Scales of -1 and -2 pass through getSize unchanged as MATCH_PARENT
     * and WRAP_CONTENT, so the call in onCreate wraps both sides in landscape and fills the width
     * in portrait.
     */
    public Window getWindow(float landWScale, float landHScale,
                            int landVPadding, int landHPadding, float portRaitWScale,
                            float portRaitHScale, int portRaitVPadding, int portRaitHPadding) {
        WindowManager windowManager = getActivity().getWindowManager();
        Window window = getWindow();
        int swidth = windowManager.getDefaultDisplay().getWidth();
        int sheight = windowManager.getDefaultDisplay().getHeight();
        if (swidth > sheight) {
            window.getDecorView().setPadding(landHPadding, landVPadding,
                    landHPadding, landVPadding);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getSize(sheight, landWScale);
            lp.height = getSize(sheight, landHScale);
            window.setAttributes(lp);
        } else {
            window.getDecorView()
                    .setPadding(portRaitHPadding, portRaitVPadding,
                            portRaitHPadding, portRaitVPadding);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getSize(swidth, portRaitWScale);
            lp.height = getSize(sheight, portRaitHScale);
            window.setAttributes(lp);
        }
        return window;
    }

    protected boolean isCancelable() {
        return false;
    }

    /**
     * The data-binding path inflates with the dialog's own inflater and layoutId, while the
     * view-binding path uses the context's inflater and initViewBinding, so a subclass must
     * implement whichever one its useDataBinding choice selects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (useDataBinding()) {
            mViewDataBinding = DataBindingUtil.inflate(getLayoutInflater(), layoutId(), null, false);
            View rootView = mViewDataBinding.getRoot();
            setContentView(rootView, getLayoutParams());
        } else {
            mViewBinding = initViewBinding(inflater);
            View rootView = mViewBinding.getRoot();
            setContentView(rootView, getLayoutParams());
        }
        if (isShowAnimations()) {
            getWindow().setWindowAnimations(R.style.dialog_scale_anim);
        }
        // Runs after the scale animation is set, so when this hook returns true the bottom
        // animation replaces it and the window is pinned to the bottom edge.
        if (isShowFromBottom()) {
            Window window = getWindow(-2f, -2f, 0, 0, -1f, -2f, 0, 0);
            window.setWindowAnimations(R.style.dialog_from_bottom_anim);
            window.setGravity(Gravity.BOTTOM);
        }
        // initView runs last, after the content is attached, so subclass code can read views
        // through getBinding.
        initView();
    }

    private boolean isShowFromBottom() {
        return false;
    }

    protected ViewGroup.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    protected boolean useDataBinding() {
        return false;
    }

    protected abstract ViewBinding initViewBinding(LayoutInflater inflater);

    protected abstract int layoutId();

    /**
     * An unchecked cast of whichever binding was inflated; it returns null until onCreate has run.
     */
    protected T getBinding() {
        if (useDataBinding()) {
            return (T) mViewDataBinding;
        } else {
            return (T) mViewBinding;
        }
    }

    protected abstract void initView();

    protected void reportEvent(String eventName) {
        EventManager.getInstance().addEvent(eventName);
    }

    /**
     * Compares the scale with the special size constants -2 (WRAP_CONTENT) and -1 (MATCH_PARENT)
     * and returns those unchanged; any other value is a fraction of the given size, e.g. 1080 with
     * 0.5f gives 540.
     */
    private int getSize(int size, float scale) {
        if (scale == WindowManager.LayoutParams.WRAP_CONTENT
                || scale == ViewGroup.LayoutParams.MATCH_PARENT) {
            return (int) scale;
        } else {
            return (int) (size * scale);
        }
    }
}
