/*
 * Draws up to three concentric 60-degree arcs as a sound-wave icon and, while started, cycles how
 * many are shown, 1 then 2 then 3, by posting the next state from onDraw itself. The arcs'
 * bounding boxes and start angle depend on viewDirection, read from the layout attribute. They are
 * computed in onSizeChanged, centred on the right edge for send and on the left edge for receive.
 * reset stops the cycle and leaves all three arcs drawn.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px

/*
 * Values for VoicePlayAnimView's viewDirection; any other value draws as receive.
 */
const val VOICE_PLAY_SEND = 1

const val VOICE_PLAY_RECEIVE = 2

/**
 *声波动画View
 *[viewDirection] 取VOICE_PLAY_SEND或VOICE_PLAY_RECEIVE,未设置时为VOICE_PLAY_RECEIVE
 */
class VoicePlayAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val TAG = "VoicePlay"
    private var mWidth = 0
    private var mHeight = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 1.5f.dp2px()
    }
    /**
     * Holds 1 (VOICE_PLAY_SEND) only until init replaces it with the attribute, which falls back
     * to VOICE_PLAY_RECEIVE.
     */
    private var viewDirection = VOICE_PLAY_SEND
    private val threeRectF = RectF()
    private val twoRectF = RectF()
    private val oneRectF = RectF()
    /**
     * Number of arcs drawn, 1 to 3; 3 is the resting state.
     */
    private var drawLine = 3
    private var animRunning = false
    /**
     * Start of each 60-degree sweep: -30 draws from -30 to 30 degrees on the circle's right side,
     * 150 draws from 150 to 210 on its left side.
     */
    private var startAngle = -30f

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayAnimView, defStyleAttr, 0)
        viewDirection = array.getInt(R.styleable.VoicePlayAnimView_viewDirection, VOICE_PLAY_RECEIVE)
        array.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Any value other than VOICE_PLAY_SEND is drawn as receive.
        if (viewDirection == VOICE_PLAY_SEND) {
            startAngle = 150f
            setSendViewRectf()
        } else {
            startAngle = -30f
            setReceiveViewRectf()
        }
    }

    /**
     * 设置线条条颜色
     */
    fun setColor(@ColorInt color: Int) {
        paint.color = color
    }

    //开启动画.从1根向2根.最后3根.
    fun start() {
        // Without this guard, a repeated call would trigger another onDraw and so a second post
        // chain advancing drawLine.
        if (animRunning) return
        animRunning = true
        drawLine = 1
        invalidate()
    }

    fun reset() {
        animRunning = false
        drawLine = 3
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(oneRectF, startAngle, 60f, false, paint)
        if (drawLine > 1) {
            canvas.drawArc(twoRectF, startAngle, 60f, false, paint)
        }
        if (drawLine > 2) {
            canvas.drawArc(threeRectF, startAngle, 60f, false, paint)
        }
        // Each draw while running schedules the next state, so one arc shows for 100 ms, two for
        // 200 ms and three for 300 ms, a 600 ms cycle. Each posted block rechecks animRunning, so
        // reset ends the chain at the next tick.
        if (animRunning) {
            when (drawLine) {
                1 -> {
                    postDelayed({
                        if (animRunning) {
                            drawLine = 2
                            invalidate()
                        }
                    }, 100)
                }
                2 -> {
                    postDelayed({
                        if (animRunning) {
                            drawLine = 3
                            invalidate()
                        }
                    }, 200)
                }
                else -> {
                    postDelayed({
                        if (animRunning) {
                            drawLine = 1
                            invalidate()
                        }
                    }, 300)
                }
            }
        }
    }

    private fun setSendViewRectf() {
        // A zero size leaves the rects empty, so nothing visible is drawn until a real size
        // arrives.
        if (mWidth == 0 || mHeight == 0) return
        // Rects are centred at (mWidth, mHeight/2). For 20x20 px, one spans 15..25 by 5..15, two
        // 10..30 by 0..20 and three 5..35 by -5..25, so only their left parts fall inside the
        // view.
        oneRectF.top = mHeight * 0.25f
        oneRectF.left = mWidth * 0.75f
        oneRectF.right = mWidth * 1.25f
        oneRectF.bottom = mHeight * 0.75f

        twoRectF.top = 0f
        twoRectF.left = mWidth * 0.5f
        twoRectF.right = mWidth * 1.5f
        twoRectF.bottom = mHeight.toFloat()

        threeRectF.top = -1 * mHeight * 0.25f
        threeRectF.left = mWidth * 0.25f
        threeRectF.right = mWidth * 1.75f
        threeRectF.bottom = mHeight + mHeight * 0.25f

    }

    private fun setReceiveViewRectf() {
        if (mWidth == 0 || mHeight == 0) return
        // Mirrors the send layout around the left edge: rects centred at (0, mHeight/2), with
        // half-widths of 0.25, 0.5 and 0.75 of mWidth.
        oneRectF.top = mHeight * 0.25f
        oneRectF.left = -1 * mWidth * 0.25f
        oneRectF.right = mWidth * 0.25f
        oneRectF.bottom = mHeight * 0.75f

        twoRectF.top = 0f
        twoRectF.left = -1 * mWidth * 0.5f
        twoRectF.right = mWidth * 0.5f
        twoRectF.bottom = mHeight.toFloat()

        threeRectF.top = -1 * mHeight * 0.25f
        threeRectF.left =  -1 * mWidth * 0.75f
        threeRectF.right =mWidth - mWidth * 0.25f
        threeRectF.bottom = mHeight + mHeight * 0.25f

    }

}
