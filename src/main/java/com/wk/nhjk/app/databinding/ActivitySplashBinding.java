/*
 * Holds typed references to the splash layout's root RelativeLayout, its background image, its
 * container and its countdown RoundButton. The inflate methods build the view tree from
 * activity_splash and pass it to bind. bind finds each required view by id, then either builds the
 * holder or throws, naming the first id it could not find.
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
import com.wk.nhjk.app.view.RoundButton;

/**
 * Use the static factory methods to create instances of ActivitySplashBinding from inflated views.
 *
 * <p><strong>Layout Variables:</strong></p>
 *
 * <ul>
 *     <li>{@code splashBg} - Instance of {@link android.widget.ImageView}</li>
 *     <li>{@code splashContainer} - Instance of {@link android.widget.RelativeLayout}</li>
 *     <li>{@code splashCountdown} - Instance of {@link com.wk.nhjk.app.view.RoundButton}</li>
 * </ul>
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashBg;

  @NonNull
  public final RelativeLayout splashContainer;

  @NonNull
  public final RoundButton splashCountdown;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashBg,
      @NonNull RelativeLayout splashContainer, @NonNull RoundButton splashCountdown) {
    this.rootView = rootView;
    this.splashBg = splashBg;
    this.splashContainer = splashContainer;
    this.splashCountdown = splashCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Attaching is then done by hand, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the failing id.
    // Success returns from inside the block, so code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.splash_bg;
      ImageView splashBg = rootView.findViewById(id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splash_container;
      RelativeLayout splashContainer = rootView.findViewById(id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_countdown;
      RoundButton splashCountdown = rootView.findViewById(id);
      if (splashCountdown == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((RelativeLayout) rootView, splashBg, splashContainer,
          splashCountdown);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
