/*
 * Turns a list of Android permission strings, such as the denied ones, into one user-facing text.
 * permissionsToNames maps each permission to a localized group name, merges permissions of the
 * same group and drops unknown ones. listToString joins those names with "、", and
 * getPermissionString chains the two. Some names depend on the running SDK level, so the same
 * input can give different text on different devices.
 */
package com.garrenex.android.framework.common.init;

import android.content.Context;
import android.os.Build;

import com.garrenex.android.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限名称、说明相关类
 */
public final class PermissionNameConvert {

    /**
     * 根据权限请求结果获取名称
     */
    public static String getPermissionString(Context context, List<String> deniedList) {
        // A null or empty deniedList, or one holding only unrecognized permissions, gives no
        // names, so the result is the common_permission_unknown string.
        List<String> permissionNames = permissionsToNames(context, deniedList);
        return listToString(context, permissionNames);
    }

    /**
     * 集合转字符串
     */
    public static String listToString(Context context, List<String> list) {
        // Empty or null input returns the unknown-permission text, never an empty string.
        if (list == null || list.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String s : list) {
            // The separator goes before every item except the first, so [A, B, C] becomes "A、B、C"
            // with no trailing separator.
            if (builder.length() == 0) {
                builder.append(s);
            } else {
                builder.append("、").append(s);
            }
        }
        return builder.toString();
    }

