/*
 * Stands in for XXPermissions' request callback: onGranted with the granted ones (allGranted when
 * nothing was refused), onDenied with the refused ones (doNotAskAgain when the system will no
 * longer ask for some of them).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
