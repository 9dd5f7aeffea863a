/*
 * Base of the dialogs that the pop layer queues: a plain HC_Dialog that is also a PopLayer
 * IWindow, so a PopLayerView can wrap it and PopManager shows it when its turn comes. showDialog
 * shows it at once, unless the activity it belongs to is already going away.
 */
package com.garrenex.android.view.dialog

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.garrenex.android.R
import com.garrenex.android.framework.utils.scanForActivity
import com.github.bellavik.poplayer.custom.newPop.IWindow

open class BasePopDialog(context: Context) : AppCompatDialog(context, R.style.HC_Dialog), IWindow {

    fun showDialog() {
        val activity: Activity? = scanForActivity(context)
        if (activity == null || !(activity.isFinishing || activity.isDestroyed)) show()
    }
}
