/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.utils.RongUtils: whether a phone call holds the
 * microphone.
 */
package io.rong.imkit.utils;

import android.content.Context;
import android.media.AudioManager;

public final class RongUtils {
    private RongUtils() {
    }

    public static boolean phoneIsInUse(Context context) {
        AudioManager audio = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getMode() == AudioManager.MODE_IN_CALL;
    }
}
