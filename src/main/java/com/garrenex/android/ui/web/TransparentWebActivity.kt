/*
 * Shows the URL from the launching intent in a web view over a transparent background, with an
 * optional title bar. initView reads the "url" and "title" extras, builds and configures the web
 * view, loads the page and registers it with a WebController. The lifecycle overrides forward to
 * the stored view, and back presses go through the controller first. onDataChanged turns payment
 * results into JSON messages for the page and saves reload requests for the next onResume.
 */
package com.garrenex.android.ui.web

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityWebBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.ui.web.controller.WebController
import com.garrenex.android.view.webview.DX5WebView
import com.garrenex.android.view.webview.JsApiCall
import com.garrenex.android.view.widget.wrapStatusTitleView
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

/**
 * 背景为透明的一个webview
 */
class TransparentWebActivity : BaseActivity<ActivityWebBinding>() {

    /**
     * Falls back to an empty string when the extra is missing, so the emptiness check in initView
     * is the one place that rejects a missing URL.
     */
    private val url by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("url") ?: ""
    }

    private val title by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("title")
    }

    /**
     * Stays null if initView finishes early, which is why every lifecycle call on it is a safe
     * call.
     */
    private var webView: DX5WebView? = null
    /**
     * Set by a WEB_RESUME_RELOAD notification and cleared in onResume, so one notification causes
     * at most one reload.
     */
    private var resumeReload = false

    val webUrl: String
        get() = url

    private val webController = WebController()

    /**
     * Wraps the content in a title view whose back action finishes the activity whenever the extra
     * is present, even if it is empty.
     */
    override fun wrapRootView(view: View): View {
        return if (title != null) {
            view.wrapStatusTitleView(title!!) { finish() }
        } else {
            view
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.i("WebActivity", "initView, url:${url}")
        binding.flRoot.setBackgroundColor(Color.TRANSPARENT)
        // Returning here leaves webView null, so onResume, onPause and onDestroy skip their web
        // view calls.
        if (this.url.isNullOrEmpty()) {
            finish()
            return
        }
        // A non-empty title uses the status bar placeholder view and a white navigation bar;
        // otherwise only dark status bar icons are set.
        if (!title.isNullOrEmpty()) {
            ImmersionBar.with(this)
                .statusBarView(R.id.viewStatus)
                .statusBarDarkFont(true)
                .navigationBarColor("#FFFFFF")
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        val dx5webView = DX5WebView(this)
        binding.flWebContainer.addView(dx5webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val webSetting = dx5webView.settings
        // 不使用缓存
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        //JS与Android之间的通讯接口
        dx5webView.addJavascriptObject(JsApiCall(this), null)
        webSetting.javaScriptEnabled = true
        dx5webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // && binds tighter than ||, so this matches a non-null URL starting with either
                // close prefix; returning true stops the load and closes the screen instead.
                if (url != null && url.startsWith("android://close") || url != null && url.startsWith("game://close")) {
                    finish()
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(
                webView: WebView?,
                s: String?,
                bitmap: Bitmap?
            ) {
                super.onPageStarted(webView, s, bitmap)
            }

            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                // Runs on every finished page; after the first removal the overlay is no longer a
                // child, so later calls do nothing.
                this@TransparentWebActivity.binding.flRoot.removeView(binding.viewLoading)
                webController.onPageFinished()
            }
        }
        dx5webView.openCache()
        this.webView = dx5webView
        // The web view's own background must also be transparent, or it would cover the
        // transparent root.
        dx5webView.setBackgroundColor(Color.TRANSPARENT)
        webView?.loadUrl(url)
        webController.register(lifecycle, webView, url)
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        if (resumeReload) {
            webView?.reload()
            resumeReload = false
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.destroy()
        binding.flWebContainer.removeAllViews()
    }

    override fun onBackPressed() {
        // The activity closes only when the controller returns true.
        if (webController.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun registerIssueKeys(): List<IssueKey> {
        return listOf(IssueKey.PAY_SUCCESS, IssueKey.PAY_CANCEL, IssueKey.WEB_RESUME_RELOAD)
    }

    /**
     * A payment key becomes {"action":"bridge.pay.result","data":{"isSuccess":true}}, or false for
     * cancel, which is posted under ISSUE_NOTIFY_NATIVE_TO_JS rather than sent straight to the web
     * view; JSON errors are caught and printed.
     */
    override fun onDataChanged(issue: IssueKey, o: Any?) {
        super.onDataChanged(issue, o)
        try {
            if (issue == IssueKey.PAY_SUCCESS) {
                // 支付成功通知web
                val notifyJsData = JSONObject()
                notifyJsData.put("action", "bridge.pay.result")
                val content = JSONObject()
                content.put("isSuccess", true)
                notifyJsData.put("data", content)
                DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, notifyJsData.toString())
            } else if (issue == IssueKey.PAY_CANCEL) {
                // 支付取消通知web
                val notifyJsData = JSONObject()
                notifyJsData.put("action", "bridge.pay.result")
                val content = JSONObject()
                content.put("isSuccess", false)
                notifyJsData.put("data", content)
                DataChangeNotification.getInstance().notifyValue(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, notifyJsData.toString())
            } else if (issue == IssueKey.WEB_RESUME_RELOAD) {
                resumeReload = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
