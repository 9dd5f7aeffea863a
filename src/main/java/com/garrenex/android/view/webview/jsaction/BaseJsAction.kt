/*
 * Contract each web action meets: a name used for lookup and a call returning the reply.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.framework.bean.JsCallData

interface BaseJsAction {

    fun getActionName(): String

    fun call(window: Any?, callData: JsCallData): JsCallData?
}
