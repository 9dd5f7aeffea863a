/*
 * Passes every finger release inside this layout to mHelper before normal dispatch.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.effective.android.panel.PanelSwitchHelper

/**
 * 主要用于处理点击空白处隐藏表情面板
 */
class AutoHidePannelRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var mHelper: PanelSwitchHelper? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The hook runs on each ACTION_UP and does nothing while mHelper is null. The event still
        // reaches the children as usual.
        if (ev?.action == MotionEvent.ACTION_UP) {
            mHelper?.hookSystemBackByPanelSwitcher()
        }
        return super.dispatchTouchEvent(ev)
    }

}
