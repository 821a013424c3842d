/*
 * Holds typed references to the loading dialog layout: its root LinearLayout, which is also
 * exposed as dialogView, a loading ImageView and a text view. The inflate methods create the view
 * tree from dialog_loading and pass it to bind. bind looks up the two child views by id and
 * throws, naming the id, if either is missing.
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
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;

/**
 * Use the static factory methods to create instances of DialogLoadingBinding from inflated views.
 *
 * <p><strong>Layout Variables:</strong></p>
 *
 * <ul>
 *     <li>{@code ivLoading} - Instance of {@link android.widget.ImageView}</li>
 *     <li>{@code tvLoadingTx} - Instance of {@link android.widget.TextView}</li>
 * </ul>
 */
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingTx;

  /**
   * rootView and dialogView are given the same object by bind.
   */
  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogView,
      @NonNull ImageView ivLoading, @NonNull TextView tvLoadingTx) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.ivLoading = ivLoading;
    this.tvLoadingTx = tvLoadingTx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so the returned root is the
    // dialog layout itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialogView is not looked up by id. It is the root cast to LinearLayout, so a root of
      // another type throws ClassCastException before any lookup runs.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_tx;
      TextView tvLoadingTx = rootView.findViewById(id);
      if (tvLoadingTx == null) {
        break missingId;
      }

      // The same root object fills both rootView and dialogView.
      return new DialogLoadingBinding((LinearLayout) rootView, dialogView, ivLoading, tvLoadingTx);
    }
    // This is reached only when the iv_loading or tv_loading_tx lookup returned null, and id holds
    // whichever one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
