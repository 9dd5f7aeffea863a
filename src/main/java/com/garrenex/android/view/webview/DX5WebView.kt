/*
 * The X5 web view that the app's pages load in, with the bridge between page script and the JS
 * objects that screens register through addJavascriptObject. The page reaches them through the one
 * interface "_dsbridge": window._dsbridge.call("namespace.method", '{"data":...,"_dscbstub":"cb"}')
 * runs the object's @JavascriptInterface method of that name and returns '{"code":0,"data":result}'
 * (code -1 when there is no such method). With a callback name the method also gets a
 * CompletionHandler, and complete(value) calls window.cb({"code":0,"data":value}) once. Native
 * messages go to the page through callHandler, which calls
 * window._handleMessageFromNative({"method":...,"data":"[args]"}); values posted under
 * ISSUE_NOTIFY_NATIVE_TO_JS go that way as "nativeCallJs". "_dsb.closePage" closes the hosting
 * activity unless the close listener returns false. onActivityResult answers the page's file chooser.
 */
package com.garrenex.android.view.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.utils.LogUtils
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

open class DX5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), OnDataChangeObserver {

    fun interface JavascriptCloseWindowListener {
        /** Returns false to keep the page open. */
        fun onClose(): Boolean
    }

    /** The registered JS objects by namespace; the default namespace is "". */
    private val javascriptObjects = ConcurrentHashMap<String, Any>()
    private var closeWindowListener: JavascriptCloseWindowListener? = null
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        addJavascriptInterface(Bridge(), BRIDGE_NAME)
        webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?
            ): Boolean {
                val activity = context as? Activity ?: return false
                fileCallback?.onReceiveValue(null)
                fileCallback = callback
                val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER)
                return true
            }
        }
        DataChangeNotification.getInstance().addObserver(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, this)
    }

    fun addJavascriptObject(obj: Any?, namespace: String?) {
        if (obj != null) javascriptObjects[namespace ?: ""] = obj
    }

    fun removeJavascriptObject(namespace: String?) {
        javascriptObjects.remove(namespace ?: "")
    }

    fun setJavascriptCloseWindowListener(listener: JavascriptCloseWindowListener?) {
        closeWindowListener = listener
    }

    /** Lets pages keep their storage: DOM storage, databases and the app cache under cacheDir. */
    fun openCache() {
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        settings.setAppCachePath(context.cacheDir.absolutePath)
    }

    /** Calls the page's handler method with the arguments, on the main thread. */
    fun callHandler(method: String, args: Array<*>?) {
        val info = JSONObject().put("method", method).put("data", JSONArray(args ?: arrayOf<Any>()).toString())
        evaluate("window._handleMessageFromNative&&window._handleMessageFromNative($info);")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_FILE_CHOOSER) return
        val uri = data?.data
        fileCallback?.onReceiveValue(if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        fileCallback = null
    }

    override fun onDataChanged(issue: IssueKey, data: Any?) {
        if (issue == IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS) callHandler("nativeCallJs", arrayOf(data?.toString()))
    }

    override fun destroy() {
        DataChangeNotification.getInstance().removeObserver(this)
        javascriptObjects.clear()
        super.destroy()
    }

    private fun evaluate(script: String) {
        mainHandler.post { evaluateJavascript(script, null) }
    }

    private fun answer(code: Int, data: Any?): String = JSONObject().put("code", code).put("data", data ?: JSONObject.NULL).toString()

    /** The one object the page sees; it runs on the web view's JS thread. */
    private inner class Bridge {
        @JavascriptInterface
        fun call(methodName: String?, argStr: String?): String {
            val method = methodName.orEmpty()
            if (method == "_dsb.closePage") {
                mainHandler.post { if (closeWindowListener?.onClose() != false) (context as? Activity)?.finish() }
                return answer(0, null)
            }
            val args = runCatching { JSONObject(argStr ?: "{}") }.getOrDefault(JSONObject())
            val data = args.opt("data").takeUnless { it == JSONObject.NULL }
            val stub = args.optString("_dscbstub")
            val target = javascriptObjects[method.substringBeforeLast('.', "")]
            val name = method.substringAfterLast('.')
            val async = stub.isNotEmpty()
            val found = target?.javaClass?.methods?.firstOrNull { it.matches(name, async) }
            if (target == null || found == null) {
                LogUtils.e(TAG, "no method $method")
                return answer(-1, "no method $method")
            }
            return try {
                if (async) {
                    found.invoke(target, data, object : CompletionHandler<Any> {
                        override fun complete(retValue: Any) {
                            val key = stub.replace("\\", "\\\\").replace("'", "\\'")
                            evaluate("try{var f=window['$key'];delete window['$key'];f(${answer(0, retValue)});}catch(e){}")
                        }
                    })
                    answer(0, null)
                } else {
                    answer(0, found.invoke(target, data))
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "call $method", e)
                answer(-1, e.cause?.message ?: e.message)
            }
        }

        private fun Method.matches(name: String, async: Boolean): Boolean =
            this.name == name && isAnnotationPresent(JavascriptInterface::class.java) &&
                parameterTypes.size == (if (async) 2 else 1) &&
                (!async || parameterTypes[1] == CompletionHandler::class.java)
    }

    companion object {
        private const val TAG = "DX5WebView"
        const val BRIDGE_NAME = "_dsbridge"
        const val REQUEST_FILE_CHOOSER = 0x5e1
    }
}
