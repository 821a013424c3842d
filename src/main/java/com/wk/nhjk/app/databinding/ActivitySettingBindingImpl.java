/*
 * Connects the settings screen's views to a SettingClickListener and a SettingViewModel. The
 * constructor takes eight views out of the mapped bindings array, wraps each of six clickable
 * views in a click callback that carries a number, and marks the whole binding dirty. Setting
 * either variable sets a dirty bit and asks for a rebind. executeBindings takes and clears the
 * bits under the object lock, and attaches the six callbacks only when the all-views bit is set. A
 * click reaches _internalCallbackOnClick with the callback's number, which reads the current
 * listener and view model at that moment, so a listener swapped later takes effect without any
 * view update.
 */
package com.wk.nhjk.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.AgreementResponse;

/**
 * Each numbered click callback calls back into this object through the Listener interface, so one
 * method handles clicks from all six views.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.wk.nhjk.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar has no expression of its own but is still reachable by id; mapBindings
        // places it at slot 7 of the bindings array, and the constructor casts that slot to
        // Toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, 0 to 7: slots 0–6 are the views marked for
        // binding in the layout, and slot 7 is the toolbar from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Slots 1 and 7 go to the
        // superclass constructor, and the rest are kept below as private views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so the
        // view's tag is free for other use.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.settingSys.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback5 = new com.wk.nhjk.app.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.wk.nhjk.app.generated.callback.OnClickListener(this, 6);
        mCallback3 = new com.wk.nhjk.app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.wk.nhjk.app.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.wk.nhjk.app.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.wk.nhjk.app.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x4, so the first executeBindings pass attaches every click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces any pending bits. Bit 0x4
                // is the only bit executeBindings acts on.
                mDirtyFlags = 0x4L;
        }
        // This schedules executeBindings rather than running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1, 0x2 or 0x4, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false, so a caller can tell that the id does not belong to
        // this layout.
        boolean variableSet = true;
        // 1: onClick
        if (1 == variableId) {
            setOnClick((com.wk.nhjk.app.listener.SettingClickListener) variable);
        }
        // 2: viewModel
        else if (2 == variableId) {
            setViewModel((com.wk.nhjk.app.viewmodels.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable com.wk.nhjk.app.listener.SettingClickListener OnClick) {
        // This sets bit 0x1. executeBindings does nothing for that bit alone, but clicks read
        // mOnClick directly, so the new listener gets the very next click.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable id 1 has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.wk.nhjk.app.viewmodels.SettingViewModel ViewModel) {
        // This sets bit 0x2. Cases 3 and 4 of the click handler read mViewModel when the click
        // happens, so the new view model is used from then on.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits inside the lock means a setter that runs during
            // binding sets fresh bits and triggers another pass, instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wk.nhjk.app.listener.SettingClickListener onClick = mOnClick;
        com.wk.nhjk.app.viewmodels.SettingViewModel viewModel = mViewModel;
        // Only bit 0x4 does any work. For example, after setViewModel alone the bits are 0x2, and
        // 0x2 & 0x4 is 0, so no views are touched and the listeners attached earlier stay in
        // place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView6.setOnClickListener(mCallback6);
            this.settingSys.setOnClickListener(mCallback1);

        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {



        // Each case copies the fields into locals before the null check, so a setter running at
        // the same time cannot null a field between the check and the call.
        switch(sourceId) {
            // Callback 5 comes from mboundView5 and opens the about page on the listener.
            case 5: {
                // localize variables for thread safety
                // onClick
                com.wk.nhjk.app.listener.SettingClickListener onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;


                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    onClick.openAboutMe();
                }
                break;
            }
            // Callback 6 comes from mboundView6 and asks the listener to exit the app.
            case 6: {
                // localize variables for thread safety
                // onClick
                com.wk.nhjk.app.listener.SettingClickListener onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;


                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    onClick.exitApp();
                }
                break;
            }
            // Callback 3 needs the listener, the view model, its agreement LiveData and that
            // LiveData's current value all to be non-null. If any one is null, for example before
            // the agreement has loaded, the click does nothing.
            case 3: {
                // localize variables for thread safety
                // onClick
                com.wk.nhjk.app.listener.SettingClickListener onClick = mOnClick;
                // viewModel
                com.wk.nhjk.app.viewmodels.SettingViewModel viewModel = mViewModel;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick != null && viewModel != null
                boolean onClickJavaLangObjectNullViewModelJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                onClickJavaLangObjectNull = (onClick) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                onClickJavaLangObjectNullViewModelJavaLangObjectNull = (onClickJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (onClickJavaLangObjectNullViewModelJavaLangObjectNull) {


                    MutableLiveData<AgreementResponse> viewModelAgreement = viewModel.getAgreement();
                    if ((viewModelAgreement != null)) {



                        AgreementResponse viewModelAgreementGetValue = viewModelAgreement.getValue();
                        if ((viewModelAgreementGetValue != null)) {


                            // Document kind 1 goes with the privacy policy text from the loaded
                            // agreement.
                            onClick.showDocs(1, viewModelAgreementGetValue.getPrivacyPolicy());
                        }
                    }
                }
                break;
            }
            // Callback 4 uses the same chain of null checks as case 3, so a click before the
            // agreement value is set is ignored.
            case 4: {
                // localize variables for thread safety
                // onClick
                com.wk.nhjk.app.listener.SettingClickListener onClick = mOnClick;
                // viewModel
                com.wk.nhjk.app.viewmodels.SettingViewModel viewModel = mViewModel;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;
                // onClick != null && viewModel != null
                boolean onClickJavaLangObjectNullViewModelJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                onClickJavaLangObjectNull = (onClick) != (null);
                viewModelJavaLangObjectNull = (viewModel) != (null);
                onClickJavaLangObjectNullViewModelJavaLangObjectNull = (onClickJavaLangObjectNull) && (viewModelJavaLangObjectNull);
                if (onClickJavaLangObjectNullViewModelJavaLangObjectNull) {


                    MutableLiveData<AgreementResponse> viewModelAgreement = viewModel.getAgreement();
                    if ((viewModelAgreement != null)) {



                        AgreementResponse viewModelAgreementGetValue = viewModelAgreement.getValue();
                        if ((viewModelAgreementGetValue != null)) {


                            // Document kind 2 goes with the user agreement text.
                            onClick.showDocs(2, viewModelAgreementGetValue.getUserAgreement());
                        }
                    }
                }
                break;
            }
            // Callback 1 comes from settingSys and opens the system settings through the listener.
            case 1: {
                // localize variables for thread safety
                // onClick
                com.wk.nhjk.app.listener.SettingClickListener onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;


                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    onClick.openSystemSetting();
                }
                break;
            }
            // Callback 2 comes from mboundView2 and starts desktop editing through the listener.
            case 2: {
                // localize variables for thread safety
                // onClick
                com.wk.nhjk.app.listener.SettingClickListener onClick = mOnClick;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;


                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {



                    onClick.editDesktop();
                }
                break;
            }
            // Numbers outside 1 to 6 are ignored.
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
