/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.utils.PermissionCheckUtil: reads the results of a
 * permission request and tells the user when one was refused.
 */
package io.rong.imkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public final class PermissionCheckUtil {
    private PermissionCheckUtil() {
    }

    /** True when the result arrays do not fit together (a request the system cut short). */
    public static boolean checkPermissionResultIncompatible(String[] permissions, int[] grantResults) {
        return permissions == null || grantResults == null || permissions.length != grantResults.length;
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null) return false;
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void showRequestPermissionFailedAlter(Context context, String[] permissions, int[] grantResults) {
        if (context == null) return;
        StringBuilder refused = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) refused.append(' ').append(permissions[i]);
        }
        Toast.makeText(context, "权限被拒绝:" + refused, Toast.LENGTH_LONG).show();
    }
}
