/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.utils.TimeUtils: formats a time as chat rows show it.
 */
package io.rong.imkit.utils;

import android.content.Context;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String formatData(Context context, long time) {
        return RongDateUtils.getConversationFormatDate(time, context);
    }
}
