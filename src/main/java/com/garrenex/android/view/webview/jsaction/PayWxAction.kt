/*
 * Starts a payment of type WEI_XIN_PAY from a page request. The payload is turned into JSON and
 * its amount is checked. On the main thread, either a cancel is reported or a PayItem is built and
 * passed to PayManager. The request comes back as it was, with no payment outcome in it.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.bean.PayItem
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.PayManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.PromptUtils
import org.json.JSONObject

class PayWxAction : BaseJsAction {

    override fun getActionName(): String {
        return "custom.pay.wei"
    }

    override fun call(window: Any?, callData: JsCallData): JsCallData {
        val data = callData.data ?: return callData
        // A map is wrapped in a JSONObject as is; other payloads go through JSONUtils to a JSON
        // string first.
        val json = if (data is Map<*, *>) {
            JSONObject(data as MutableMap<String, Any>)
        } else {
            JSONObject(JSONUtils.toJsonString(data))
        }
        // A missing or non-numeric amount reads as NaN, so it fails the check below, along with
        // infinities, zero and negatives; an amount of 30 goes through.
        val amount = json.optDouble("amount")
        if (amount.isInfinite() || amount.isNaN() || amount <= 0) {
            // On rejection, a toast is shown and false is published under PAY_CANCEL, both posted
            // to the main thread.
            ThreadManager.getInstance().postMain {
                PromptUtils.showToast("充值参数不对")
                DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_CANCEL, false)
            }
            return callData
        }
        ThreadManager.getInstance().postMain {
            val payItem = PayItem().apply {
                payType = "WEI_XIN_PAY"
                cny = amount
                appId = "YOUR_WECHAT_APP_ID"
                // rid, app_data, coupon_id and promotion_id survive only as strings; values of any
                // other JSON type become null.
                rid = json.opt("rid") as? String
                appData = json.opt("app_data") as? String
                couponId = json.opt("coupon_id") as? String
                promotionId = json.opt("promotion_id") as? String
            }
            PayManager.with().requestPay(payItem)
        }
        return callData
    }
}
