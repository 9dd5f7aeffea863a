/*
 * Every server address the app uses, taken from one setting: the system property app.url, a base
 * such as http://127.0.0.1:43210/. Under it lie the main API (the base itself), the Nacos config
 * (nacos/), the pay service (pay/), the H5 pages (h5/) and the web socket (ws://host:port/ws).
 * Without the property a production base is used.
 */
package com.garrenex.android.framework.repo

import java.net.URI

object AppUrl {

    private const val DEFAULT_BASE = "https://api.garrenex.invalid/"

    private fun base(): String {
        val url = System.getProperty("app.url").takeUnless { it.isNullOrBlank() } ?: DEFAULT_BASE
        return if (url.endsWith("/")) url else "$url/"
    }

    @get:JvmName("mainApiUrl")
    val mainApiUrl: String
        get() = base()

    @JvmStatic
    fun getMainApiUrl(): String = mainApiUrl

    @JvmStatic
    fun getNacosApiUrl(): String = base() + "nacos/"

    @JvmStatic
    fun getPayApiUrl(): String = base() + "pay/"

    @JvmStatic
    fun getH5HostUrl(): String = base() + "h5/"

    @JvmStatic
    fun getWsMainUrl(): String {
        val uri = URI(base())
        val scheme = if (uri.scheme == "https") "wss" else "ws"
        val port = if (uri.port == -1) "" else ":" + uri.port
        return "$scheme://${uri.host}$port/ws"
    }
}
