/*
 * Draws two concentric stroked rings that grow from a start radius to the edge of the view while
 * fading out, as a looping pulse. startSoundAnim sets showAnim and starts an AnimatorSet if none
 * is running. The set updates each ring's radius and color fields and redraws, and when it ends it
 * resets the rings and starts again while showAnim is still true. stopSoundAnim only clears the
 * flag, so the current pulse finishes first. setStartSize and the view's size fix the radius
 * range.
 */
package com.garrenex.android.ui.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.garrenex.android.R
import com.garrenex.android.framework.utils.dp2px

class SoundLevelAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Only the red, green and blue parts of this color are used; the animation supplies the alpha.
     */
    private var color = Color.WHITE

    private var radiusStart = 0F

    private var radiusEnd = 0F

    private var centerX = 0F
    private var centerY = 0F

    private var showAnim = false

    private var oneRingRadius = 0F
    private var oneRingColor = Color.WHITE
    private var twoRingRadius = 0F
    private var twoRingColor = Color.WHITE

    init {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SoundLevelAnimView
        )

        // Reads the first attribute of the SoundLevelAnimView styleable and falls back to white.
        color = typedArray.getColor(0, Color.WHITE)

        typedArray.recycle()
    }

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = dp2px(1.5f)
    }

    private var animSet: AnimatorSet? = null

    fun setStartSize(size: Int) {
        // Takes a diameter, so a size of 40 gives a start radius of 20; until this is set, the
        // rings grow from the center.
        radiusStart = size * 0.5f
    }

    fun startSoundAnim() {
        showAnim = true
        // Skips the restart while a pulse is playing, so repeated calls don't reset it.
        if (animSet?.isRunning != true) {
            startAnim()
        }
    }

    fun stopSoundAnim() {
        showAnim = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = w * 0.5f
        centerY = h * 0.5f

        // The rings end at the inscribed circle, so a 100 by 80 view gives radiusEnd 40.
        radiusEnd = minOf(w, h) * 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // Translating to the center lets both circles be drawn at the origin.
        canvas.translate(centerX, centerY)

        paint.color = oneRingColor
        canvas.drawCircle(0F, 0F, oneRingRadius, paint)

        paint.color = twoRingColor
        canvas.drawCircle(0F, 0F, twoRingRadius, paint)
        canvas.restore()

    }

    private fun startAnim() {
        animSet?.cancel()

        val oneAnim = ValueAnimator.ofFloat(0F, 1F)
        oneAnim.duration = 850
        oneAnim.addUpdateListener {
            val value = it.animatedValue as Float
            // The radius grows linearly; with radiusStart 20, radiusEnd 40 and value 0.5 it is 30,
            // and the alpha is 255 - 127 = 128.
            oneRingRadius = radiusStart + (radiusEnd - radiusStart) * value
            oneRingColor = Color.argb(
                255 - (255 * value).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            postInvalidate()
        }

        val twoAnim = ValueAnimator.ofFloat(0F, 1F)
        twoAnim.duration = 850
        twoAnim.addUpdateListener {
            val value = it.animatedValue as Float
            twoRingRadius = radiusStart + (radiusEnd - radiusStart) * value
            // The second ring starts at half opacity (128) and also fades to 0.
            twoRingColor = Color.argb(
                128 - (128 * value).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            postInvalidate()
        }

        // Each cycle lasts 1250 ms: the first ring runs for 850 ms, and the second starts at 400
        // ms and ends at 1250 ms.
        val animatorSet = AnimatorSet()
        animatorSet.play(oneAnim)
        animatorSet.play(twoAnim).after(400L)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Setting both radii to zero hides the rings between cycles and after stopping.
                oneRingRadius = 0F
                twoRingRadius = 0F
                postInvalidate()

                if (showAnim) {
                    // Restarting the same set loops the pulse; once showAnim is false, the loop
                    // ends here.
                    animation?.start()
                }
            }
        })

        animatorSet.start()

        animSet = animatorSet
    }

}
