/*
 * Abstract binding for the settings screen. It exposes the two views found by id and declares
 * setters for the click listener and the view model. The static inflate methods build an instance
 * through DataBindingUtil, which ends in DataBinderMapperImpl returning
 * ActivitySettingBindingImpl.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.listener.SettingClickListener;
import com.wk.nhjk.app.viewmodels.SettingViewModel;

/**
 * Data-binding base for R.layout.activity_setting, with the variables onClick and viewModel that
 * ActivitySettingBindingImpl reads at click time.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingSys;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SettingClickListener mOnClick;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Called by the Impl once mapBindings has found settingSys and toolbar; _localFieldCount sizes
   * the list of observed fields.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingSys, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingSys = settingSys;
    this.toolbar = toolbar;
  }

  public abstract void setOnClick(@Nullable SettingClickListener onClick);

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  /**
   * No observable field is tracked (the Impl passes 0 local fields), so no change causes a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and hands its root to the mapper, so a root tag that
    // does not match surfaces from here as an IllegalArgumentException.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }
}
