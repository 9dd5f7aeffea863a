/*
 * Stands in for XXPermissions: asks the Android permission API for a set of permissions and reports
 * which were granted or denied. Ordinary permissions go through the system dialog, the three
 * special ones (see Permission) through their settings page; both are driven by a headless
 * PermissionFragment added to the activity (any activity). What is already held is answered at once.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    private static final List<String> SPECIAL = Arrays.asList(Permission.NOTIFICATION_SERVICE,
            Permission.SYSTEM_ALERT_WINDOW, Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {};

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... names) {
        for (String name : names) if (!permissions.contains(name)) permissions.add(name);
        return this;
    }

    public XXPermissions permission(List<String> names) { return permission(names.toArray(new String[0])); }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) permission(group);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) if (!isGranted(context, p)) missing.add(p);
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) throw new IllegalArgumentException("XXPermissions needs an activity to ask for " + missing);
        interceptor.launchPermissionRequest(activity, missing, () ->
                PermissionFragment.launch(activity, missing, denied -> {
                    List<String> granted = new ArrayList<>(permissions);
                    granted.removeAll(denied);
                    if (!granted.isEmpty() || denied.isEmpty()) callback.onGranted(granted, denied.isEmpty());
                    if (!denied.isEmpty()) interceptor.deniedPermissionRequest(activity, denied, isDoNotAskAgain(activity, denied), callback);
                }));
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) if (!isGranted(context, name)) return false;
        return true;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) if (!isGranted(context, group)) return false;
        return true;
    }

    /** Opens the app's settings page for the permissions; the callback tells the outcome on return. */
    public static void startPermissionActivity(Activity activity, List<String> names, OnPermissionPageCallback callback) {
        PermissionFragment.openSettings(activity, names, denied -> {
            if (callback == null) return;
            if (denied.isEmpty()) callback.onGranted();
            else callback.onDenied();
        });
    }

    static boolean isGranted(Context context, String name) {
        switch (name) {
            case Permission.NOTIFICATION_SERVICE:
                return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
            case Permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                return context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName());
            default:
                return context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** After a refusal, the system no longer asks for a permission when it gives no rationale. */
    private static boolean isDoNotAskAgain(Activity activity, List<String> denied) {
        for (String p : denied) if (!SPECIAL.contains(p) && !activity.shouldShowRequestPermissionRationale(p)) return true;
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static List<String> denied(Context context, List<String> names) {
        List<String> denied = new ArrayList<>();
        for (String p : names) if (!isGranted(context, p)) denied.add(p);
        return Collections.unmodifiableList(denied);
    }
}
