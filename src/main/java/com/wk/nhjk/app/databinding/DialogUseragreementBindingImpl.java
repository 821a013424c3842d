/*
 * Fills the base-class view fields from a four-slot array built by mapBindings and tracks
 * rebinding with a single dirty bit. The private constructor casts slot 0 to the root LinearLayout
 * and slots 1 to 3 to the three declared views, then tags the root and invalidates. With no
 * variables or observed fields, executeBindings only clears the flag that invalidateAll sets.
 * Every access to mDirtyFlags holds the instance lock.
 */
package com.wk.nhjk.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.view.AdjustTextView;
import com.wk.nhjk.app.view.RoundButton;

public class DialogUseragreementBindingImpl extends DialogUseragreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slot 0 has no entry and is
        // read as the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nanhai_agreement_content_tv, 1);
        sViewsWithIds.put(R.id.nanhai_cancel_button, 2);
        sViewsWithIds.put(R.id.nanhai_sure_button, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogUseragreementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogUseragreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AdjustTextView) bindings[1]
            , (RoundButton) bindings[2]
            , (RoundButton) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
