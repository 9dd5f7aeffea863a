/*
 * Handles the visitor-list entry. Male users without VIP trigger the VIP dialog action and see a
 * toast, and everyone else opens the visitor H5 page.
 */
package com.garrenex.android.utils

import android.content.Context

import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.PromptUtils
import com.therouter.TheRouter

/**
 * 处理没有vip的跳转逻辑
 */
object NonVipRestrictionsUtil {


    fun goVisitorPage(context: Context?) {
        context?.let {
            if (!LoginInfoManager.getInstance().isFemale() && !LoginInfoManager.getInstance().hasVip()) {
                // The dialog route is run as a TheRouter action with vip_feature_index 3, not
                // opened as a page. A null context does nothing at all.
                TheRouter.build("show_open_vip_dialog").withInt("vip_feature_index", 3).action(context)
                PromptUtils.showToast("开通vip可查看访客列表")
            } else {
                TheRouter.build(RoutePath.H5.VISITOR_PAGE).navigation(context)
            }
        }
    }

}
