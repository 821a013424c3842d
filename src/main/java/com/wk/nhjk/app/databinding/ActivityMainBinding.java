/*
 * Binds the main layout's root LinearLayout to a dot container and a ViewPager2. inflate inflates
 * without attaching, optionally adds the root to the parent, and hands it to bind. bind looks up
 * both children by id and throws with the resource name of the first one missing, rather than
 * returning a binding with a null field.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.wk.nhjk.app.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLayoutDot;

    @NonNull
    public final ViewPager2 viewpager2;

    private ActivityMainBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mainLayoutDot, @NonNull ViewPager2 viewpager2) {
        this.rootView = rootView;
        this.mainLayoutDot = mainLayoutDot;
        this.viewpager2 = viewpager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params at this point; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be reported by name.
        int id;
        // A missing main_layout_dot skips the viewpager2 lookup, leaving id on
        // R.id.main_layout_dot for the message.
        missingId: {
            id = R.id.main_layout_dot;
            LinearLayout mainLayoutDot = rootView.findViewById(id);
            if (mainLayoutDot == null) {
                break missingId;
            }

            id = R.id.viewpager2;
            ViewPager2 viewpager2 = rootView.findViewById(id);
            if (viewpager2 == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout.
            return new ActivityMainBinding((LinearLayout) rootView, mainLayoutDot, viewpager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
