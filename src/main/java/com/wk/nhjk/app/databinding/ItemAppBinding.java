/*
 * Declares the image, layout and name views of the item_app layout, plus static factories that
 * produce an instance through the data binding library. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those inflate via
 * ViewDataBinding.inflateInternal with the layout id, or look up an existing view via the
 * inherited bind. ItemAppBindingImpl fills the fields through the protected constructor, passing
 * the root itself as itemAppLayout.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.view.CustomLinearLayout;

public abstract class ItemAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemAppImg;

  /**
   * In ItemAppBindingImpl this is the layout root, not a child view.
   */
  @NonNull
  public final CustomLinearLayout itemAppLayout;

  @NonNull
  public final TextView itemAppName;

  protected ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemAppImg, CustomLinearLayout itemAppLayout, TextView itemAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAppImg = itemAppImg;
    this.itemAppLayout = itemAppLayout;
    this.itemAppName = itemAppName;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; attachToRoot decides whether the
    // row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppBinding>inflateInternal(inflater, R.layout.item_app, null, false, component);
  }

  public static ItemAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding registered for item_app on view and narrows it to this type.
    return (ItemAppBinding)bind(component, view, R.layout.item_app);
  }
}
