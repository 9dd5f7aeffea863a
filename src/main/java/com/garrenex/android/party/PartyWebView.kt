/*
 * Used as the party layer's web view; PartyWebBridge registers its own observer for the pay and
 * reload notifications instead.
 */
package com.garrenex.android.party

import android.content.Context
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.view.webview.DX5WebView

/**
 * Web view that ignores data change notifications.
 */
internal class PartyWebView(context: Context) : DX5WebView(context) {
    override fun onDataChanged(issue: IssueKey, data: Any?) = Unit
}
