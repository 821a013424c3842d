/*
 * Holds typed references to the add-application dialog layout's root LinearLayout, its close
 * ImageView and two RoundButtons. The inflate methods build the view tree from
 * dialog_add_application and pass it to bind. bind either returns a holder with all three views
 * found, or throws naming the first missing id.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.view.RoundButton;

/**
 * Use the static factory methods to create instances of DialogAddApplicationBinding from inflated views.
 *
 * <p><strong>Layout Variables:</strong></p>
 *
 * <ul>
 *     <li>{@code nanhaiAddClose} - Instance of {@link android.widget.ImageView}</li>
 *     <li>{@code nanhaiAddQuick} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 *     <li>{@code nanhaiAddTuijian} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 * </ul>
 */
public final class DialogAddApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nanhaiAddClose;

  @NonNull
  public final RoundButton nanhaiAddQuick;

  @NonNull
  public final RoundButton nanhaiAddTuijian;

  /**
   * The constructor is private, so every holder comes through bind with all views checked as
   * non-null.
   */
  private DialogAddApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nanhaiAddClose, @NonNull RoundButton nanhaiAddQuick,
      @NonNull RoundButton nanhaiAddTuijian) {
    this.rootView = rootView;
    this.nanhaiAddClose = nanhaiAddClose;
    this.nanhaiAddQuick = nanhaiAddQuick;
    this.nanhaiAddTuijian = nanhaiAddTuijian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so the returned view is the dialog root itself. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_add_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddApplicationBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up. A failed lookup breaks out of the block with that id, and
    // success returns inside the block.
    missingId: {
      id = R.id.nanhai_add_close;
      ImageView nanhaiAddClose = rootView.findViewById(id);
      if (nanhaiAddClose == null) {
        break missingId;
      }

      id = R.id.nanhai_add_quick;
      RoundButton nanhaiAddQuick = rootView.findViewById(id);
      if (nanhaiAddQuick == null) {
        break missingId;
      }

      id = R.id.nanhai_add_tuijian;
      RoundButton nanhaiAddTuijian = rootView.findViewById(id);
      if (nanhaiAddTuijian == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new DialogAddApplicationBinding((LinearLayout) rootView, nanhaiAddClose,
          nanhaiAddQuick, nanhaiAddTuijian);
    }
    // This is reached only through a break, and it turns the failing id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
