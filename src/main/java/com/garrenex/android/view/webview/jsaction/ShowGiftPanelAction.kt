/*
 * Turns the web page's gift-panel request into a showType string and an index, then posts a
 * GiftPanelBean under ISSUE_SHOW_GIFT_PANEL on the main thread for whatever listens on that key.
 * The call data is returned unchanged in every case.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.bean.GiftPanelBean
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.JSONUtils
import org.json.JSONObject

internal class ShowGiftPanelAction : BaseJsAction {
    override fun call(window: Any?, callData: JsCallData): JsCallData {
        try {
            // A null payload returns at once and posts nothing.
            val data = callData.data ?: return callData
            // A Map is wrapped directly, and any other object goes through a JSON string first, so
            // both shapes can be read with optString and optInt.
            val dataMap = if (data is Map<*, *>) JSONObject(data)
                                    else JSONObject(JSONUtils.toJsonString(data))
            val showType = dataMap.optString("showType")
            // A missing key gives an empty showType or an index of 0 rather than failing.
            val index = dataMap.optInt("index")
            ThreadManager.getInstance()
                .executeMain {
                    val giftPanelBean = GiftPanelBean(showType, index)
                    DataChangeNotification.getInstance()
                        .notifyValue(IssueKey.ISSUE_SHOW_GIFT_PANEL, giftPanelBean)
                }
        } catch (e: Exception) {
            // Parse failures are only printed, and callData goes back with its code untouched.
            e.printStackTrace()
        }
        return callData
    }

    override fun getActionName(): String {
        return "custom.gift.showSend"
    }
}
