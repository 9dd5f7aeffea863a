/*
 * Router action that shows the real-person verification guide dialog on the main thread, over the
 * current activity.
 */
package com.garrenex.android.helper.action

import android.content.Context
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor

internal class ShowRealPersonAuthGuideDialogAction : ActionInterceptor() {
    override fun handle(context: Context, navigator: Navigator): Boolean {
        super.handle(context, navigator)
        ThreadManager.instance.executeMain {
            UnRealPersonAuthRestrictionsUtil.showRealPersonAuthGuideDlg()
        }
        return true
    }
}
