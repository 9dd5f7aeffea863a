/*
 * The H5 page a DX5WebView of the app shows, as its script sees the app. Robolectric's web view
 * runs no script, so the page's HTML is read from the backend stand-in at the URL the app loaded,
 * and pressing one of its buttons calls the bridge as the page's nativeCall does:
 * window._dsbridge.call("getJsCallNative", '{"data":{"action":...,"data":...}}').
 */
package com.garrenex.android.service

import android.view.View
import com.garrenex.android.descendants
import com.garrenex.android.view.webview.DX5WebView
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

class WebPage(val web: DX5WebView) {
    private val shadow = shadowOf(web.view as android.webkit.WebView)

    val url: String get() = shadow.lastLoadedUrl

    /**
     * The page as it shows for the app's user: its script asks the bridge for the user
     * (meme.user.getInfo) and reads the backend with that access token.
     */
    val html: String by lazy {
        val user = press("meme.user.getInfo", "{}").optJSONObject("data")
        val token = user?.optString("access_token").orEmpty()
        java.net.URL(url + (if ('?' in url) "&" else "?") + "token=" + token).readText()
    }

    /** What the page's script last got from the app (callbacks, native messages). */
    val evaluated: String? get() = shadow.lastEvaluatedJavascript

    /** window._dsbridge.call(name, args): the bridge's answer as the page gets it. */
    fun call(name: String, args: String): JSONObject {
        val bridge = shadow.getJavascriptInterface(DX5WebView.BRIDGE_NAME)
        val call = bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
        return JSONObject(call.invoke(bridge, name, args) as String)
    }

    /** Presses the page's button of this label; returns the JS action's answer (JsCallData). */
    fun press(label: String): JSONObject {
        val button = Regex("""<button onclick="nativeCall\('([^']+)', (.*?)\)">${Regex.escape(label)}</button>""")
            .find(html) ?: error("the page at $url has no button $label")
        val (action, data) = button.destructured
        return press(action, data.replace("&quot;", "\""))
    }

    /** The page's nativeCall(action, data): the JS action's answer (JsCallData). */
    fun press(action: String, data: String): JSONObject {
        val answer = call("getJsCallNative", """{"data":{"action":"$action","data":$data}}""")
        return JSONObject(answer.getString("data"))
    }

    companion object {
        fun of(root: View): WebPage? = (root.descendants().firstOrNull { it is DX5WebView } as DX5WebView?)?.let { WebPage(it) }
    }
}
