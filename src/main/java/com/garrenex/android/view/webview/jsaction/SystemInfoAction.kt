/*
 * Gathers device, network and app facts plus a set of HTTP header values into one map and hands it
 * back to the page as the call's data, with code 0. Nothing is read from the incoming data.
 */
package com.garrenex.android.view.webview.jsaction

import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.App
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.utils.DeviceIdManager
import com.garrenex.android.framework.utils.NetworkUtils
import com.garrenex.android.framework.utils.appVersionName
import com.garrenex.android.framework.utils.channel
import com.garrenex.android.framework.utils.getCurrentProcessName
import com.garrenex.android.framework.utils.px2dp

internal class SystemInfoAction : BaseJsAction {
    override fun call(window: Any?, callData: JsCallData): JsCallData {
        callData.code = 0
        // A LinkedHashMap keeps the keys in insertion order when the map is serialized for the
        // page.
        val data: MutableMap<String, Any?> = LinkedHashMap()
        data["platform"] = "Android"
        // This is a fixed literal, separate from appVersionName, which is sent under "app-version"
        // in httpHeader.
        data["version"] = "1.0.2"
        data["network"] = NetworkUtils.getNetworkTypeInt()
        data["deviceId"] = DeviceIdManager.getId()
        // The device id appears both here and under "x-attr-device-id" below, and "pkg" is the
        // current process name of the app.
        val httpHeader = mapOf(
                "x-attr-device-id" to DeviceIdManager.getId(),
                "qd" to channel,
                "refere" to "referer",
                "terminal-type" to "ANDROID",
                "app-version" to appVersionName,
                "device-id" to "device-id",
                "oaid" to Constant.OAID,
                "mac" to "mac",
                "pkg" to getCurrentProcessName(BaseApp.getInstance()),
                "ua" to "ua",
                "platform" to "ANDROID",
                "User-Agent" to "android")
        data["httpHeader"] = httpHeader
        // ImmersionBar reports the status bar height in pixels, and px2dp converts that value
        // before it is sent.
        data["status_bar_height"] =
                px2dp(ImmersionBar.getStatusBarHeight(App.getInstance()))
        callData.data = data
        return callData
    }

    override fun getActionName(): String {
        return "system.getInfo"
    }
}
