/*
 * Shows the page's "content" text as a toast on the main thread and returns callData unchanged.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.PromptUtils
import org.json.JSONObject

internal class ToastAction : BaseJsAction {
    override fun call(window: Any?, callData: JsCallData): JsCallData {
        try {
            // A null payload returns without a toast.
            val data = callData.data ?: return callData
            val dataMap = if (data is Map<*, *>) JSONObject(data)
                                    else JSONObject(JSONUtils.toJsonString(data))
            // A missing content key gives an empty string, which is still passed to showToast.
            val msg = dataMap.optString("content")
            ThreadManager.getInstance()
                .executeMain { PromptUtils.showToast(msg) }
        } catch (e: Exception) {
            // Parse failures are only printed, and no toast is shown.
            e.printStackTrace()
        }
        return callData
    }

    override fun getActionName(): String {
        return "ui.toast.open"
    }
}
