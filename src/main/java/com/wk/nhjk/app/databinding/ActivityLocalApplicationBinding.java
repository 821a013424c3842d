/*
 * Declares the data-binding class for the local-application layout, exposing its RecyclerView and
 * Toolbar as final fields. All inflate and bind overloads route to the ViewDataBinding helpers
 * with R.layout.activity_local_application. The shorter overloads fill in DataBindingUtil's
 * default component. Because the type is abstract, instances come from those helpers, not from a
 * constructor here.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wk.nhjk.app.R;

public abstract class ActivityLocalApplicationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding before
   * storing the two views.
   */
  protected ActivityLocalApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLocalApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload produces the same layout whatever the
    // caller passes.
    return ViewDataBinding.<ActivityLocalApplicationBinding>inflateInternal(inflater, R.layout.activity_local_application, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocalApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalApplicationBinding>inflateInternal(inflater, R.layout.activity_local_application, null, false, component);
  }

  @NonNull
  public static ActivityLocalApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the inherited bind is cast to this type for callers.
    return (ActivityLocalApplicationBinding)bind(component, view, R.layout.activity_local_application);
  }
}
