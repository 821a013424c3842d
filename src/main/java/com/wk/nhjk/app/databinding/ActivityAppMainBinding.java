/*
 * Binds the app-main layout's root LinearLayout to two children, a dot container and a ViewPager.
 * inflate always inflates without attaching and then calls bind. bind finds each child by id in
 * order and throws with the resource name of the first one missing.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.wk.nhjk.app.R;

public final class ActivityAppMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutDot;

    @NonNull
    public final ViewPager viewPager;

    private ActivityAppMainBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutDot, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.layoutDot = layoutDot;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here and is added to afterwards, so it must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppMainBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be reported by name.
        int id;
        // If layout_dot is missing, the view pager is never looked up; control jumps straight to
        // the throw with id still set to R.id.layout_dot.
        missingId: {
            id = R.id.layout_dot;
            LinearLayout layoutDot = rootView.findViewById(id);
            if (layoutDot == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Succeeds only when rootView is itself a LinearLayout.
            return new ActivityAppMainBinding((LinearLayout) rootView, layoutDot, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
