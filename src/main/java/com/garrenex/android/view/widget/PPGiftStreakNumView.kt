/*
 * Animates a counter label through numbers shown as ×N, one at a time. Values wait in numberQueue,
 * and each UPDATE_NUMBER message takes the oldest, shows it in showText and plays a 200 ms
 * scale-and-fade pulse on the overlaid animText. The pulse's end posts the next message, while
 * isAnimRunning makes any message that arrives mid-pulse return early, so values play strictly in
 * order. Once the queue is empty, the endListener runs.
 */
package com.garrenex.android.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import com.garrenex.android.utils.unNamedRegularTypeface

import java.util.LinkedList

class PPGiftStreakNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val UPDATE_NUMBER = 1
    }

    private val showText: StrokeTextView
    /**
     * Overlay copy of the number that grows and fades; it starts invisible.
     */
    private val animText: StrokeTextView
    private var isAnimRunning = false

    private var endListener: (() -> Unit)? = null

    /**
     * Last value shown; the base for sequential counting when the queue is empty.
     */
    private var currentNum: Long = 0
    /**
     * Used as a FIFO: push adds at the head and pollLast removes from the tail, so the oldest
     * value plays first.
     */
    private val numberQueue = LinkedList<Long>()

    /**
     * Queue steps are processed as messages on the main looper.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == UPDATE_NUMBER) {
                setNumberShowAnim()
            }
        }
    }

    init {
        showText = StrokeTextView(context).apply {

            setTextSize(28f)
            gravity = Gravity.CENTER
            typeface = unNamedRegularTypeface
            setStrokeColor(Color.TRANSPARENT)
            addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }

        animText = StrokeTextView(context).apply {
            setTextSize(28f)
            gravity = Gravity.CENTER
            alpha = 0f
            typeface = unNamedRegularTypeface
            setStrokeColor(Color.TRANSPARENT)
            addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setNumber(number: Long?, isSequenceShow: Boolean = true) {
        // A null number is ignored.
        number?.let {

            if (isSequenceShow) {
                //算出有多少的数量要堆进去
                val start = numberQueue.peekFirst() ?: currentNum

                for (i in 1..it) {
                    numberQueue.push(start + i)
                }
            } else {
                // Non-sequential mode queues the given value itself, played after anything still
                // waiting.
                numberQueue.push(number)
            }
            // Triggers playback; if a pulse is running this message returns early, and that
            // pulse's end posts its own.
            handler.sendEmptyMessage(UPDATE_NUMBER)
        }
    }

    fun reset() {
        // Returns the display to ×1 with a white gradient shader and drops queued values; a pulse
        // already in progress still finishes and posts the next step.
        currentNum = 0
        numberQueue.clear()
        String.format("×%d", 1).run {
            showText.text = this
            showText.paint.shader = LinearGradient(
                0F, 0F,
                0F, showText.lineHeight.toFloat(),
                intArrayOf(Color.WHITE, Color.WHITE, Color.WHITE), floatArrayOf(0F, 0.52f, 1F),
                Shader.TileMode.CLAMP
            )
        }
    }

    fun setEndListener(endListener: () -> Unit) {
        this.endListener = endListener
    }

    private fun setNumberShowAnim() {
        if (isAnimRunning) {
            return
        }
        // An empty queue ends the run, so further pending messages are dropped and the listener is
        // told.
        if (numberQueue.isEmpty()) {
            handler.removeMessages(UPDATE_NUMBER)

            endListener?.invoke()
            return
        }

        numberQueue.pollLast()?.let {
            // A zero value is skipped without a pulse, and the next value is requested at once.
            if (it == 0L) {
                handler.sendEmptyMessage(UPDATE_NUMBER)
                return
            }

            currentNum = it
            // Set before the animator starts, so messages arriving during the pulse return early.
            isAnimRunning = true

            String.format("×%d", it).run {
                showText.text = this
                animText.text = this
                showText.paint.shader = LinearGradient(
                    0F, 0F,
                    0F, showText.lineHeight.toFloat(),
                    intArrayOf(Color.WHITE, Color.WHITE, Color.WHITE), floatArrayOf(0F, 0.52f, 1F),
                    Shader.TileMode.CLAMP
                )
                animText.paint.shader = LinearGradient(
                    0F, 0F,
                    0F, animText.lineHeight.toFloat(),
                    intArrayOf(Color.WHITE, Color.WHITE, Color.WHITE), floatArrayOf(0F, 0.52f, 1F),
                    Shader.TileMode.CLAMP
                )
            }

            val scaleXAnim = ObjectAnimator.ofFloat(animText, "scaleX", 1f, 1.5f)
            val scaleYAnim = ObjectAnimator.ofFloat(animText, "scaleY", 1f, 1.5f)
            val alphaAnim = ObjectAnimator.ofFloat(animText, "alpha", 1f, 0f)
            val animatorSet = AnimatorSet()

            // Scale to 1.5x and fade out run together on the overlay, over the 200 ms set below.
            animatorSet.play(scaleXAnim).apply {
                with(scaleYAnim)
                with(alphaAnim)
            }

            animatorSet.duration = 200
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                // Restores the overlay at start so each pulse begins full size and opaque.
                override fun onAnimationStart(animation: Animator) {
                    animText.apply {
                        this.alpha = 1f
                        this.scaleX = 1f
                        this.scaleY = 1f
                    }
                }

                // Clearing the flag before posting lets the next message proceed.
                override fun onAnimationEnd(animation: Animator) {
                    isAnimRunning = false
                    handler.sendEmptyMessage(UPDATE_NUMBER)
                }
            })
            animatorSet.start()

        }
    }

}
