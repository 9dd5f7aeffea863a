/*
 * The JS object that web screens register on their DX5WebView. A page calls getJsCallNative (or
 * getJsCallNativeAsync) with {"action": name, "data": ...}; the call goes to the JS action of that
 * name from JsActionManager, run with the activity as its window, and the action's JsCallData goes
 * back to the page as JSON. The answer's code is 3 when the call is not an action object and 2
 * when no action has that name. system.webView.close closes the given window (the activity, or
 * the dialog fragment hosting the page).
 */
package com.garrenex.android.view.webview

import android.app.Activity
import android.webkit.JavascriptInterface
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.view.webview.jsaction.BaseAsyncAction
import com.garrenex.android.view.webview.jsaction.CloseAction
import org.json.JSONObject

class JsApiCall(private val activity: Activity?, window: Any?) {

    constructor(activity: Activity) : this(activity, activity)

    private val actionManager = JsActionManager().apply {
        addAction(CloseAction().apply { window?.let { addWindowToken(it) } })
    }

    @JavascriptInterface
    fun getJsCallNative(data: Any?): String = call(data, null)

    @JavascriptInterface
    fun getJsCallNativeAsync(data: Any?, handler: CompletionHandler<Any>) {
        call(data, handler)
    }

    private fun call(value: Any?, handler: CompletionHandler<Any>?): String {
        val action = runCatching { JSONObject(value.toString()).optString("action") }.getOrNull()
        val callData = action?.let { JSONUtils.fromJsonString(value.toString(), JsCallData::class.java) }
        if (callData == null) {
            val failed = JSONObject().put("code", 3).toString()
            handler?.complete(failed)
            return failed
        }
        val jsAction = actionManager.getJsAction(action)
        if (jsAction == null) {
            callData.code = 2
            val unsupported = callData.toJson()
            handler?.complete(unsupported)
            return unsupported
        }
        // Async actions answer through the handler themselves.
        if (handler != null && jsAction is BaseAsyncAction) {
            return (jsAction.call(callData, handler) ?: callData).toJson()
        }
        val result = (jsAction.call(activity, callData) ?: callData).toJson()
        handler?.complete(result)
        return result
    }
}
