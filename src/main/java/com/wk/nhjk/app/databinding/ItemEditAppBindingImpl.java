/*
 * Binding for the editable app item. mapBindings fills four slots, and the private constructor
 * passes the name text, delete image, icon image and the root itself to the base class, which
 * keeps the root as its layout field.
 */
package com.wk.nhjk.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;

public class ItemEditAppBindingImpl extends ItemEditAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the icon, name and delete views; slot 0 is the root RelativeLayout,
        // hence the array size of 4.
        sViewsWithIds.put(R.id.item_edit_local_img, 1);
        sViewsWithIds.put(R.id.item_edit_app_name, 2);
        sViewsWithIds.put(R.id.item_edit_del, 3);
    }

    public ItemEditAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If the layout changed the type of a view under one of these ids, the matching cast in
        // the private constructor would throw ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEditAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, also serves as layout.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // Because the root is the layout field, there is no separate mboundView0; clearing its tag
        // removes "layout/item_edit_app_0" before setRootTag stores this binding there.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit is set here and cleared in executeBindings; hasPendingBindings reads
                // it under the same lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id and keeps nothing, so every call reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed fields were registered (the count passed is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
