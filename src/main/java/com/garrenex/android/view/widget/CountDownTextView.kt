/*
 * Shows a countdown as the view's text. In SEC_STYLE it shows whole hours, minutes or seconds,
 * updated every second. In other styles it shows hh:mm:ss plus tenths, updated every 100 ms.
 * setTime cancels any running timer and starts a new one. When the timer runs out, the view clears
 * its text and runs the caller's action. Detaching from the window cancels the timer, so the
 * action does not run for a view that has left the window.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.TimeUnit

class CountDownTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {


    companion object {
        public const val SEC_STYLE = 256
        public const val FAST_STYLE = 257
    }

    /**
     * 用于展示倒计时
     *
     * @param time  时间，单位:毫秒
     * @param onFinishAction 倒计时完成后的动作
     */
    private var style: Int = SEC_STYLE
    private var timer: CountDownTimer? = null
    public fun setTime(
        time: Long,
        style: Int,
        onFinishAction: () -> Unit
    ) {
        this.style = style
        // Cancelling the old timer also drops its onFinishAction, so only the latest callback can
        // fire.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        var m = 1000L
        if (style == FAST_STYLE) {
            m = 100L
        }
        // The extra 50 ms keeps the first tick on the starting second even though the division
        // truncates: 60000 ms becomes 60050 and the first tick reads 1分钟.
        timer = object : CountDownTimer(time + 50, m) {
            override fun onTick(millisUntilFinished: Long) {
                if (style == SEC_STYLE)
                    text = formatTimeRemaining(millisUntilFinished)
                else
                    text = formatDuration(millisUntilFinished)
            }

            override fun onFinish() {
                // The text is cleared before the callback, so the action sees an empty label.
                text = ""
                onFinishAction()
            }
        }.also { it.start() }
    }

    /**
     * Uses the same truncating thresholds: 7200000 ms gives 2小时, 90000 ms gives 1分钟, and anything
     * under one second gives 0秒.
     */
    internal fun formatTimeRemaining(t: Long): String {
        val totalSeconds = t / 1000
        return when {
            totalSeconds >= 3600 -> "${(totalSeconds / 3600)}小时"
            totalSeconds >= 60 -> "${(totalSeconds / 60)}分钟"
            else -> "${totalSeconds}秒"
        }
    }

    fun formatDuration(duration: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60
        // Tenths are the hundreds digit of the leftover milliseconds. For example, 1999 ms gives
        // 00:00:01.9.
        val tens = (duration % 1000) / 100
        return String.format("%02d:%02d:%02d.%d", hours, minutes, seconds, tens)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }
}
