/*
 * Stands in for PanelSwitchHelper's PanelContainer: the area below the content that shows one
 * PanelView at a time; hidden while no panel is open.
 */
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PanelContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
