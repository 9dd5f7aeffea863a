/*
 * Clears the app cache when a page asks and shows a confirmation toast.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.App
import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.utils.CacheCleanManager

class ClearCacheAction : BaseJsAction {

    override fun getActionName(): String {
        return "custom.system.clearCache"
    }

    override fun call(window: Any?, callData: JsCallData): JsCallData? {
        // The code is set to 0 before the check, so a call with null data also reports success
        // without clearing anything.
        callData.code = 0
        if (callData.data == null) {
            return callData
        }
        CacheCleanManager.clearAllCache(App.getInstance())
        PromptUtils.showToast("清除成功")
        return callData
    }
}
