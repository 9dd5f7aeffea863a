/*
 * One call between a web page and the app: a result code (0 done) and the call's data, which a
 * JS action reads and replaces before the call goes back to the page as JSON.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.utils.JSONUtils

class JsCallData {
    var code: Int = 0
    var data: Any? = null

    fun toJson(): String = JSONUtils.toJsonString(this)
}
