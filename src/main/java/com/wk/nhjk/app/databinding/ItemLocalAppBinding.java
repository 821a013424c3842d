/*
 * Declares the add button, icon and name views of the item_local_app layout, plus static factories
 * that obtain an instance through the data binding library. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those inflate
 * through ViewDataBinding.inflateInternal with the layout id, or look up an existing view with the
 * inherited bind, and cast the result. A subclass passes the three views into the protected
 * constructor.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;

public abstract class ItemLocalAppBinding extends ViewDataBinding {
  @NonNull
  public final Button nanhaiLocalAdd;

  @NonNull
  public final ImageView nanhaiLocalIcon;

  @NonNull
  public final TextView nanhaiLocalName;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields the subclass
   * tracks.
   */
  protected ItemLocalAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nanhaiLocalAdd, ImageView nanhaiLocalIcon, TextView nanhaiLocalName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nanhaiLocalAdd = nanhaiLocalAdd;
    this.nanhaiLocalIcon = nanhaiLocalIcon;
    this.nanhaiLocalName = nanhaiLocalName;
  }

  @NonNull
  public static ItemLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLocalAppBinding>inflateInternal(inflater, R.layout.item_local_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLocalAppBinding>inflateInternal(inflater, R.layout.item_local_app, null, false, component);
  }

  public static ItemLocalAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for item_local_app on view and narrows it to this type.
    return (ItemLocalAppBinding)bind(component, view, R.layout.item_local_app);
  }
}
