/*
 * Holds one static method that takes a WebView and returns nothing.
 */
package com.github.bellavik.poplayer.webview.config;

import android.webkit.WebView;

public class PopWebViewSecurity {
    public static final void removeJavascriptInterfaces(WebView webView) {
    }
}
