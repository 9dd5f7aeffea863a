/*
 * Converts between dp and px, sizes a view to the status bar, throttles repeated clicks, and
 * strips backgrounds and image drawables from a view tree. The functions are independent, and the
 * conversions go through BaseApp.instance for the context and display metrics.
 */
package com.garrenex.android.framework.utils

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.framework.BaseApp

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * dp 转 px
 *
 * @param value dp
 */
fun dp2px(value: Int): Int {
    return AutoSizeUtils.dp2px(BaseApp.instance, value.toFloat())
}

fun dp2px(value: Float): Float {
    return AutoSizeUtils.dp2px(BaseApp.instance, value).toFloat()
}

/**
 * px 转 dp
 *
 * @param px px
 */
fun px2dp(px: Int): Int {
    // Adding 0.5 before truncating rounds to the nearest dp: at density 3, 50 px gives 16.67 + 0.5
    // = 17.17, which becomes 17.
    return (px / BaseApp.instance.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * 设置状态栏高度
 */
fun View.setStatusBarHeight() {
    // Assigning layoutParams back after changing the height requests a new layout, so the new
    // height takes effect. The view must already have layout params.
    with(this.layoutParams) {
        this.height = ImmersionBar.getStatusBarHeight(context)
        this@setStatusBarHeight.layoutParams = this
    }
}


fun View.setOnDebouncingClickListener(gap: Int = 300, listener: View.OnClickListener?) {
    object : View.OnClickListener {
        /**
         * Because lastTime starts when the listener is set, a tap within gap ms of setting it is
         * dropped.
         */
        private var lastTime: Long = SystemClock.elapsedRealtime()
        override fun onClick(v: View) {
            //当前点击时间 -  最后一次点击时间 >  时间间隔，说明没有频繁点击
            //lastTime 初始为设置监听时的时间
            val currentTime: Long = SystemClock.elapsedRealtime()
            // The test is strictly greater: with gap 300, a click exactly 300 ms after the last
            // accepted one is ignored. Ignored clicks don't move lastTime, so the window always
            // counts from the last accepted click.
            if (currentTime - lastTime > gap) {
                lastTime = currentTime
                listener?.onClick(v)
            }
        }
    }.let {
        this.setOnClickListener(it)
    }
}

//生命周期管理，清除所有的设置背景
fun traverseClearView(rootView: ViewGroup) {
    try {
        val childCount = rootView.childCount
        for (i in 0 until childCount) {
            val childAt = rootView.getChildAt(i)
            if (childAt is ViewGroup) {
                childAt.background = null
                // Each group's own background is cleared before recursing, so the whole tree is
                // walked depth-first.
                traverseClearView(childAt)
            } else if (rootView !is SwipeRefreshLayout) {   // its spinner still needs its background on detach
                childAt.background = null
                if (childAt is ImageView) {
                    val drawable: Drawable? = childAt.drawable
                    // The drawable's callback is detached so it no longer points back at the view
                    // before the image is removed.
                    drawable?.callback = null
                    childAt.setImageDrawable(null)
                }
            }
        }
    } catch (e: Exception) {
        // An exception ends the walk where it occurred. Views already visited stay cleared.
        LogUtils.e("traverseClearView", "", e.message)
    }
}
