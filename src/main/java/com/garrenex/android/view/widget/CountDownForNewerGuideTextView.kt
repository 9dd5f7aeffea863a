/*
 * Shows a countdown as the view's text. In SEC_STYLE it shows whole hours, minutes or seconds,
 * updated every second. In other styles it shows hh:mm:ss plus tenths, updated every 100 ms.
 * setTime cancels any running timer and starts a new one. When the timer runs out, the view shows
 * a final text that depends on the style. Detaching from the window cancels the timer.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.TimeUnit

class CountDownForNewerGuideTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {


    companion object {
        public const val SEC_STYLE = 256
        public const val FAST_STYLE = 257
    }

    /**
     * 用于展示倒计时
     *
     * @param time  时间，单位:毫秒
     */
    private var style: Int = SEC_STYLE
    /**
     * Holds the timer currently running, so setTime and onDetachedFromWindow can cancel it.
     */
    private var timer: CountDownTimer? = null
    public fun setTime(
        time: Long,
        style: Int
    ) {
        this.style = style
        // Cancelling first means only one timer writes to the text at a time.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        var m = 1000L
        if (style == FAST_STYLE) {
            m = 100L
        }
        // The 50 ms pad keeps the first truncated tick on the starting second: 10000 ms becomes
        // 10050 and the first tick reads 10秒, not 9秒.
        timer = object : CountDownTimer(time + 50, m) {
            override fun onTick(millisUntilFinished: Long) {
                // This style is the setTime parameter captured by the closure, not the field,
                // though both hold the same value.
                if (style == SEC_STYLE)
                    text = formatTimeRemaining(millisUntilFinished) + "后结束"
                else
                    text = formatDuration(millisUntilFinished) + "后过期"
            }

            override fun onFinish() {
                if (style == SEC_STYLE)
                    text = "立即领取"
                else
                    text = "已结束"
            }
        }.also { it.start() }
    }

    /**
     * Shows only the largest whole unit, truncated. For example, 3725000 ms is 3725 s, which gives
     * 1小时, and 59999 ms gives 59秒.
     */
    internal fun formatTimeRemaining(t: Long): String {
        val totalSeconds = t / 1000
        if (totalSeconds >= 3600) {
            val hours = (totalSeconds / 3600)
            return "${hours}小时"
        } else if (totalSeconds >= 60) {
            val minutes2 = (totalSeconds / 60)
            return "${minutes2}分钟"
        }
        return "${totalSeconds}秒"
    }

    fun formatDuration(duration: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60
        // Tenths come from the leftover milliseconds. 3725450 ms gives 1 hour, 62 % 60 = 2
        // minutes, 3725 % 60 = 5 seconds and 450 / 100 = 4, so the text reads 01:02:05.4.
        val tens = (duration % 1000) / 100

        return String.format("%02d:%02d:%02d.%d", hours, minutes, seconds, tens)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }
}
