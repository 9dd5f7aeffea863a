/*
 * Shows a base64 share bar, filled with the request's data, in the given activity or the current
 * one.
 */
package com.garrenex.android.view.webview.jsaction

import android.app.Activity
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.helper.ShareBase64Bar

class ShareBase64Action : BaseJsAction {

    override fun getActionName(): String {
        return "custom.share.base64"
    }

    override fun call(window: Any?, callData: JsCallData): JsCallData? {
        // The code is always 0, even when no activity is found or the bar is never shown.
        var code = 0
        callData.code = code
        // Null data becomes an empty string; otherwise its string form is trimmed.
        val data = callData.data?.toString()?.trim() ?: ""
        var activity: Activity? = null
        // The window is used only when it is an Activity; any other value falls back to the
        // current activity.
        if (window != null && window is Activity) {
            activity = window
        } else {
            activity = ActivityLifecycleManager.getInstance().getCurrentActivity()
        }
        activity?.let { a ->
            if (!a.isFinishing()) {
                ThreadManager.getInstance().executeMain {
                    // Checked again inside the main-thread task, because the activity may have
                    // started finishing before the task runs.
                    if (!a.isFinishing()) {
                        ShareBase64Bar.show(a, data)
                    }
                }
            }
        }
        return callData
    }
}
