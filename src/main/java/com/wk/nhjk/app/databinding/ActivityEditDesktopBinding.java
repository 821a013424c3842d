/*
 * Binds the edit-desktop layout: a root LinearLayout, an exit text and a RecyclerView. Inflation
 * goes through bind, which checks each child by id in turn. It throws with the resource name of
 * the first missing one instead of returning a partial binding.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;

public final class ActivityEditDesktopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView exitEdit;

    @NonNull
    public final RecyclerView recyclerview;

    private ActivityEditDesktopBinding(@NonNull LinearLayout rootView, @NonNull TextView exitEdit,
            @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.exitEdit = exitEdit;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditDesktopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditDesktopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so the addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_desktop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditDesktopBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be reported by name.
        int id;
        // The ids here match the field names exactly, exitEdit and recyclerview; a missing
        // exitEdit stops the search before the RecyclerView lookup.
        missingId: {
            id = R.id.exitEdit;
            TextView exitEdit = rootView.findViewById(id);
            if (exitEdit == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            // Requires rootView to be a LinearLayout, else the cast throws.
            return new ActivityEditDesktopBinding((LinearLayout) rootView, exitEdit, recyclerview);
        }
        // Here id holds the lookup that broke out, and getResourceName turns it into a readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
