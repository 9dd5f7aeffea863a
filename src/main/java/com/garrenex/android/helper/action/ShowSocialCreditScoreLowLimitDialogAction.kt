/*
 * Router action for the low credit score dialog: on the main thread it reads an ErrorObject from
 * the "error_data" extra, builds the fragment dialog from it and shows it on the latest activity's
 * fragment manager.
 */
package com.garrenex.android.helper.action

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garrenex.android.framework.bean.ErrorObject
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.view.dialog.PPCreditScoreLowControlLimitDialog
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor

/**
 * 信用评分过低提示弹窗action
 */
internal class ShowSocialCreditScoreLowLimitDialogAction : ActionInterceptor() {
    override fun handle(context: Context, navigator: Navigator): Boolean {
        super.handle(context, navigator)
        ThreadManager.instance.executeMain {
            // If the extra is missing or not an ErrorObject, the as? cast yields null and nothing
            // is shown.
            val errorDate = navigator.extras["error_data"]
            ((errorDate as? ErrorObject)?.run {
                val dialog = PPCreditScoreLowControlLimitDialog.newInstance(this)
                // Uses latestActivity; if it is null or not a FragmentActivity, the dialog is
                // created but never shown.
                val activity = ActivityLifecycleManager.instance.latestActivity
                 (activity as? FragmentActivity)?.supportFragmentManager?.run {
                    dialog.show(this, "PPCreditScoreLowControlLimitDialog")
                }
            })
        }

        // Returns true whatever the base result or whether a dialog appeared.
        return true
    }
}
