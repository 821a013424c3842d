/*
 * Declares the name, delete, local image and layout views of the item_edit_app layout, plus static
 * factories that produce an instance through the data binding library. Overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads.
 * Those call ViewDataBinding.inflateInternal with the layout id, or the inherited bind on an
 * existing view, and cast the result. A subclass supplies all four views through the protected
 * constructor, and the final fields cannot be reassigned afterwards.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;

public abstract class ItemEditAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemEditAppName;

  @NonNull
  public final ImageView itemEditDel;

  @NonNull
  public final ImageView itemEditLocalImg;

  @NonNull
  public final RelativeLayout layout;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of fields the subclass observes.
   */
  protected ItemEditAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemEditAppName, ImageView itemEditDel, ImageView itemEditLocalImg,
      RelativeLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEditAppName = itemEditAppName;
    this.itemEditDel = itemEditDel;
    this.itemEditLocalImg = itemEditLocalImg;
    this.layout = layout;
  }

  @NonNull
  public static ItemEditAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditAppBinding>inflateInternal(inflater, R.layout.item_edit_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller must add the returned root to a container itself.
    return ViewDataBinding.<ItemEditAppBinding>inflateInternal(inflater, R.layout.item_edit_app, null, false, component);
  }

  public static ItemEditAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for item_edit_app on view; the cast expects that binding to
    // be an ItemEditAppBinding.
    return (ItemEditAppBinding)bind(component, view, R.layout.item_edit_app);
  }
}
