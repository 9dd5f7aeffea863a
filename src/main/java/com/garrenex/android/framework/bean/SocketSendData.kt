/*
 * Builds the JSON text for an outgoing socket message from a subclass's type and data.
 */
package com.garrenex.android.framework.bean

import org.json.JSONException
import org.json.JSONObject

abstract class SocketSendData {

    abstract fun getType(): String

    @Throws(JSONException::class)
    abstract fun getData(): String

    fun toJson(): String {
        val jsonObject = JSONObject()
        jsonObject.putOpt("type", getType())
        // getData returns a String, so the payload is stored as a quoted string value, not a
        // nested object.
        jsonObject.putOpt("data", getData())
        return jsonObject.toString()
    }
}
