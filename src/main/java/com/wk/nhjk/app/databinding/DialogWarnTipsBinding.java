/*
 * Holds direct references to the LinearLayout root and four child views of the dialog_warn_tips
 * layout. inflate creates the layout unattached, adds it to the parent only when asked, and hands
 * the root to bind. bind checks the four ids in order and either builds the holder through the
 * private constructor or throws, naming the first missing id. The fields are final, so a holder
 * stays tied to the tree it was bound from.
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
import com.wk.nhjk.app.view.JustifyTextView;
import com.wk.nhjk.app.view.RoundButton;

public final class DialogWarnTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton cancelButton;

  @NonNull
  public final RoundButton confirmButton;

  @NonNull
  public final JustifyTextView nanhaiCommonContent;

  @NonNull
  public final TextView nanhaiCommonTitle;

  private DialogWarnTipsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton cancelButton, @NonNull RoundButton confirmButton,
      @NonNull JustifyTextView nanhaiCommonContent, @NonNull TextView nanhaiCommonTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.nanhaiCommonContent = nanhaiCommonContent;
    this.nanhaiCommonTitle = nanhaiCommonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarnTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root comes back unattached, and no parent resolves its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarnTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout root itself rather
    // than the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_warn_tips, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarnTipsBinding bind(@NonNull View rootView) {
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

      id = R.id.nanhai_common_content;
      JustifyTextView nanhaiCommonContent = rootView.findViewById(id);
      if (nanhaiCommonContent == null) {
        break missingId;
      }

      id = R.id.nanhai_common_title;
      TextView nanhaiCommonTitle = rootView.findViewById(id);
      if (nanhaiCommonTitle == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout; another root type throws
      // ClassCastException.
      return new DialogWarnTipsBinding((LinearLayout) rootView, cancelButton, confirmButton,
          nanhaiCommonContent, nanhaiCommonTitle);
    }
    // id holds the last id tried; with cancel_button and confirm_button present but
    // nanhai_common_content absent, the message reports nanhai_common_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
