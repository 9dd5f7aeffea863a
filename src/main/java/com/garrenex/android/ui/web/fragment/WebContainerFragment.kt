/*
 * Hosts a single web page in a newly created DX5WebView, configured from the arguments set by
 * newInstance. initView builds the view, exposes a JsApiCall bridge and intercepts close URLs. It
 * also removes the loading overlay once the page loads and hands the page to a WebController bound
 * to the fragment's view lifecycle. Payment results and a reload request arrive through onDataChanged:
 * payment results are forwarded to page script as JSON, while a reload request sets a flag that
 * onResume consumes once.
 */
package com.garrenex.android.ui.web.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.garrenex.android.databinding.WebContainerFragmentBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.base.BaseFragment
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
import org.json.JSONObject

class WebContainerFragment :
    BaseFragment<WebContainerFragmentBinding>() {

    private var webView: DX5WebView? = null

    private val webController = WebController()

    /**
     * A missing URL argument becomes an empty string, which makes initView finish the activity.
     */
    private val url: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(EXTRA_KEY_URL) ?: ""
    }

    private val title: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(EXTRA_KEY_TITLE)
    }

    private val showLoading: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // This defaults to true both when the key is missing and when there are no arguments at
        // all.
        arguments?.getBoolean(EXTRA_KEY_SHOW_LOADING, true) ?: true
    }

    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.i(TAG, "initView, url:$url")
        // Even when the fragment is hosted in a WebDialog, an empty URL finishes the host activity
        // rather than dismissing the dialog.
        if (url.isEmpty()) {
            activity?.finish()
            return
        }
        if (!showLoading) {
            // When loading is off, the overlay is removed before the page starts; otherwise
            // onPageFinished removes it.
            binding.flRoot.removeView(binding.viewLoading)
        }
        val newWebView = DX5WebView(requireContext())
        binding.flWebContainer.addView(
            newWebView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        val webSettings = newWebView.settings
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        // JS calls are handled by the enclosing dialog fragment when there is one, and by the
        // activity otherwise.
        val rootHandler = parentFragment as? BaseDialogFragment ?: requireActivity()
        val jsApiCall = JsApiCall(activity, rootHandler) //webview回调接口
        // The same bridge object is registered twice, once with a null name and once as native, so
        // page script can reach it either way.
        newWebView.addJavascriptObject(jsApiCall, null)
        newWebView.addJavascriptObject(jsApiCall, "native")

        webSettings.javaScriptEnabled = true

        newWebView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // A close link dismisses the parent dialog when the fragment is hosted in one, and
                // finishes the activity otherwise. Returning true stops the web view from loading
                // the custom scheme itself.
                if (url?.startsWith("android://close") == true ||
                    url?.startsWith("game://close") == true
                ) {
                    (parentFragment as? BaseDialogFragment)?.let {
                        //弹窗模式
                        it.dismissAllowingStateLoss()
                    } ?: kotlin.run {
                        activity?.finish()
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // onPageFinished can fire more than once. Removing a view that is no longer a
                // child does nothing, so repeat calls do no harm.
                if (showLoading) {
                    binding.flRoot.removeView(binding.viewLoading)
                }
                webController.onPageFinished()
            }
        }

        newWebView.openCache()
        webView = newWebView
        newWebView.loadUrl(url)

        webView?.setBackgroundColor(Color.TRANSPARENT)
        // The controller observes the fragment's view lifecycle, so its cleanup runs when this
        // fragment's view is destroyed.
        webController.register(viewLifecycleOwner.lifecycle, webView, url)
    }

    override fun wrapRootView(view: View): View {
        // With a title, the content is wrapped in a title bar whose back action finishes the
        // activity. Without a title, the view is returned unchanged.
        return title?.let {
            wrapStatusTitleView(view, it) {
                activity?.finish()
            }
        } ?: let {
            view
        }
    }

    fun getWebUrl(): String = url

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // A reload happens once per WEB_RESUME_RELOAD event, on the first resume after the event
        // arrives.
        if (resumeReload) {
            webView?.reload()
            resumeReload = false
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onDestroyView() {
        // The web view is destroyed before it is detached and before super runs, while binding is
        // still usable.
        webView?.destroy()
        binding.flWebContainer.removeAllViews()
        super.onDestroyView()
    }

    override fun registerIssueKeys(): List<IssueKey> {
        return listOf(IssueKey.PAY_SUCCESS, IssueKey.PAY_CANCEL, IssueKey.WEB_RESUME_RELOAD)
    }

    private var resumeReload = false

    /**
     * PAY_SUCCESS and PAY_CANCEL each become
     * {"action":"bridge.pay.result","data":{"isSuccess":true or false}}, published on
     * ISSUE_NOTIFY_NATIVE_TO_JS. Any exception while building or sending it is printed and
     * dropped.
     */
    override fun onDataChanged(issue: IssueKey, data: Any?) {
        super.onDataChanged(issue, data)
        try {
            if (issue == IssueKey.PAY_SUCCESS) {
                val jsonObject = JSONObject()
                jsonObject.put("action", "bridge.pay.result")
                val dataObj = JSONObject()
                dataObj.put("isSuccess", true)
                jsonObject.put("data", dataObj)
                DataChangeNotification.getInstance()
                    .notifyValue(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, jsonObject.toString())
            } else if (issue == IssueKey.PAY_CANCEL) {
                val jsonObject = JSONObject()
                jsonObject.put("action", "bridge.pay.result")
                val dataObj = JSONObject()
                dataObj.put("isSuccess", false)
                jsonObject.put("data", dataObj)
                DataChangeNotification.getInstance()
                    .notifyValue(IssueKey.ISSUE_NOTIFY_NATIVE_TO_JS, jsonObject.toString())
            } else if (issue == IssueKey.WEB_RESUME_RELOAD) {
                resumeReload = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFirstVisible() {

    }

    companion object {

        private const val TAG = "WebContainerFragment"

        const val EXTRA_KEY_URL = "url"
        const val EXTRA_KEY_TITLE = "title"
        const val EXTRA_KEY_SHOW_LOADING = "showLoading"

        /**
         * @param url 网页链接
         * @param title 标题
         * @param showLoading 是否显示loading
         */
        @JvmStatic
        fun newInstance(
            url: String?,
            title: String?,
            showLoading: Boolean = true,
        ): WebContainerFragment {
            // Values are stored in the arguments bundle so the lazy fields can read them back
            // after the fragment is recreated.
            return WebContainerFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_KEY_URL, url)
                    putString(EXTRA_KEY_TITLE, title)
                    putBoolean(EXTRA_KEY_SHOW_LOADING, showLoading)
                }
            }
        }
    }
}
