/*
 * A short vibration, for example on each gift combo tap.
 */
package com.garrenex.android.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.garrenex.android.App

object VibratorHelper {

    fun vibrate(millis: Long) {
        val vibrator = App.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
