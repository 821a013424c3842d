/*
 * Concrete binding for the weather-with-ad layout. The constructor maps the root's views into an
 * array by the indexes in sViewsWithIds, passes them to the base class, tags the root and marks
 * the binding dirty. No variables or observed fields are bound, so a rebind only clears the flags.
 */
package com.wk.nhjk.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;

public class NanhaiWeatherWithAdViewBindingImpl extends NanhaiWeatherWithAdViewBinding {

    /**
     * Null because no binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its array slot; slot 0 is reserved for the root, so the eight ids use 1
     * through 8 and the banner container takes 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.current_time, 1);
        sViewsWithIds.put(R.id.current_date, 2);
        sViewsWithIds.put(R.id.current_weather_layout, 3);
        sViewsWithIds.put(R.id.current_weather_img, 4);
        sViewsWithIds.put(R.id.current_weather_desc, 5);
        sViewsWithIds.put(R.id.weather_notice_layout, 6);
        sViewsWithIds.put(R.id.weather_notice_tv, 7);
        sViewsWithIds.put(R.id.weather_banner_container, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NanhaiWeatherWithAdViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NanhaiWeatherWithAdViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields matches onFieldChange always returning false. The argument order follows
        // the base constructor, not the slot numbers, e.g. the banner container is sixth but comes
        // from bindings[8].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.wk.nhjk.app.view.CustomTimeView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.wk.nhjk.app.view.MarqueeTextView) bindings[7]
            );
        // The root of this layout is a RelativeLayout, unlike the LinearLayout root of the plain
        // weather view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout-matching tag from the root once mapping is done.
        this.mboundView0.setTag(null);
        // Lets the library find this binding again from the root view.
        setRootTag(root);
        // Leaves the binding dirty until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with one bit and schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind only resets the flags, because no view takes values from variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
