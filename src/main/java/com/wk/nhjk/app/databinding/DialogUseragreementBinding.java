/*
 * Declares typed fields for the three views of the dialog_useragreement layout, plus static
 * factories that obtain an instance through the data binding library. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads
 * that take an Object component. Those call ViewDataBinding.inflateInternal, or the inherited
 * bind, with the layout id and cast the result. A subclass such as DialogUseragreementBindingImpl
 * supplies the views through the protected constructor.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.view.AdjustTextView;
import com.wk.nhjk.app.view.RoundButton;

public abstract class DialogUseragreementBinding extends ViewDataBinding {
  @NonNull
  public final AdjustTextView nanhaiAgreementContentTv;

  @NonNull
  public final RoundButton nanhaiCancelButton;

  @NonNull
  public final RoundButton nanhaiSureButton;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
   * subclass watches; DialogUseragreementBindingImpl passes 0.
   */
  protected DialogUseragreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdjustTextView nanhaiAgreementContentTv, RoundButton nanhaiCancelButton,
      RoundButton nanhaiSureButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nanhaiAgreementContentTv = nanhaiAgreementContentTv;
    this.nanhaiCancelButton = nanhaiCancelButton;
    this.nanhaiSureButton = nanhaiSureButton;
  }

  @NonNull
  public static DialogUseragreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUseragreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUseragreementBinding>inflateInternal(inflater, R.layout.dialog_useragreement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUseragreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUseragreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the result is
    // not added to any view group.
    return ViewDataBinding.<DialogUseragreementBinding>inflateInternal(inflater, R.layout.dialog_useragreement, null, false, component);
  }

  public static DialogUseragreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUseragreementBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding registered for dialog_useragreement on view, then narrows it
    // to this type.
    return (DialogUseragreementBinding)bind(component, view, R.layout.dialog_useragreement);
  }
}
