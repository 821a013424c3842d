/*
 * Declares the data-binding holder for the weather view layout: a clock, a date, the current
 * weather image and description, and a scrolling notice text. The static methods either inflate
 * that layout or bind an existing view through the library, which builds the concrete subclass.
 * Instances are never created with new from outside that subclass.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.view.CustomTimeView;
import com.wk.nhjk.app.view.MarqueeTextView;

public abstract class NanhaiWeatherViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentDate;

  @NonNull
  public final CustomTimeView currentTime;

  @NonNull
  public final TextView currentWeatherDesc;

  @NonNull
  public final ImageView currentWeatherImg;

  @NonNull
  public final LinearLayout currentWeatherLayout;

  @NonNull
  public final LinearLayout weatherNoticeLayout;

  @NonNull
  public final MarqueeTextView weatherNoticeTv;

  /**
   * The subclass passes views already mapped from the layout, and the local field count goes to
   * the base class, which uses it for observable-field tracking.
   */
  protected NanhaiWeatherViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentDate, CustomTimeView currentTime, TextView currentWeatherDesc,
      ImageView currentWeatherImg, LinearLayout currentWeatherLayout,
      LinearLayout weatherNoticeLayout, MarqueeTextView weatherNoticeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentDate = currentDate;
    this.currentTime = currentTime;
    this.currentWeatherDesc = currentWeatherDesc;
    this.currentWeatherImg = currentWeatherImg;
    this.currentWeatherLayout = currentWeatherLayout;
    this.weatherNoticeLayout = weatherNoticeLayout;
    this.weatherNoticeTv = weatherNoticeTv;
  }

  @NonNull
  public static NanhaiWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; the four-argument overload is deprecated, so
    // this is the entry point to keep.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NanhaiWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the weather view layout and returns the binding the library maps to
    // that layout id, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<NanhaiWeatherViewBinding>inflateInternal(inflater, R.layout.nanhai_weather_view, root, attachToRoot, component);
  }

  @NonNull
  public static NanhaiWeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root carries no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NanhaiWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and no attachment.
    return ViewDataBinding.<NanhaiWeatherViewBinding>inflateInternal(inflater, R.layout.nanhai_weather_view, null, false, component);
  }

  public static NanhaiWeatherViewBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the view must come from the weather view layout,
    // because the lookup is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NanhaiWeatherViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, so the cast holds only for views of
    // this layout.
    return (NanhaiWeatherViewBinding)bind(component, view, R.layout.nanhai_weather_view);
  }
}
