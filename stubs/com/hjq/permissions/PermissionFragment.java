package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XXPermissions library (com.hjq.permissions): a view-less fragment that asks the
 * platform (a permission request or the settings page) and removes itself when the answer is back.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_PERMISSIONS = 1024;
    private static final int REQUEST_SETTINGS = 1025;

    private List<String> mPermissions;
    private List<String> mDenied;
    private OnPermissionCallback mCallback;
    private OnPermissionPageCallback mPageCallback;

    static void request(FragmentActivity activity, List<String> permissions, List<String> denied, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = new ArrayList<>(permissions);
        fragment.mDenied = denied;
        fragment.mCallback = callback;
        fragment.attach(activity);
    }

    static void openSettings(FragmentActivity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = new ArrayList<>(permissions);
        fragment.mPageCallback = callback;
        fragment.attach(activity);
    }

    private void attach(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, null).commitAllowingStateLoss();
    }

    private void detach() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Re-created by the system without its request: nothing to answer.
            detach();
        } else if (mCallback != null) {
            requestPermissions(mDenied.toArray(new String[0]), REQUEST_PERMISSIONS);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
            startActivityForResult(intent, REQUEST_SETTINGS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || mCallback == null) {
            return;
        }
        FragmentActivity activity = requireActivity();
        List<String> denied = XXPermissions.getDenied(activity, mPermissions);
        // When any permission is still missing, this stub calls only onDenied, so onGranted here
        // always gets all true; the XXPermissions library also reports the granted part of a
        // partial grant through onGranted with all false.
        if (denied.isEmpty()) {
            mCallback.onGranted(mPermissions, true);
        } else {
            mCallback.onDenied(denied, XXPermissions.isPermanentDenied(activity, denied));
        }
        mCallback = null;
        detach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_SETTINGS || mPageCallback == null) {
            return;
        }
        if (XXPermissions.isGranted(requireContext(), mPermissions.toArray(new String[0]))) {
            mPageCallback.onGranted();
        } else {
            mPageCallback.onDenied();
        }
        mPageCallback = null;
        detach();
    }
}
