/*
 * Callback that a clickable text span invokes with the tapped view.
 */
package com.garrenex.android.ui.splash.view

import android.view.View

interface ClickSpanNotification {

    fun click(widget: View)
}
