/*
 * Holds typed references to the activity_test layout's root LinearLayout, five RoundButtons, a
 * clear-log Button and a result TextView. The inflate methods create the view tree and pass it to
 * bind. bind looks up all seven views by id in a fixed order and stops at the first one missing,
 * reporting that id.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.view.RoundButton;

/**
 * Use the static factory methods to create instances of ActivityTestBinding from inflated views.
 *
 * <p><strong>Layout Variables:</strong></p>
 *
 * <ul>
 *     <li>{@code add} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 *     <li>{@code clearlog} - Instance of {@link android.widget.Button}</li>
 *     <li>{@code delete} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 *     <li>{@code deleteAll} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 *     <li>{@code insert} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 *     <li>{@code query} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 *     <li>{@code result} - Instance of {@link android.widget.TextView}</li>
 * </ul>
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton add;

  @NonNull
  public final Button clearlog;

  @NonNull
  public final RoundButton delete;

  @NonNull
  public final RoundButton deleteAll;

  @NonNull
  public final RoundButton insert;

  @NonNull
  public final RoundButton query;

  @NonNull
  public final TextView result;

  /**
   * The constructor is private, so a holder exists only after bind has found all seven views.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull RoundButton add,
      @NonNull Button clearlog, @NonNull RoundButton delete, @NonNull RoundButton deleteAll,
      @NonNull RoundButton insert, @NonNull RoundButton query, @NonNull TextView result) {
    this.rootView = rootView;
    this.add = add;
    this.clearlog = clearlog;
    this.delete = delete;
    this.deleteAll = deleteAll;
    this.insert = insert;
    this.query = query;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. Attaching is done by hand
    // afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: add, clearlog, delete, deleteAll, insert, query, result.
    // If several views are missing, only the first one in that order appears in the error.
    missingId: {
      id = R.id.add;
      RoundButton add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.clearlog;
      Button clearlog = rootView.findViewById(id);
      if (clearlog == null) {
        break missingId;
      }

      id = R.id.delete;
      RoundButton delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.deleteAll;
      RoundButton deleteAll = rootView.findViewById(id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.insert;
      RoundButton insert = rootView.findViewById(id);
      if (insert == null) {
        break missingId;
      }

      id = R.id.query;
      RoundButton query = rootView.findViewById(id);
      if (query == null) {
        break missingId;
      }

      // The result lookup is the last check. Once it succeeds, all seven references are non-null.
      id = R.id.result;
      TextView result = rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityTestBinding((LinearLayout) rootView, add, clearlog, delete, deleteAll,
          insert, query, result);
    }
    // This code runs only after a break, with id holding the failing lookup. The resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
