/*
 * Maps each of the app's eleven binding layouts to its binding class and back. The static block
 * fills two mirror tables of layout id and root tag. getDataBinder checks the inflated root's tag
 * against its table before building the matching *BindingImpl. getLayoutId reads the reverse
 * table, and convertBrIdToString names the variable ids.
 */
package com.wk.nhjk.app;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wk.nhjk.app.databinding.ActivityLocalApplicationBindingImpl;
import com.wk.nhjk.app.databinding.ActivitySettingBindingImpl;
import com.wk.nhjk.app.databinding.ActivityTest2BindingImpl;
import com.wk.nhjk.app.databinding.DialogUseragreementBindingImpl;
import com.wk.nhjk.app.databinding.EmptyViewBindingImpl;
import com.wk.nhjk.app.databinding.ItemAppBindingImpl;
import com.wk.nhjk.app.databinding.ItemEditAppBindingImpl;
import com.wk.nhjk.app.databinding.ItemLocalAppBindingImpl;
import com.wk.nhjk.app.databinding.NanhaiWeatherViewBindingImpl;
import com.wk.nhjk.app.databinding.NanhaiWeatherWithAdViewBindingImpl;
import com.wk.nhjk.app.databinding.ReclyviewPageBindingImpl;

import java.util.HashMap;

/**
 * The app's data-binding mapper: layout id to its *BindingImpl, checked against the root tag
 * "layout/<name>_0" that the layout carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id to the tag its root must carry; its keys are also the set of layouts this mapper
   * accepts.
   */
  private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();
  /**
   * Reverse of LAYOUT_TAGS, filled by the same put call so the two tables stay in step.
   */
  private static final HashMap<String, Integer> TAG_LAYOUTS = new HashMap<>();
  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  static {
    put(R.layout.activity_local_application, "layout/activity_local_application_0");
    put(R.layout.activity_setting, "layout/activity_setting_0");
    put(R.layout.activity_test2, "layout/activity_test2_0");
    put(R.layout.dialog_useragreement, "layout/dialog_useragreement_0");
    put(R.layout.empty_view, "layout/empty_view_0");
    put(R.layout.item_app, "layout/item_app_0");
    put(R.layout.item_edit_app, "layout/item_edit_app_0");
    put(R.layout.item_local_app, "layout/item_local_app_0");
    put(R.layout.nanhai_weather_view, "layout/nanhai_weather_view_0");
    put(R.layout.nanhai_weather_with_ad_view, "layout/nanhai_weather_with_ad_view_0");
    put(R.layout.reclyview_page, "layout/reclyview_page_0");
    // Variable ids as ActivitySettingBindingImpl.setVariable uses them.
    BR_NAMES.put(0, "_all");
    BR_NAMES.put(1, "onClick");
    BR_NAMES.put(2, "viewModel");
  }

  /**
   * Writes both directions at once; a repeated id or tag would overwrite the earlier entry in each
   * table.
   */
  private static void put(int layoutId, String tag) {
    LAYOUT_TAGS.put(layoutId, tag);
    TAG_LAYOUTS.put(tag, layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null here means the layout is not one of this app's, and returning null lets a merging
    // mapper move on to its other mappers.
    String expected = LAYOUT_TAGS.get(layoutId);
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      // A root without a tag cannot be checked, so it is treated as an error rather than as an
      // unknown layout.
      throw new RuntimeException("view must have a tag");
    }
    // Example: asking for R.layout.item_app with a root tagged "layout/empty_view_0" fails here,
    // and the message names item_app and the tag received.
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId) + " is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_local_application) return new ActivityLocalApplicationBindingImpl(component, view);
    if (layoutId == R.layout.activity_setting) return new ActivitySettingBindingImpl(component, view);
    if (layoutId == R.layout.activity_test2) return new ActivityTest2BindingImpl(component, view);
    if (layoutId == R.layout.dialog_useragreement) return new DialogUseragreementBindingImpl(component, view);
    if (layoutId == R.layout.empty_view) return new EmptyViewBindingImpl(component, view);
    if (layoutId == R.layout.item_app) return new ItemAppBindingImpl(component, view);
    if (layoutId == R.layout.item_edit_app) return new ItemEditAppBindingImpl(component, view);
    if (layoutId == R.layout.item_local_app) return new ItemLocalAppBindingImpl(component, view);
    if (layoutId == R.layout.nanhai_weather_view) return new NanhaiWeatherViewBindingImpl(component, view);
    if (layoutId == R.layout.nanhai_weather_with_ad_view) return new NanhaiWeatherWithAdViewBindingImpl(component, view);
    // Only R.layout.reclyview_page reaches this line, because the LAYOUT_TAGS check admits just
    // the eleven ids and the ten tests above take the other ten.
    return new ReclyviewPageBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this app has a <merge> root, so none binds several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0; for example, "layout/item_app_0" gives R.layout.item_app.
    Integer layoutId = tag == null ? null : TAG_LAYOUTS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 2 give "_all", "onClick" and "viewModel"; any other id gives null.
    return BR_NAMES.get(localId);
  }
}
