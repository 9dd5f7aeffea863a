/*
 * Router action that shows the VIP opening dialog on the main thread, first hiding the current
 * activity's soft keyboard, and passes the navigator's extras straight to the dialog.
 */
package com.garrenex.android.helper.action

import android.content.Context
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.view.dialog.VipOpenDialog
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor

internal class ShowOpenVipDialogAction : ActionInterceptor() {
    override fun handle(context: Context, navigator: Navigator): Boolean {
        super.handle(context, navigator)
        ThreadManager.instance.executeMain {
            //隐藏软键盘
            InputMethodUtils.hideSoftInput(ActivityLifecycleManager.instance.currentActivity)
            VipOpenDialog.show(navigator.extras)
        }
        // Always reports handled, even though the dialog is only posted and not yet shown.
        return true
    }
}
