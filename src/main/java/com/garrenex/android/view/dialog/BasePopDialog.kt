/*
 * Base of the dialogs that the pop layer queues: a plain HC_Dialog that is also a PopLayer
 * IWindow, so a PopLayerView can wrap it and PopManager shows it when its turn comes.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog
import com.garrenex.android.R
import com.github.bellavik.poplayer.custom.newPop.IWindow

open class BasePopDialog(context: Context) : AppCompatDialog(context, R.style.HC_Dialog), IWindow {
    /** Shows the dialog at once, outside the pop queue (the gift wall's item detail). */
    fun showDialog() = show()
}
