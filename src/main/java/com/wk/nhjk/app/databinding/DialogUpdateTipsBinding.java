/*
 * Holds direct references to the LinearLayout root and the eight child views of the
 * dialog_update_tips layout. Both inflate overloads inflate the layout unattached, add it to a
 * parent only when asked, and pass the root to bind. bind looks up each child by id in a fixed
 * order and either builds the holder through the private constructor or throws, naming the first
 * id it could not find. All fields are final and are set once, so an instance stays tied to the
 * tree it was bound from.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.view.RoundButton;

public final class DialogUpdateTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton cancelButton;

  @NonNull
  public final RoundButton confirmButton;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final LinearLayout downloadBtnLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final RelativeLayout downloadProgressLayout;

  @NonNull
  public final TextView downloadTipTv;

  @NonNull
  public final TextView updateDesc;

  private DialogUpdateTipsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton cancelButton, @NonNull RoundButton confirmButton,
      @NonNull ScrollView content, @NonNull LinearLayout downloadBtnLayout,
      @NonNull ProgressBar downloadProgress, @NonNull RelativeLayout downloadProgressLayout,
      @NonNull TextView downloadTipTv, @NonNull TextView updateDesc) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.content = content;
    this.downloadBtnLayout = downloadBtnLayout;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.downloadTipTv = downloadTipTv;
    this.updateDesc = updateDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned with no parent, and no container resolves
    // the layout_ attributes of its root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than the
    // parent, and bind needs that root; a given parent still supplies layout params before the
    // explicit addView below.
    View root = inflater.inflate(R.layout.dialog_update_tips, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      RoundButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      RoundButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.download_btn_layout;
      LinearLayout downloadBtnLayout = rootView.findViewById(id);
      if (downloadBtnLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_layout;
      RelativeLayout downloadProgressLayout = rootView.findViewById(id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.download_tip_tv;
      TextView downloadTipTv = rootView.findViewById(id);
      if (downloadTipTv == null) {
        break missingId;
      }

      id = R.id.updateDesc;
      TextView updateDesc = rootView.findViewById(id);
      if (updateDesc == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogUpdateTipsBinding((LinearLayout) rootView, cancelButton, confirmButton,
          content, downloadBtnLayout, downloadProgress, downloadProgressLayout, downloadTipTv,
          updateDesc);
    }
    // id still holds the value set just before the failing lookup; if cancel_button is found but
    // confirm_button is absent, the message names confirm_button. getResourceName turns the int
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
