/*
 * Opens an in-app web page from a page request carrying a url and an optional title, routing on
 * the main thread. The reply is the request itself, unchanged.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.PromptUtils
import com.therouter.TheRouter
import org.json.JSONObject

class OpenWebAction : BaseJsAction {

    override fun getActionName(): String {
        return "system.webView.open"
    }

    override fun call(window: Any?, callData: JsCallData): JsCallData? {
        try {
            val data = callData.data ?: return callData
            // Only map payloads are read; anything else shows an unsupported-type toast on the
            // calling thread.
            if (data is Map<*, *>) {
                val map: Map<*, *> = data
                val jsonObject = JSONObject(map)
                val url = jsonObject.optString("url")
                var title: String? = null
                // The title stays null unless the key is present, so the router receives null
                // rather than an empty string when no title is sent.
                if (jsonObject.has("title")) {
                    title = jsonObject.optString("title")
                }
                // An empty or missing url skips navigation silently, since optString yields an
                // empty string for a missing key.
                if (url.isNotEmpty()) {
                    ThreadManager.getInstance().postMain {
                        TheRouter.build("https://jiuyuanwangluo.com/router/web")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation()
                    }
                }
            } else {
                PromptUtils.showToast("不支持的数据类型")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return callData
    }
}
