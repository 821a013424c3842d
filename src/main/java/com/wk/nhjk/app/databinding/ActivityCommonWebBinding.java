/*
 * Binds the common web-page layout: a root LinearLayout, a ProgressWebView and a RelativeLayout
 * title bar with back, close and title texts. The inflate overloads inflate unattached and pass
 * the result to bind, which resolves the five children by id in a fixed order. The first null
 * lookup ends the search and raises a NullPointerException carrying that id's resource name, so
 * every returned binding has all five fields set.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.view.ProgressWebView;

public final class ActivityCommonWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressWebView nanhaiDefaultWeb;

    @NonNull
    public final TextView nanhaiDefaultWebBack;

    @NonNull
    public final TextView nanhaiDefaultWebClose;

    @NonNull
    public final TextView nanhaiDefaultWebTitle;

    @NonNull
    public final RelativeLayout nanhaiDefaultWebTitleLayout;

    /**
     * Private; bind is the only place that calls it, after every lookup has returned non-null.
     */
    private ActivityCommonWebBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressWebView nanhaiDefaultWeb, @NonNull TextView nanhaiDefaultWebBack,
            @NonNull TextView nanhaiDefaultWebClose, @NonNull TextView nanhaiDefaultWebTitle,
            @NonNull RelativeLayout nanhaiDefaultWebTitleLayout) {
        this.rootView = rootView;
        this.nanhaiDefaultWeb = nanhaiDefaultWeb;
        this.nanhaiDefaultWebBack = nanhaiDefaultWebBack;
        this.nanhaiDefaultWebClose = nanhaiDefaultWebClose;
        this.nanhaiDefaultWebTitle = nanhaiDefaultWebTitle;
        this.nanhaiDefaultWebTitleLayout = nanhaiDefaultWebTitleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by hand below, so a null parent is
        // accepted when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_common_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonWebBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be reported by name.
        int id;
        // Lookups run web view, back, close, title, then title layout. The break exits with id on
        // whichever failed first: a missing close text stops at R.id.nanhai_default_web_close even
        // if later views are also absent.
        missingId: {
            id = R.id.nanhai_default_web;
            ProgressWebView nanhaiDefaultWeb = rootView.findViewById(id);
            if (nanhaiDefaultWeb == null) {
                break missingId;
            }

            id = R.id.nanhai_default_web_back;
            TextView nanhaiDefaultWebBack = rootView.findViewById(id);
            if (nanhaiDefaultWebBack == null) {
                break missingId;
            }

            id = R.id.nanhai_default_web_close;
            TextView nanhaiDefaultWebClose = rootView.findViewById(id);
            if (nanhaiDefaultWebClose == null) {
                break missingId;
            }

            id = R.id.nanhai_default_web_title;
            TextView nanhaiDefaultWebTitle = rootView.findViewById(id);
            if (nanhaiDefaultWebTitle == null) {
                break missingId;
            }

            id = R.id.nanhai_default_web_title_layout;
            RelativeLayout nanhaiDefaultWebTitleLayout = rootView.findViewById(id);
            if (nanhaiDefaultWebTitleLayout == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout fails with ClassCastException for any other root
            // type.
            return new ActivityCommonWebBinding((LinearLayout) rootView, nanhaiDefaultWeb,
                    nanhaiDefaultWebBack, nanhaiDefaultWebClose, nanhaiDefaultWebTitle,
                    nanhaiDefaultWebTitleLayout);
        }
        // Reached only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