    /**
     * 将危险权限组名称分组，兼容低版本
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        // Names keep the order in which they first appear, and each is added once because every
        // branch checks contains before adding; for example [CAMERA, READ_EXTERNAL_STORAGE,
        // READ_MEDIA_IMAGES] yields [camera, storage].
        List<String> result = new ArrayList<>();
        // A null context or a null list returns an empty list, not null.
        if (context == null) {
            return result;
        }
        if (permissions == null) {
            return result;
        }

        for (String permission : permissions) {
            // Elements must be non-null, because switching on a null String throws
            // NullPointerException. Matching is exact and case-sensitive.
            switch (permission) {
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "android.permission.USE_SIP":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    // All phone-related permissions, voicemail included, collapse into one phone
                    // name.
                    String stringPhone = context.getString(R.string.common_permission_phone);
                    if (!result.contains(stringPhone)) {
                        result.add(stringPhone);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String stringAlert = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!result.contains(stringAlert)) {
                        result.add(stringAlert);
                    }
                    break;

                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String installApps = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!result.contains(installApps)) {
                        result.add(installApps);
                    }
                    break;
                // Reading and writing the calendar share one calendar name.
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    String stringCalendar = context.getString(R.string.common_permission_calendar);
                    if (!result.contains(stringCalendar)) {
                        result.add(stringCalendar);
                    }
                    break;

                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    String stringCallLog;
                    // From Android 10 (Q) call-log permissions get their own name. Below it they
                    // reuse the phone name, so on older devices they merge with any phone-group
                    // entry already in the list.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        stringCallLog = context.getString(R.string.common_permission_call_logs);
                    } else {
                        stringCallLog = context.getString(R.string.common_permission_phone);
                    }
                    if (!result.contains(stringCallLog)) {
                        result.add(stringCallLog);
                    }
                    break;

                // The background variant of body sensors shares the same name as the foreground
                // one.
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    String sensors = context.getString(R.string.common_permission_body_sensors);
                    if (!result.contains(sensors)) {
                        result.add(sensors);
                    }
                    break;

                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Below Android 10 this permission adds nothing, so it is left out of the
                    // text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String accessMedia = context.getString(R.string.common_permission_access_media_location);
                        if (!result.contains(accessMedia)) {
                            result.add(accessMedia);
                        }
                    }
                    break;

                // Read and write external storage, and Android 13's read-images media access,
                // share one storage name at every SDK level.
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.READ_MEDIA_IMAGES":
                    String stringStorage = context.getString(R.string.common_permission_storage);
                    if (!result.contains(stringStorage)) {
                        result.add(stringStorage);
                    }
                    break;

                case "android.permission.CAMERA":
                    String stringCamera = context.getString(R.string.common_permission_camera);
                    if (!result.contains(stringCamera)) {
                        result.add(stringCamera);
                    }
                    break;

                case "android.permission.RECORD_AUDIO":
                    String microphone = context.getString(R.string.common_permission_microphone);
                    if (!result.contains(microphone)) {
                        result.add(microphone);
                    }
                    break;
                case "android.permission.BLUETOOTH_ADVERTISE":
                case "android.permission.BLUETOOTH_SCAN":
                case "android.permission.BLUETOOTH_CONNECT":
                    // Bluetooth permissions are named only from Android 12 (S); on older levels
                    // they add nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        String nearbyDevices = context.getString(R.string.common_permission_nearby_devices);
                        if (!result.contains(nearbyDevices)) {
                            result.add(nearbyDevices);
                        }
                    }
                    break;

                // GET_ACCOUNTS is grouped under the contacts name together with reading and
                // writing contacts.
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                    String stringContacts = context.getString(R.string.common_permission_contacts);
                    if (!result.contains(stringContacts)) {
                        result.add(stringContacts);
                    }
                    break;

                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    String stringLocation;
                    // The background-location name is chosen only on Android 10 and above when the
                    // input holds neither fine nor coarse location, meaning background was
                    // requested alone. [ACCESS_BACKGROUND_LOCATION] gives the background name.
                    // [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gives only the plain
                    // location name, because both iterations pick it and the second is
                    // deduplicated.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                            (!permissions.contains("android.permission.ACCESS_FINE_LOCATION") &&
                                    !permissions.contains("android.permission.ACCESS_COARSE_LOCATION"))) {
                        stringLocation = context.getString(R.string.common_permission_location_background);
                    } else {
                        stringLocation = context.getString(R.string.common_permission_location);
                    }
                    if (!result.contains(stringLocation)) {
                        result.add(stringLocation);
                    }
                    break;

                case "android.permission.ACTIVITY_RECOGNITION":
                    String activityRecognition;
                    // From Android 11 (R) the api30 wording is used, otherwise the api29 one;
                    // either way it gives a single entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        activityRecognition = context.getString(R.string.common_permission_activity_recognition_api30);
                    } else {
                        activityRecognition = context.getString(R.string.common_permission_activity_recognition_api29);
                    }
                    if (!result.contains(activityRecognition)) {
                        result.add(activityRecognition);
                    }
                    break;

                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    String doNotDisturbAccess = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!result.contains(doNotDisturbAccess)) {
                        result.add(doNotDisturbAccess);
                    }
                    break;

                case "android.permission.NOTIFICATION_SERVICE":
                    String allowNotifications = context.getString(R.string.common_permission_allow_notifications);
                    if (!result.contains(allowNotifications)) {
                        result.add(allowNotifications);
                    }
                    break;

                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    String allowNotificationsAccess = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!result.contains(allowNotificationsAccess)) {
                        result.add(allowNotificationsAccess);
                    }
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // All-file access is named only from Android 11 (R); below it the permission
                    // adds nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String allFileAccess = context.getString(R.string.common_permission_all_file_access);
                        if (!result.contains(allFileAccess)) {
                            result.add(allFileAccess);
                        }
                    }
                    break;

                case "android.permission.PACKAGE_USAGE_STATS":
                    String appsWithUsageAccess = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!result.contains(appsWithUsageAccess)) {
                        result.add(appsWithUsageAccess);
                    }
                    break;

                case "android.permission.PICTURE_IN_PICTURE":
                    String pictureInPicture = context.getString(R.string.common_permission_picture_in_picture);
                    if (!result.contains(pictureInPicture)) {
                        result.add(pictureInPicture);
                    }
                    break;

                case "android.permission.BIND_VPN_SERVICE":
                    String vpnService = context.getString(R.string.common_permission_vpn);
                    if (!result.contains(vpnService)) {
                        result.add(vpnService);
                    }
                    break;

                case "android.permission.WRITE_SETTINGS":
                    String modifySystemSettings = context.getString(R.string.common_permission_modify_system_settings);
                    if (!result.contains(modifySystemSettings)) {
                        result.add(modifySystemSettings);
                    }
                    break;

                // This key does not use the android.permission prefix and is matched exactly as
                // written.
                case "com.android.permission.GET_INSTALLED_APPS":
                    String getInstalledApps = context.getString(R.string.common_permission_get_installed_apps);
                    if (!result.contains(getInstalledApps)) {
                        result.add(getInstalledApps);
                    }
                    break;

                // Special-access permissions such as battery optimization and exact alarms each
                // have their own single name, with no SDK check.
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    String ignoreBatteryOptimize = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!result.contains(ignoreBatteryOptimize)) {
                        result.add(ignoreBatteryOptimize);
                    }
                    break;

                case "android.permission.SCHEDULE_EXACT_ALARM":
                    String alarmsReminders = context.getString(R.string.common_permission_alarms_reminders);
                    if (!result.contains(alarmsReminders)) {
                        result.add(alarmsReminders);
                    }
                    break;

                // All SMS, MMS and WAP push permissions share one SMS name.
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.READ_SMS":
                    String stringSMS = context.getString(R.string.common_permission_sms);
                    if (!result.contains(stringSMS)) {
                        result.add(stringSMS);
                    }
                    break;
                // Unrecognized permissions add nothing, so a list of only unknown ones produces an
                // empty result.
                default:
                    break;
            }
        }
        // The returned list is a new ArrayList created on each call.
        return result;
    }
}
