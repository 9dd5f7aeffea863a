/*
 * Stands in for PanelSwitchHelper's PanelView: one panel (an emoji board, say) that the view with
 * the id of its app:panel_trigger attribute opens and closes (stubs/res/values/attrs_panel.xml).
 */
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.effective.android.panel.R

class PanelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val bindingTriggerViewId: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PanelView)
        bindingTriggerViewId = a.getResourceId(R.styleable.PanelView_panel_trigger, View.NO_ID)
        a.recycle()
    }
}
