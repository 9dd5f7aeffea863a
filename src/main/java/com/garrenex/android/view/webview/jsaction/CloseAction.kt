/*
 * Closes a host window on request. call() reports code 0 and schedules close() when given a
 * non-null window, otherwise code 1, and always sets data to an empty string. close() acts on the
 * window stored by addWindowToken, not on the argument to call().
 */
package com.garrenex.android.view.webview.jsaction

import android.app.Activity
import android.app.Dialog
import android.widget.PopupWindow
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.manager.ThreadManager

class CloseAction : BaseJsAction {

    private var window: Any? = null

    override fun getActionName(): String {
        return "system.webView.close"
    }

    override fun call(window: Any?, callData: JsCallData): JsCallData? {
        var code = 1
        if (window != null) {
            close()
            code = 0
        }
        callData.code = code
        callData.data = ""
        return callData
    }

    fun addWindowToken(window: Any) {
        this.window = window
    }

    /**
     * Runs on the main thread and tests PopupWindow, Activity, Dialog and BaseDialogFragment in
     * that order. A stored window of any other type, or no window at all, is left alone.
     */
    private fun close() {
        ThreadManager.getInstance().executeMain {
            if (window is PopupWindow) {
                (window as PopupWindow).dismiss()
            } else if (window is Activity) {
                (window as Activity).finish()
            } else if (window is Dialog) {
                (window as Dialog).dismiss()
            } else if (window is BaseDialogFragment){
                (window as BaseDialogFragment).dismiss()
            }
        }
    }
}
