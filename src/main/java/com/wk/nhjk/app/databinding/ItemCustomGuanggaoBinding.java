/*
 * Holds the RelativeLayout root and two ImageViews of the item_custom_guanggao layout. inflate
 * builds the layout without attaching it, adds it to the parent on request, then passes the root
 * to bind. bind checks item_gg_close and then item_gg_img, and either builds the holder or throws,
 * naming the first missing id.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;

public final class ItemCustomGuanggaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemGgClose;

  @NonNull
  public final ImageView itemGgImg;

  private ItemCustomGuanggaoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemGgClose, @NonNull ImageView itemGgImg) {
    this.rootView = rootView;
    this.itemGgClose = itemGgClose;
    this.itemGgImg = itemGgImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomGuanggaoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root unattached, with no container resolving its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomGuanggaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of the parent, which bind requires.
    View root = inflater.inflate(R.layout.item_custom_guanggao, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomGuanggaoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_gg_close;
      ImageView itemGgClose = rootView.findViewById(id);
      if (itemGgClose == null) {
        break missingId;
      }

      id = R.id.item_gg_img;
      ImageView itemGgImg = rootView.findViewById(id);
      if (itemGgImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemCustomGuanggaoBinding((RelativeLayout) rootView, itemGgClose, itemGgImg);
    }
    // If only item_gg_img is missing, id still holds its value from the second lookup, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
