/*
 * Socket message of type "AppState" that reports whether the app is in the foreground.
 */
package com.garrenex.android.framework.bean

import org.json.JSONObject

/**
 * Socket 发送应用前后台状态
 */
class AppStateSocketSendData(private val appIsForeground: Boolean) : SocketSendData() {

    override fun getType(): String = "AppState"

    /**
     * Produces a JSON string such as {"appIsForeground":true}.
     */
    override fun getData(): String {
        val jsonObject = JSONObject()
        jsonObject.putOpt("appIsForeground", appIsForeground)
        return jsonObject.toString()
    }
}
