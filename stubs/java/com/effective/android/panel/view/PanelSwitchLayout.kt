/*
 * Stands in for PanelSwitchHelper's PanelSwitchLayout: a vertical layout holding the content
 * (with the input field and the panels' trigger buttons) above a PanelContainer.
 */
package com.effective.android.panel.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class PanelSwitchLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
