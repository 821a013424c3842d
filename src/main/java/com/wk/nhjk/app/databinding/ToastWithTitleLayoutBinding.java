/*
 * Inflates or wraps the toast layout that has a title and a content text, and exposes its root
 * RelativeLayout and both TextViews as fields. Callers either call inflate, which inflates the
 * layout and passes the result to bind, or call bind directly on a view that is already inflated.
 * bind looks up both children and throws at once if either one is absent.
 */
package com.wk.nhjk.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;

public final class ToastWithTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView toastContentTv;

    @NonNull
    public final TextView toastTitle;

    /**
     * Private, so every instance comes from bind, which has already checked that both views exist.
     */
    private ToastWithTitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView toastContentTv,
            @NonNull TextView toastTitle) {
        this.rootView = rootView;
        this.toastContentTv = toastContentTv;
        this.toastTitle = toastTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters; attaching happens through the explicit addView below, and only when
        // requested.
        View root = inflater.inflate(R.layout.toast_with_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastWithTitleLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup writes its ID into id before searching. After a break, id therefore names
        // the first missing view, and that ID is turned into a resource name for the exception
        // message.
        missingId: {
            id = R.id.toast_content_tv;
            TextView toastContentTv = rootView.findViewById(id);
            if (toastContentTv == null) {
                break missingId;
            }

            id = R.id.toast_title;
            TextView toastTitle = rootView.findViewById(id);
            if (toastTitle == null) {
                break missingId;
            }

            // The root is cast, so bind needs a view whose root is a RelativeLayout.
            return new ToastWithTitleLayoutBinding((RelativeLayout) rootView, toastContentTv, toastTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
