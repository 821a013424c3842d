/*
 * Wraps the about-us layout: a root LinearLayout plus four TextViews, a RoundButton and an
 * ImageView, exposed as final fields. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It either returns a complete binding or throws, naming the first
 * id it could not find, so a caller never receives a binding with a null field.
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
import com.wk.nhjk.app.view.RoundButton;

public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView channelTv;

    @NonNull
    public final RoundButton nanhaiAppConfirmBtn;

    @NonNull
    public final TextView nanhaiAppName;

    @NonNull
    public final TextView nanhaiAppOldVersion;

    @NonNull
    public final TextView nanhaiAppVersion;

    @NonNull
    public final ImageView nanhaiLogo;

    /**
     * Private, so a binding can only come from bind, after every view has been found.
     */
    private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView channelTv,
                                   @NonNull RoundButton nanhaiAppConfirmBtn,
                                   @NonNull TextView nanhaiAppName, @NonNull TextView nanhaiAppOldVersion,
                                   @NonNull TextView nanhaiAppVersion, @NonNull ImageView nanhaiLogo) {
        this.rootView = rootView;
        this.channelTv = channelTv;
        this.nanhaiAppConfirmBtn = nanhaiAppConfirmBtn;
        this.nanhaiAppName = nanhaiAppName;
        this.nanhaiAppOldVersion = nanhaiAppOldVersion;
        this.nanhaiAppVersion = nanhaiAppVersion;
        this.nanhaiLogo = nanhaiLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent only supplies layout params. Attaching
        // happens afterwards, so attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so a missing view can be reported by name.
        int id;
        // A break leaves this block and skips the constructor call. For example, if
        // nanhai_app_name is absent, the first two lookups succeed, id still equals
        // R.id.nanhai_app_name when the break runs, and the exception below names that entry.
        missingId:
        {
            id = R.id.channel_tv;
            TextView channelTv = rootView.findViewById(id);
            if (channelTv == null) {
                break missingId;
            }

            id = R.id.nanhai_app_confirm_btn;
            RoundButton nanhaiAppConfirmBtn = rootView.findViewById(id);
            if (nanhaiAppConfirmBtn == null) {
                break missingId;
            }

            id = R.id.nanhai_app_name;
            TextView nanhaiAppName = rootView.findViewById(id);
            if (nanhaiAppName == null) {
                break missingId;
            }

            id = R.id.nanhai_app_old_version;
            TextView nanhaiAppOldVersion = rootView.findViewById(id);
            if (nanhaiAppOldVersion == null) {
                break missingId;
            }

            id = R.id.nanhai_app_version;
            TextView nanhaiAppVersion = rootView.findViewById(id);
            if (nanhaiAppVersion == null) {
                break missingId;
            }

            id = R.id.nanhai_logo;
            ImageView nanhaiLogo = rootView.findViewById(id);
            if (nanhaiLogo == null) {
                break missingId;
            }

            // The cast requires the given root itself to be a LinearLayout; any other view type
            // throws ClassCastException here.
            return new ActivityAboutUsBinding((LinearLayout) rootView, channelTv, nanhaiAppConfirmBtn,
                    nanhaiAppName, nanhaiAppOldVersion, nanhaiAppVersion, nanhaiLogo);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
