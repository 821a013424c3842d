/*
 * Declares the data-binding holder for a page layout whose one referenced view is a RecyclerView.
 * Callers inflate the layout or bind an existing view through the library, which returns the
 * concrete subclass with the list view already in place. No layout variables appear among its
 * fields.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wk.nhjk.app.R;

public abstract class ReclyviewPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The subclass supplies the RecyclerView it mapped from the layout; the local field count goes
   * to the base class.
   */
  protected ReclyviewPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ReclyviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReclyviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the page layout, attaching to root only when attachToRoot is true, and returns the
    // binding mapped to that layout id.
    return ViewDataBinding.<ReclyviewPageBinding>inflateInternal(inflater, R.layout.reclyview_page, root, attachToRoot, component);
  }

  @NonNull
  public static ReclyviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReclyviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the three-argument form with a null root and no attachment.
    return ViewDataBinding.<ReclyviewPageBinding>inflateInternal(inflater, R.layout.reclyview_page, null, false, component);
  }

  public static ReclyviewPageBinding bind(@NonNull View view) {
    // For an already inflated view, which must come from the page layout because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReclyviewPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library picks the binding class from this layout id.
    return (ReclyviewPageBinding)bind(component, view, R.layout.reclyview_page);
  }
}
