/*
 * Answers one asynchronous call from a page: the JS object method that received it calls complete
 * once with its result, and DX5WebView hands that result to the page's callback.
 */
package com.garrenex.android.view.webview

interface CompletionHandler<T> {
    fun complete(retValue: T)
}
