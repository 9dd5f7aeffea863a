/*
 * Shows a poster share dialog fragment built from the url and inviteCode of a page request. The
 * code is set to 0 up front and never changed.
 */
package com.garrenex.android.view.webview.jsaction

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.view.dialog.SharePosterDialog
import org.json.JSONObject

class SharePosterAction : BaseJsAction {

    override fun getActionName(): String {
        return "custom.share.poster"
    }

    override fun call(window: Any?, callData: JsCallData): JsCallData? {
        callData.code = 0
        val data = callData.data ?: return callData
        val json = if (data is Map<*, *>) {
            JSONObject(data as Map<String, Any?>)
        } else {
            JSONObject(JSONUtils.toJsonString(data))
        }
        val url = json.optString("url")
        val inviteCode = json.optString("inviteCode")
        var activity: Activity? = null
        // When a window is passed, it is used only if it is an Activity, and nothing falls back to
        // the current activity.
        if (window != null) {
            activity = window as? Activity
        } else {
            activity = ActivityLifecycleManager.getInstance().getCurrentActivity()
        }
        if (activity != null && activity is FragmentActivity && !activity.isFinishing()) {
            val dialog = SharePosterDialog(url, inviteCode)
            // Shown through the activity's supportFragmentManager under the SharePosterDialog tag,
            // which is why a FragmentActivity is required. Missing keys arrive as empty strings.
            dialog.show(activity.supportFragmentManager, "SharePosterDialog")
        }
        return callData
    }
}
