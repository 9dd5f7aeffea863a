/*
 * Plays the pick_up ringtone while a call rings, optionally with a two-second vibration, and stops
 * it; one MediaPlayer is held between startCalling and stopCalling.
 */
package com.garrenex.android.rtc.room.call;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.garrenex.android.App;
import com.garrenex.android.R;
import com.garrenex.android.framework.utils.LogUtils;

public class CallingBellFeature {

    private MediaPlayer mediaPlayer;

    public void startCalling(boolean vibrate) {
        // If a ring is already playing the call does nothing, so repeated starts neither vibrate
        // again nor start a second player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
        if (vibrate) {
            vibrate();
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.pick_up);
            // MediaPlayer.create returns null when the resource cannot be prepared, and then
            // nothing plays.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception exception) {
            LogUtils.e("CallingBellFeature", "startCalling", exception);
        }
    }

    public void stopCalling() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Cleared even when no player exists, so the next startCalling builds a fresh player.
        mediaPlayer = null;
    }

    private void vibrate() {
        try {
            Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later take a VibrationEffect, and older releases use the plain duration
            // overload; both vibrate for 2000 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(2 * 1000L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(2 * 1000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
