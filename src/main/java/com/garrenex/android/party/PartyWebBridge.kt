/*
 * Hosts a transparent H5 page over the party room and carries traffic both ways. JavaScript calls
 * enter through Bridge and pass the checks in enqueue. They either go to the shared JS action
 * handlers or are replayed on the UI thread by dispatch, which changes the layer mode, the touch
 * area and the socket subscriptions. Socket messages enter through receive and reach the page
 * through emit, but only for actions the current page subscribed to. pageGeneration rises on every
 * page start and on close, so queued work can tell that its page is gone; after close every entry
 * point returns early.
 */
package com.garrenex.android.party

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.NetworkUtils
import com.garrenex.android.view.webview.CompletionHandler
import com.garrenex.android.view.webview.JsActionManager
import com.garrenex.android.view.webview.jsaction.BaseAsyncAction
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * gift receives the showType from custom.gift.showSend, with a blank or missing value turned into
 * null. roomId and roomType are used only to build the page URL in updateInsets.
 */
class PartyWebBridge(
    private val activity: PartyRoomActivity,
    private val root: FrameLayout,
    private val roomId: Long,
    private val roomType: String,
    private val gift: (String?) -> Unit,
) : DefaultLifecycleObserver, OnDataChangeObserver {
    /**
     * Every trust check pairs this host with the scheme "https": page starts, navigation, dispatch
     * and the pay result callbacks.
     */
    private val trustedHost = Uri.parse(AppUrl.getH5HostUrl()).host
    private val layer = PartyWebLayer(this, activity)
    internal val web = PartyWebView(activity)
    /**
     * Socket action names the current page asked for. Only names in this set pass receive.
     */
    private val subscriptions = LinkedHashSet<String>()
    private val actionManager = JsActionManager()
    /**
     * The last URL given to loadUrl. updateInsets compares against it, so a repeated call with the
     * same size does not reload the page.
     */
    private var loadedUrl: String? = null
    /**
     * Set by WEB_RESUME_RELOAD and used once by the next onResume.
     */
    private var resumeReload = false
    /**
     * Read both by Bridge entry points and by UI-thread work, hence the volatile fields.
     */
    @Volatile private var closed = false
    @Volatile private var trustedPage = false
    // Incremented on every page start and on close; queued work compares against it.
    @Volatile private var pageGeneration = 0L
    /**
     * Decided on ACTION_DOWN and kept for the whole gesture. PartyWebLayer reads it before passing
     * events to the web view.
     */
    internal var accepting = false
    private var top = false
    /**
     * One of "all", "right", "bottomRight" or "none". With "none" and top false, no touch is
     * accepted.
     */
    private var area = "bottomRight"

    /**
     * The layer is attached before any settings are applied. The first URL loads through
     * updateInsets at the end of init, which waits for root to get a width.
     */
    init {
        layer.addView(web, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(layer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        web.setBackgroundColor(Color.TRANSPARENT)
        @Suppress("DEPRECATION")
        web.settings.javaScriptEnabled = true
        web.settings.allowFileAccess = false
        web.isVerticalScrollBarEnabled = false
        web.isHorizontalScrollBarEnabled = false
        web.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Raised before the trust flag changes, so UI work queued by receive or enqueue
                // for the previous page drops itself.
                pageGeneration++
                val uri = Uri.parse(url.orEmpty())
                // Data from an old document must not be delivered to the next document before H5 re-subscribes.
                trustedPage = uri.scheme == "https" && uri.host == trustedHost
                trace("page_started generation=$pageGeneration trusted=$trustedPage cleared=${subscriptions.size}")
                subscriptions.clear()
            }
            // Returning true stops the web view from loading the URL, and nothing else handles it.
            // Only https URLs on the trusted host navigate in place.
            override fun shouldOverrideUrlLoading(view: WebView?, request: String?): Boolean {
                val uri = Uri.parse(request.orEmpty())
                return uri.scheme != "https" || uri.host != trustedHost
            }
        }
        val bridge = Bridge()
        // The same Bridge object is registered under the default namespace and under "native", so
        // the page may call it either way.
        web.addJavascriptObject(bridge, null)
        web.addJavascriptObject(bridge, "native")
        // A window close from the page only resets the layer mode. Returning false leaves the web
        // view alive.
        web.setJavascriptCloseWindowListener {
            restore()
            false
        }
        // These observers are removed in close.
        listOf(IssueKey.PAY_SUCCESS, IssueKey.PAY_CANCEL, IssueKey.WEB_RESUME_RELOAD).forEach {
            DataChangeNotification.getInstance().addObserver(it, this)
        }
        updateInsets()
        activity.restoreNativeLayer()
        activity.lifecycle.addObserver(this)
    }

    // No-op trace hook.
    private fun trace(event: String) {}

    /**
     * Caps the length at 96 characters, then replaces every other character; for example "a b/c"
     * becomes "a_b_c".
     */
    private fun actionLabel(action: String): String {
        // Keep only routing identifiers.
        return action.take(96).replace(Regex("[^A-Za-z0-9_.-]"), "_")
    }

    fun isModal(): Boolean = top || area == "all" || area == "right"

    /**
     * Touch coordinates are moved from source into the layer by the difference of their screen
     * positions. For example, with source at screen y 100 and the layer at y 40, a touch at y 10
     * becomes y 70. Acceptance is decided only on ACTION_DOWN; later events follow accepting, and
     * true means the event was consumed.
     */
    fun dispatchTouchEvent(event: MotionEvent, source: FrameLayout): Boolean {
        if (closed) return false
        val sourceLocation = IntArray(2).also { source.getLocationOnScreen(it) }
        val targetLocation = IntArray(2).also { layer.getLocationOnScreen(it) }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val x = event.x + sourceLocation[0] - targetLocation[0]
            val y = event.y + sourceLocation[1] - targetLocation[1]
            val visible = Rect()
            // Accept only touches inside the layer's visible bounds and the web touch range,
            // while no input is active, and only within the current touch area.
            val webBottom = activity.webTouchBottom?.takeIf { it > 0 }
                ?: (source.height - dp(activity, activity.webBottomSafeDp))
            // The visible-rect tests use layer coordinates. The vertical range tests use event.y
            // in source coordinates.
            accepting = layer.isShown &&
                layer.getLocalVisibleRect(visible) &&
                x >= visible.left &&
                x < visible.right &&
                y >= visible.top &&
                y < visible.bottom &&
                !activity.isInputActive &&
                event.y >= activity.webTouchTop &&
                event.y < webBottom &&
                (top || area == "all" ||
                    (area == "right" && x >= layer.width - dp(activity, 110)) ||
                    // The default area is the lower right corner below the default touch top.
                    (area == "bottomRight" &&
                        x >= layer.width - dp(activity, 120) &&
                        event.y >= activity.webDefaultTouchTop))
            trace("touch_down accepted=$accepting area=$area top=$top shown=${layer.isShown} input=${activity.isInputActive} x=${x.toInt()} y=${y.toInt()} minY=${activity.webTouchTop} defaultMinY=${activity.webDefaultTouchTop} maxY=$webBottom")
        }
        if (!accepting) return false
        // Keeps the parent from taking over the gesture until UP or CANCEL.
        layer.parent.requestDisallowInterceptTouchEvent(true)
        // A copy is offset, so the caller's event keeps its coordinates. The copy is recycled in
        // finally.
        val adjusted = MotionEvent.obtain(event)
        adjusted.offsetLocation((sourceLocation[0] - targetLocation[0]).toFloat(), (sourceLocation[1] - targetLocation[1]).toFloat())
        try {
            layer.dispatchTouchEvent(adjusted)
        } finally {
            adjusted.recycle()
            // Reset only after dispatch, so the final UP or CANCEL still reaches the web view.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                accepting = false
                layer.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (closed) return
        web.onResume()
        // A reload requested while paused runs once, on the next resume.
        if (resumeReload) {
            resumeReload = false
            web.reload()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!closed) web.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        close()
    }

    override fun onDataChanged(issue: IssueKey, data: Any?) {
        if (closed) return
        when (issue) {
            IssueKey.WEB_RESUME_RELOAD -> resumeReload = true
            // Pay results go only to a trusted page, in the same envelope as socket messages. For
            // example:
            // {"action":"lib.message.publish","data":{"action":"bridge.pay.result","data":{"isSuccess":true}}}.
            IssueKey.PAY_SUCCESS, IssueKey.PAY_CANCEL -> if (trustedPage) {
                val payload = json(
                    "action" to "lib.message.publish",
                    "data" to json("action" to "bridge.pay.result", "data" to json("isSuccess" to (issue == IssueKey.PAY_SUCCESS))),
                )
                @Suppress("DEPRECATION")
                web.callHandler("nativeCallJs", arrayOf(payload.toString()))
            }
            else -> Unit
        }
    }

    fun updateInsets() {
        if (closed) return
        // Before layout the width is 0, so the call posts itself again until root has a width.
        if (root.width == 0) {
            root.post { updateInsets() }
            return
        }
        val scene = if (roomType == "GUILD") "guildParty" else "officialParty"
        // The page gets the bottom safe height and the available width in dp.
        val url = "${AppUrl.getH5HostUrl()}app/live/room?roomId=$roomId&roomType=party&scene=$scene&bottomSafeHeight=${activity.webBottomSafeDp}&screenWidth=${activity.availableWidthDp?.takeIf { it > 0 } ?: (root.width / activity.resources.displayMetrics.density).toInt()}"
        if (loadedUrl != url) {
            loadedUrl = url
            Log.d("PartyWebBridge", "加载全局WebView URL: $url")
            web.loadUrl(url)
        }
    }

    /**
     * Returns to the default mode: not top, touch area bottomRight.
     */
    private fun restore() {
        if (closed) return
        top = false; area = "bottomRight"
        layer.clearFocus(); web.clearFocus()
        activity.restoreNativeLayer()
    }

    private fun raiseLayer() {
        layer.bringToFront()
        activity.restoreNativeLayer()
    }

    /**
     * Resets the touch area but leaves top unchanged.
     */
    fun showWindow() {
        if (closed) return
        layer.visibility = View.VISIBLE
        area = "bottomRight"
        raiseLayer()
    }

    fun receive(message: JSONObject) {
        // The generation is captured on the calling thread. A page start before the posted block
        // runs makes the message stale. The subscription check runs on the UI thread, where
        // subscriptions is changed.
        val generation = pageGeneration
        activity.runOnUiThread {
            val action = message.optString("action")
            val reason = when {
                closed -> "closed"
                generation != pageGeneration -> "stale_page"
                action !in subscriptions -> "not_subscribed"
                else -> null
            }
            if (reason != null) trace("socket_ignored action=${actionLabel(action)} reason=$reason")
            else {
                trace("socket_matched action=${actionLabel(action)}")
                emit(message)
            }
        }
    }

    private fun emit(message: JSONObject) {
        // Missing or non-object data is sent as an empty object.
        val data = message.optJSONObject("data") ?: JSONObject()
        val payload = json(
            "action" to "lib.message.publish",
            "data" to json("action" to "socketMsg", "data" to json("socketAction" to message.optString("action"), "socketData" to data)),
        )
        val action = message.optString("action")
        trace("socket_to_h5 action=${actionLabel(action)} generation=$pageGeneration")
        @Suppress("DEPRECATION")
        web.callHandler("nativeCallJs", arrayOf(payload.toString()))
    }

    /**
     * Accepts a JSON array of names, a string split on commas or newlines, or an object whose
     * first present key among actions, socketActions and socketAction is read again. For example,
     * "a, b\n,c" gives {a, b, c}; any other value gives an empty set.
     */
    private fun actions(value: Any?): Set<String> = when (value) {
        is JSONArray -> (0 until value.length()).map(value::optString).filter(String::isNotBlank).toSet()
        is JSONObject -> actions(value.opt("actions") ?: value.opt("socketActions") ?: value.opt("socketAction"))
        is String -> value.split(',', '\n').map(String::trim).filter(String::isNotBlank).toSet()
        else -> emptySet()
    }

    private fun dispatch(value: Any?) {
        val uri = Uri.parse(web.url.orEmpty())
        // Checks the web view's current URL instead of trustedPage.
        if (closed || uri.scheme != "https" || uri.host != trustedHost) {
            trace("bridge_ignored reason=closed_or_untrusted")
            return
        }
        val root = (value as? JSONObject) ?: runCatching { JSONObject(value.toString()) }.getOrNull() ?: return
        val directAction = root.optString("action")
        // Unwrap a lib.message.publish envelope; a missing "data" falls back to the object itself.
        val normalizedRoot = if (directAction == "lib.message.publish") {
            (root.opt("data") ?: root) as? JSONObject ?: return
        } else root
        val action = normalizedRoot.optString("action")
        // Without a "data" key, the unwrapped object itself is the data.
        val data = normalizedRoot.opt("data") ?: normalizedRoot
        trace("bridge_dispatch action=${actionLabel(action)}")
        when (action) {
            "subscribeSocketAction", "unsubscribeSocketAction" -> {
                val next = actions(data)
                // Union or difference; an empty set leaves the subscriptions unchanged.
                if (action == "subscribeSocketAction") subscriptions += next else subscriptions -= next
                trace("socket_subscription operation=$action actions=${next.map(::actionLabel)} count=${subscriptions.size} empty=${next.isEmpty()}")
            }
            "custom.gift.showSend" -> gift((data as? JSONObject)?.optString("showType")?.ifBlank { null })
            "system.webView.close", "closeWebView" -> restore()
            "setTopLayer" -> {
                // Only a JSON boolean counts. Any other value, such as the string "true", is taken
                // as false and restores the default mode.
                top = (data as? Boolean) ?: false
                if (top) raiseLayer() else restore()
            }
            "closeWindow" -> { restore(); layer.visibility = View.GONE }
            "showWindow" -> showWindow()
            "system.webView.setProps" -> {
                val props = data as? JSONObject
                if (props != null) {
                    // The layer is handled before touchArea. Because restore resets the area,
                    // {"layer":"normal","touchArea":"all"} ends with top false and area "all", and
                    // the layer is raised as modal.
                    if (props.has("layer")) {
                        // Any layer other than "top" releases the top layer.
                        if (props.optString("layer") == "top") {
                            top = true
                            raiseLayer()
                        } else {
                            restore()
                        }
                    }
                    val nextArea = props.optString("touchArea")
                    // A missing or unknown touchArea keeps the current area.
                    if (nextArea in listOf("all", "right", "bottomRight", "none")) area = nextArea
                    if (isModal()) raiseLayer() else activity.restoreNativeLayer()
                }
            }
            else -> trace("bridge_ignored action=${actionLabel(action)} reason=unsupported_message")
        }
        trace("bridge_state area=$area top=$top visible=${layer.visibility == View.VISIBLE}")
    }

    /**
     * Returns a JSON string at once, with code 1 for closed or untrusted, 3 for invalid JSON or
     * call data, 2 for an unsupported action and 0 when accepted. Local actions answer code 0
     * before they are applied. Their callback completes only after dispatch runs, and not at all
     * when the call is dropped.
     */
    private fun enqueue(value: Any?, callback: CompletionHandler<Any>? = null): String {
        val request = runCatching { JSONObject(value.toString()) }.getOrNull()
        val action = request?.optString("action").orEmpty()
        trace("bridge_call action=${actionLabel(action)} async=${callback != null}")
        // The closed and trust checks come before JSON validity, so a closed page with bad JSON
        // gets code 1.
        val errorCode = if (closed || !trustedPage) 1 else if (request == null) 3 else null
        if (errorCode != null) {
            trace("bridge_ignored reason=${if (request == null) "invalid_json" else "closed_or_untrusted"}")
            val failed = JSONObject().put("code", errorCode).toString()
            callback?.complete(failed)
            return failed
        }
        // These actions are applied locally by dispatch. lib.message.publish is included because
        // dispatch unwraps it.
        if (action !in setOf(
            "lib.message.publish", "subscribeSocketAction", "unsubscribeSocketAction", "setTopLayer",
            "closeWebView", "closeWindow", "showWindow", "system.webView.setProps", "system.webView.close",
            "custom.gift.showSend",
        )) {
            // Other actions go to the shared JS action handlers.
            val data = JSONUtils.fromJsonString(request.toString(), JsCallData::class.java)
            if (data == null) {
                val failed = JSONObject().put("code", 3).toString()
                trace("bridge_ignored reason=invalid_call_data")
                callback?.complete(failed)
                return failed
            }
            val jsAction = actionManager.getJsAction(action)
            if (jsAction == null) {
                trace("bridge_ignored action=${actionLabel(action)} reason=unsupported")
                data.code = 2
                val unsupported = data.toJson()
                callback?.complete(unsupported)
                return unsupported
            }
            // Async handlers complete the callback themselves; the returned string is the call's
            // immediate result.
            if (callback != null && jsAction is BaseAsyncAction) {
                return (jsAction.call(data, callback) ?: data).toJson()
            }
            val result = (jsAction.call(activity, data) ?: data).toJson()
            callback?.complete(result)
            return result
        }
        // request cannot be null here, because invalid JSON already returned code 3.
        val succeeded = request!!.put("code", 0).toString()
        // Apply the call on the UI thread, only if the page has not changed since.
        val generation = pageGeneration
        activity.runOnUiThread {
            if (closed || generation != pageGeneration) {
                trace("bridge_ignored action=${actionLabel(action)} reason=closed_or_stale_page")
                return@runOnUiThread
            }
            // Parses the original value again, so a lib.message.publish envelope is unwrapped
            // inside dispatch.
            dispatch(value)
            callback?.complete(succeeded)
        }
        return succeeded
    }

    /**
     * Runs only once. Raising pageGeneration drops queued UI work. The JS objects and the layer
     * are removed before the web view is destroyed.
     */
    fun close() {
        if (closed) return
        trace("bridge_close cleared=${subscriptions.size}")
        closed = true
        trustedPage = false
        pageGeneration++
        subscriptions.clear()
        activity.lifecycle.removeObserver(this)
        DataChangeNotification.getInstance().removeObserver(this)
        web.removeJavascriptObject(null)
        web.removeJavascriptObject("native")
        root.removeView(layer); web.stopLoading(); web.destroy()
    }

    /**
     * Each method wraps its argument in an action envelope and goes through enqueue, so all share
     * the same trust and closed checks. The void methods discard the result code.
     */
    inner class Bridge {
        @JavascriptInterface fun getJsCallNative(data: Any?): String = enqueue(data)
        @JavascriptInterface fun getJsCallNativeAsync(data: Any?, callback: CompletionHandler<Any>): String = enqueue(data, callback)
        /**
         * Returns an empty string when closed or untrusted.
         */
        @JavascriptInterface fun getSystemInfo(data: Any?): String {
            trace("bridge_call entry=getSystemInfo")
            if (closed || !trustedPage) return ""
            return json("platform" to "Android", "version" to "1.0.2", "network" to NetworkUtils.getNetworkTypeInt()).toString()
        }
        /**
         * ui.toast.open and system.webView.open are not in the local set, so they go to the shared
         * JS action handlers.
         */
        @JavascriptInterface fun showToast(data: Any?) { enqueue(json("action" to "ui.toast.open", "data" to json("content" to data))) }
        @JavascriptInterface fun openWebView(data: Any?) { enqueue(json("action" to "system.webView.open", "data" to data)) }
        @JavascriptInterface fun publishMessage(data: Any?) { enqueue(data) }
        @JavascriptInterface fun subscribeSocketAction(data: Any?) { enqueue(json("action" to "subscribeSocketAction", "data" to data)) }
        @JavascriptInterface fun unsubscribeSocketAction(data: Any?) { enqueue(json("action" to "unsubscribeSocketAction", "data" to data)) }
        @JavascriptInterface fun closeWebView(data: Any?) { enqueue(json("action" to "closeWebView")) }
        @JavascriptInterface fun setTopLayer(data: Any?) { enqueue(json("action" to "setTopLayer", "data" to data)) }
        @JavascriptInterface fun showWindow(data: Any?) { enqueue(json("action" to "showWindow")) }
        @JavascriptInterface fun closeWindow(data: Any?) { enqueue(json("action" to "closeWindow")) }
    }
}
