/*
 * Holds typed references to the notice dialog layout: its root LinearLayout, cancel and confirm
 * RoundButtons, a JustifyTextView for the content, an image and a title TextView. The inflate
 * methods build the view tree from dialog_notice and pass it to bind. bind finds the five views by
 * id in a fixed order and throws at the first one missing, naming its id.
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
import com.wk.nhjk.app.view.JustifyTextView;
import com.wk.nhjk.app.view.RoundButton;

/**
 * Use the static factory methods to create instances of DialogNoticeBinding from inflated views.
 *
 * <p><strong>Layout Variables:</strong></p>
 *
 * <ul>
 *     <li>{@code cancelButton} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 *     <li>{@code confirmButton} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 *     <li>{@code nanhaiNoticeContent} - Instance of {@link com.wk.nhjk.app.view.JustifyTextView}</li>
 *     <li>{@code nanhaiNoticeImg} - Instance of {@link android.widget.ImageView}</li>
 *     <li>{@code nanhaiNoticeTitle} - Instance of {@link android.widget.TextView}</li>
 * </ul>
 */
public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton cancelButton;

  @NonNull
  public final RoundButton confirmButton;

  @NonNull
  public final JustifyTextView nanhaiNoticeContent;

  @NonNull
  public final ImageView nanhaiNoticeImg;

  @NonNull
  public final TextView nanhaiNoticeTitle;

  /**
   * The constructor is private, so every instance comes from bind with all five views already
   * found.
   */
  private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull RoundButton cancelButton,
      @NonNull RoundButton confirmButton, @NonNull JustifyTextView nanhaiNoticeContent,
      @NonNull ImageView nanhaiNoticeImg, @NonNull TextView nanhaiNoticeTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.nanhaiNoticeContent = nanhaiNoticeContent;
    this.nanhaiNoticeImg = nanhaiNoticeImg;
    this.nanhaiNoticeTitle = nanhaiNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the dialog's own top view. Attaching is done
    // by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cancel, confirm, content, image, title. For example, if both the image
    // and the title are missing, the error names only nanhai_notice_img.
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

      id = R.id.nanhai_notice_content;
      // The view with this id must be a JustifyTextView. Assigning a view of another type throws
      // ClassCastException.
      JustifyTextView nanhaiNoticeContent = rootView.findViewById(id);
      if (nanhaiNoticeContent == null) {
        break missingId;
      }

      id = R.id.nanhai_notice_img;
      ImageView nanhaiNoticeImg = rootView.findViewById(id);
      if (nanhaiNoticeImg == null) {
        break missingId;
      }

      id = R.id.nanhai_notice_title;
      TextView nanhaiNoticeTitle = rootView.findViewById(id);
      if (nanhaiNoticeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogNoticeBinding((LinearLayout) rootView, cancelButton, confirmButton,
          nanhaiNoticeContent, nanhaiNoticeImg, nanhaiNoticeTitle);
    }
    // This is reached only after a break, with id set to the first lookup that returned null.
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
