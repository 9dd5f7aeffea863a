/*
 * Router action that reacts to the boolean "result" extra: on true it runs agree_init_task,
 * records that on App and notifies SPLASH_PAGE_RESULT with true; otherwise it only notifies false.
 * The base class's handle result is returned unchanged.
 */
package com.garrenex.android.helper.action

import android.content.Context
import com.garrenex.android.App
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.utils.LogUtils
import com.therouter.TheRouter
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor

class FlintSyncInitAction : ActionInterceptor() {
    override fun handle(context: Context, navigator: Navigator): Boolean {
        // Bundle.getBoolean defaults to false, so a missing extra takes the false branch.
        val result = navigator.extras.getBoolean("result")
        LogUtils.i("jiuyuan", "FlintSysAction->$result")
        if (result) {
            TheRouter.runTask("agree_init_task")
            // The flag is set before the notification, so observers reacting to true already find
            // it set.
            App.instance.hasRunAgreeInitTask = true
            DataChangeNotification.instance.notifyValue(IssueKey.SPLASH_PAGE_RESULT, true)
        } else {
            DataChangeNotification.instance.notifyValue(IssueKey.SPLASH_PAGE_RESULT, false)
        }
        return super.handle(context, navigator)
    }
}
