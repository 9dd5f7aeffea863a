/*
 * Answers the page's reload request by calling getUserInfo on the login manager and returning
 * callData unchanged.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.manager.TFLoginInfoManager

/**
 * 更新用户信息
 */
internal class UpdateUserInfoAction : BaseJsAction {
    override fun call(window: Any?, callData: JsCallData): JsCallData {
        // Any value this call returns is ignored here, and the code is left as it arrived.
        TFLoginInfoManager.getInstance().getUserInfo()
        return callData
    }

    override fun getActionName(): String {
        return "custom.user.reload"
    }
}
