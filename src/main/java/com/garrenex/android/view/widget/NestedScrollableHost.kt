/*
 * Wraps a ViewPager2 and decides who owns horizontal drags: the inner pager or the optional outer
 * parentPager2. onFinishInflate binds the first ViewPager2 child and throws if there is none, so
 * the touch code can use mViewPager2 freely. onInterceptTouchEvent stores the ACTION_DOWN point.
 * Once a move passes the touch slop on a horizontal inner pager, it lets onHorizontalActionMove
 * choose whether to take the gesture and page the outer pager.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

/**
 * 一个可以跟 ViewPager2 产生嵌套滑动冲突的 View，可以用它作为外布局，解决内外层不同方向滑动时的冲突。
 */
class NestedScrollableHost @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Point of the last ACTION_DOWN; every move distance is measured from it.
     */
    private var startX = 0
    private var startY = 0
    private val touchSlop: Int
    private lateinit var mViewPager2: ViewPager2
    /**
     * Paged when a drag pushes past the inner pager's edge; if null, such drags are still
     * intercepted but nothing pages.
     */
    var parentPager2: ViewPager2? = null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is ViewPager2) {
                mViewPager2 = childView
                break
            }
        }
        if (!::mViewPager2.isInitialized) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = it.x.toInt()
                    startY = it.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val endX = it.x.toInt()
                    val endY = it.y.toInt()
                    val disX = Math.abs(endX - startX)
                    val disY = Math.abs(endY - startY)

                    if (disX > touchSlop || disY > touchSlop) {
                        when (mViewPager2.orientation) {
                            ViewPager2.ORIENTATION_VERTICAL -> {

                            }
                            ViewPager2.ORIENTATION_HORIZONTAL -> {
                                return onHorizontalActionMove(endX, disX, disY)
                            }
                        }
                    }
                }
            }

        }

        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Takes the gesture only for a mostly horizontal drag beyond the inner pager's first or last
     * page. For example, on page 0 with startX 100 and endX 160, disX is 60; if that beats disY,
     * the outer pager moves back one page.
     */
    private fun onHorizontalActionMove(
            endX: Int,
            disX: Int,
            disY: Int
    ): Boolean {
        // With no adapter there are no pages to run past, so the gesture stays with the children.
        if (mViewPager2.adapter == null) {
            return false
        }
        val itemCounts = mViewPager2.adapter!!.itemCount
        val currentItem = mViewPager2.currentItem

        if (disX > disY) {
            if (currentItem == 0 && endX - startX > 0) {
                parentPager2?.apply {
                    this.currentItem = this.currentItem - 1
                }
                return true
            }

            if (currentItem == itemCounts - 1 && endX - startX < 0) {
                parentPager2?.apply {
                    this.currentItem = this.currentItem + 1
                }
                return true
            }
        }
        return false
    }
}
