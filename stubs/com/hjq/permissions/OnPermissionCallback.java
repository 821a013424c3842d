package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the XXPermissions library (com.hjq.permissions): the answer to a permission request.
 */
public interface OnPermissionCallback {

    /**
     * All asked permissions are granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some asked permissions are still missing; never is true when the platform will not ask again
     * for one of them.
     */
    void onDenied(List<String> permissions, boolean never);
}
