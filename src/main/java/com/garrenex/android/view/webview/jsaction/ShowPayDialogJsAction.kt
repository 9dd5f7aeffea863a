/*
 * Answers the page's pay-popup request by firing the router action that shows the unified pay
 * dialog with cancelling allowed.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.framework.bean.JsCallData
import com.therouter.TheRouter

/**
 * JS 支付弹窗
 */
class ShowPayDialogJsAction : BaseJsAction {
    override fun call(window: Any?, callData: JsCallData): JsCallData {
        // The code is set before the action runs, so the page sees 0 whether or not a dialog
        // appears.
        callData.code = 0
        TheRouter.build("show_unify_pay_dialog_action")
            .withBoolean("needCancel", true)
            .action()
        return callData
    }

    override fun getActionName(): String {
        return "meme.pay.openPopup"
    }
}
