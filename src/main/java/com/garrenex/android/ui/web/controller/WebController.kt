/*
 * Keeps one web page's URL and web view tied to a Lifecycle, and schedules a check on the main
 * thread half a second after each page finishes loading. register must run first: it stores the
 * view and URL and adds the controller as an observer. onDestroy undoes all of that, cancels
 * pending posts and dismisses any held dialog.
 */
package com.garrenex.android.ui.web.controller

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garrenex.android.view.dialog.ShareInviteLinkDialog
import com.garrenex.android.view.webview.DX5WebView

class WebController : DefaultLifecycleObserver {

    private var webView: DX5WebView? = null

    private var url: String? = null

    private var shareInviteLinkDialog: ShareInviteLinkDialog? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var lifecycle: Lifecycle

    fun register(
        lifecycle: Lifecycle,
        webView: DX5WebView?,
        url: String?
    ) {
        this.lifecycle = lifecycle
        this.webView = webView
        this.url = url
        lifecycle.addObserver(this)
    }

    fun onPageFinished() {
        // This runs on the main looper after 500 ms, and a destroy before then cancels it through
        // removeCallbacksAndMessages.
        mainHandler.postDelayed({
            checkShowShareInviteDialog()
        }, 500)
    }

    private fun checkShowShareInviteDialog() {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mainHandler.removeCallbacksAndMessages(null)
        webView = null
        url = null
        // The controller removes itself so that no later lifecycle event reaches it after its
        // fields are cleared.
        owner.lifecycle.removeObserver(this)
        shareInviteLinkDialog?.dismiss()
        shareInviteLinkDialog = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * Compares target with the tail of the URL path, one segment at a time from the end, until
     * either list runs out. For example, path /a/b/invite with target b/invite gives true. A parse
     * exception falls back to a plain substring test.
     */
    private fun isTargetUrl(target: String): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val localSegments = target.split("/")
        var isTarget = true
        try {
            val webSegments = Uri.parse(url).pathSegments
            var i = webSegments.size - 1
            var j = localSegments.size - 1
            while (i >= 0 && j >= 0) {
                if (webSegments[i] != localSegments[j]) {
                    isTarget = false
                }
                i--
                j--
            }
        } catch (e: Exception) {
            isTarget = url?.contains(target) == true
        }

        return isTarget
    }

    /**
     * This always returns true.
     */
    fun onBackPressed(): Boolean {
        return true
    }
}
