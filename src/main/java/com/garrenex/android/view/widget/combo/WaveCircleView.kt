/*
 * Draws expanding, fading rings, where each ring is the pair of entries at one index in radiusList
 * and alphaList. Every onDraw paints each ring, grows it by rdistance, fades it by aDistance, and
 * then invalidates to ask for the next frame. Rings come from addWave, or automatically with
 * isAutoWave once the newest passes a quarter of the width. The oldest ring is dropped at half the
 * width. aDistance is set in onSizeChanged so that fading tracks the width.
 */
package com.garrenex.android.view.widget.combo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class WaveCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     *  水波半径的初始长度
     **/
    var startRadius = 0f

    /**
     *  View的宽度
     **/
    var mWidth = 0

    /**
     *  View的高度
     **/
    var mHeight = 0

    /**
     *  水波的初始透明度
     **/
    var startAlpha = 240f

    /**
     *  存放多个水波透明度的列表
     **/
    var alphaList: MutableList<Float> = ArrayList()

    /**
     *  存放多个水波半径的列表
     **/
    var radiusList: MutableList<Float> = ArrayList()

    /**
     *  是否自动添加水波
     **/
    var isAutoWave = false

    /**
     *  画画笔
     **/
    var paint: Paint = Paint()

    /**
     *  增加的半径长度的常数值
     **/
    var rdistance = 2f

    /**
     *  减少透明度的常数值
     **/
    private var aDistance = 1f

    /**
     *  是否开始时显示
     **/
    var isStarting: Boolean = true


    init {
        paint.isDither = true
        paint.isAntiAlias = true// 设置画笔为抗锯齿
        paint.color = Color.parseColor("#922856")
    }

    /**
     *  记录View的大小，并计算透明度的递减值
     **/
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Example: width 200 and startRadius 60 give 2*240/(100-60) = 12 per frame. After 20
        // frames the alpha is 0 and the radius is 60+40 = 100, the edge.
        aDistance = rdistance * startAlpha / ((w / 2 - startRadius))
    }

    fun setWaveColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     *  对外提供添加波的接口
     **/
    fun addWave() {
        // Both lists must grow together, because onDraw reads them by the same index.
        radiusList.add(startRadius)
        alphaList.add(startAlpha)
        invalidate()
    }

    /**
     *  实现动画
     **/
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Returning early skips invalidate, so the redraw loop halts until addWave or setWaveColor
        // invalidates again.
        if (!isStarting) return
        if (alphaList == null || alphaList.isEmpty()) return
        if (radiusList == null || radiusList.isEmpty()) return
        var j = 0
        val num = alphaList.size
        while (j < num) {
            val alpha = alphaList[j]
            paint.alpha = alpha.toInt()
            val radius = radiusList[j]
            canvas.drawCircle(mWidth / 2f, mHeight / 2f, radius, paint)
            var newAlpha = 0f
            if (alpha > 0) {
                // Alpha is clamped at 0, and a ring stops growing once its alpha is 0.
                if (alpha - aDistance > 0) {
                    newAlpha = alpha - aDistance
                }
                alphaList[j] = newAlpha
                radiusList[j] = radius + rdistance
            }
            j++
        }
        //  当最新的圆半径达到了当前View宽度的四分之一时，  自动添加一个圆，主要是为了实现涟漪能够一直扩散
        if (isAutoWave) {
            if (radiusList[radiusList.size - 1] >= mWidth / 4) {
                radiusList.add(startRadius)
                alphaList.add(startAlpha)
            }
        }
        //  当最外层的圆扩散到边缘时，
        //  移除该圆所有数据
        if (radiusList[0] >= mWidth / 2) {
            alphaList.removeAt(0)
            radiusList.removeAt(0)
        }
        // Requesting another frame keeps the rings animating on each draw pass while any remain.
        invalidate()
    }

    /**
     * Uses the same rounding as ComboClickView.dip2px, which ComboClickView calls to size
     * startRadius.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
