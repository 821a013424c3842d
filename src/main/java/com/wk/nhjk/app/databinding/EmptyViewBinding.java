/*
 * Exposes the single emptyTipsTv view of the empty_view layout, plus static factories that create
 * or look up an instance through the data binding library. Factories without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal, or to the inherited bind, and cast the result.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;

public abstract class EmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTipsTv;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of fields the concrete subclass
   * observes.
   */
  protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTipsTv = emptyTipsTv;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, R.layout.empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the inflated root stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, R.layout.empty_view, null, false, component);
  }

  public static EmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding registered for empty_view on view and narrows it to this
    // type.
    return (EmptyViewBinding)bind(component, view, R.layout.empty_view);
  }
}
