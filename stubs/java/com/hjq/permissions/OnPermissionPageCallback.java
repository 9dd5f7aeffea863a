/*
 * Stands in for XXPermissions' callback of the app's settings page: on return, whether the
 * permissions are now all granted.
 */
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    void onDenied();
}
