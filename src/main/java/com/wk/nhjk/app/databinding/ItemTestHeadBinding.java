/*
 * Binds the test-head layout, a LinearLayout root with one required text view, through the same
 * inflate-then-bind path as the other view bindings.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;

public final class ItemTestHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView testTvHead;

  /**
   * Private, so instances come only from bind, after the text view has been found.
   */
  private ItemTestHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView testTvHead) {
    this.rootView = rootView;
    this.testTvHead = testTvHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent gives only layout params; a true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.item_test_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestHeadBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.test_tv_head;
      TextView testTvHead = rootView.findViewById(id);
      if (testTvHead == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemTestHeadBinding((LinearLayout) rootView, testTvHead);
    }
    // Reached only by the break, with id naming test_tv_head, the single view this layout
    // requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
