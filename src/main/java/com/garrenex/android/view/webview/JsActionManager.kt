/*
 * Registry that maps each JavaScript action name to the handler object that serves it. The
 * constructor registers the built-in actions through addAction. Callers look one up with
 * getJsAction by the name a page sends, then invoke its call.
 */
package com.garrenex.android.view.webview

import com.garrenex.android.view.webview.jsaction.BaseJsAction
import com.garrenex.android.view.webview.jsaction.ClearCacheAction
import com.garrenex.android.view.webview.jsaction.OpenWebAction
import com.garrenex.android.view.webview.jsaction.PayAliAction
import com.garrenex.android.view.webview.jsaction.PayWxAction
import com.garrenex.android.view.webview.jsaction.ShareBase64Action
import com.garrenex.android.view.webview.jsaction.ShareLinkAction
import com.garrenex.android.view.webview.jsaction.SharePosterAction
import com.garrenex.android.view.webview.jsaction.ShowGiftPanelAction
import com.garrenex.android.view.webview.jsaction.ShowPayDialogJsAction
import com.garrenex.android.view.webview.jsaction.SystemInfoAction
import com.garrenex.android.view.webview.jsaction.ToPageAction
import com.garrenex.android.view.webview.jsaction.ToastAction
import com.garrenex.android.view.webview.jsaction.UpdateUserInfoAction
import com.garrenex.android.view.webview.jsaction.UserInfoAction
import java.util.LinkedHashMap

class JsActionManager {

    /**
     * Keyed by getActionName(). Insertion order is kept, but lookups don't depend on it.
     */
    private val mJsApiMap = LinkedHashMap<String, BaseJsAction>()

    init {
        addAction(SystemInfoAction())
        addAction(UserInfoAction())
        addAction(ToPageAction())
        addAction(ToastAction())
        addAction(ShareLinkAction())
        addAction(SharePosterAction())
        addAction(ShareBase64Action())
        addAction(ClearCacheAction())
        addAction(ShowPayDialogJsAction())
        addAction(OpenWebAction())
        addAction(PayWxAction())
        addAction(PayAliAction())
        addAction(UpdateUserInfoAction())
        addAction(ShowGiftPanelAction())
    }

    /**
     * Returns null for an unknown name or a null name, since addAction never stores an entry under
     * null.
     */
    fun getJsAction(actionName: String?): BaseJsAction? {
        return mJsApiMap[actionName]
    }

    /**
     * A later action with the same name replaces the earlier one, so calling this after
     * construction overrides a built-in handler.
     */
    fun addAction(jsAction: BaseJsAction) {
        mJsApiMap[jsAction.getActionName()] = jsAction
    }
}
