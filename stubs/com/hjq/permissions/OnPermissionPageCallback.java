package com.hjq.permissions;

/**
 * Stand-in for the XXPermissions library (com.hjq.permissions): result of a visit to the app's
 * settings page.
 */
public interface OnPermissionPageCallback {

    /**
     * Every permission is granted after the user came back.
     */
    void onGranted();

    /**
     * At least one permission is still missing after the user came back.
     */
    void onDenied();
}
