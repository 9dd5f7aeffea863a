/*
 * Base for actions that answer through a CompletionHandler; the plain two-argument call hands the
 * request back unchanged.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.view.webview.CompletionHandler

abstract class BaseAsyncAction : BaseJsAction {

    abstract fun call(callData: JsCallData, handler: CompletionHandler<Any>): JsCallData?

    override fun call(window: Any?, callData: JsCallData): JsCallData? {
        return callData
    }
}
