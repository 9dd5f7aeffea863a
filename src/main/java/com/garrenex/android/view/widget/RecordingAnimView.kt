/*
 * Draws one of three states inside a fixed square: nothing, a filled bar under a microphone icon
 * whose top edge moves up and down, or a cancel icon. Callers switch state with showRecordAnim,
 * showCancelImage and cancelRecordAnim. Each of these sets drawState, stops any running animator
 * and redraws. The animator writes straight into animRect and onDraw reads it, so the bar height
 * changes on every frame; the animator is also stopped when the view is detached.
 */
package com.garrenex.android.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px

class RecordingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * onDraw switches on this value, and any value other than 1 or 2 draws nothing.
     */
    private var drawState = 0   // 0：隐藏、1：录音动画、2：取消图标
    private var animator: ValueAnimator? = null
    private val recordingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_microphone)
    private val cancelDrawable = ContextCompat.getDrawable(context, R.drawable.ic_record_im_cancel)
    /**
     * Left, right and bottom stay fixed and only top is moved by the animator, so the bar grows
     * and shrinks from its bottom edge; the top of dp2px(7) applies only until the first animation
     * frame.
     */
    private val animRect = Rect(dp2px(17), dp2px(7), dp2px(29), dp2px(29))
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2CDF67")
        style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sides are forced to exactly dp2px(46) whatever the parent asks, and the drawables
        // are bounded to (0, 0, width, height), so they fill that square.
        val measureSize = MeasureSpec.makeMeasureSpec(dp2px(46), MeasureSpec.EXACTLY)
        super.onMeasure(measureSize, measureSize)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()

        when (drawState) {
            1 -> {
                // The bar is drawn before the microphone drawable so that the icon paints over it;
                // a null drawable leaves just the bar.
                canvas.drawRect(animRect, mPaint)
                recordingDrawable?.let { dra ->
                    dra.setBounds(0, 0, width, height)
                    dra.draw(canvas)
                }
            }

            2 -> cancelDrawable?.let { dra ->
                dra.setBounds(0, 0, width, height)
                dra.draw(canvas)
            }
        }
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animator repeats forever, so it must be cancelled here or its listener keeps
        // invalidating a detached view.
        animator?.cancel()
        animator = null
    }

    fun showRecordAnim() {
        drawState = 1
        // Cancelling first stops repeated calls from stacking several animators that all write to
        // animRect.
        animator?.cancel()
        // Top runs from dp2px(25) to dp2px(10) and back. With bottom at dp2px(29), the bar goes
        // from about 4 to about 19 dp tall, taking 500 ms each way and 1 s per full cycle.
        animator = ValueAnimator.ofInt(dp2px(25), dp2px(10)).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 500
            interpolator = LinearInterpolator()
            addUpdateListener {
                animRect.top = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    fun cancelRecordAnim() {
        // animRect keeps its last top value here; the next showRecordAnim moves it again from its
        // first frame.
        drawState = 0
        animator?.cancel()
        animator = null
        invalidate()
    }

    fun showCancelImage() {
        drawState = 2
        animator?.cancel()
        animator = null
        invalidate()
    }
}
