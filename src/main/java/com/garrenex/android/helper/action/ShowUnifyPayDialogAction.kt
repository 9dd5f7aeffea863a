/*
 * Router action choosing between a new-user time-limited gift package dialog and the unified pay
 * dialog. On the main thread, checkTimeLimitGiftPackage first decides whether the gift is possible
 * on the current screen; if so, a network request asks whether to show it. Only a response with
 * show == true opens the gift dialog on the latest activity; a false or missing flag, or a failed
 * request, falls back to hiding the keyboard and showing UnifyPayDialog with the navigator extras.
 */
package com.garrenex.android.helper.action

import android.content.Context
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.NewUserLimitPackageData
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.live.CallingActivity
import com.garrenex.android.ui.matchmaking.MatchmakingRoomActivity
import com.garrenex.android.view.dialog.NewUserGiftPackageDialog
import com.garrenex.android.view.dialog.UnifyPayDialog
import com.therouter.router.Navigator
import com.therouter.router.action.interceptor.ActionInterceptor

internal class ShowUnifyPayDialogAction : ActionInterceptor() {
    override fun handle(context: Context, navigator: Navigator): Boolean {
        super.handle(context, navigator)
        ThreadManager.instance.executeMain {
            // A false result skips the request entirely and goes straight to the pay dialog.
            val isShowGift = checkTimeLimitGiftPackage()
            if (isShowGift) {
                RetrofitService.getMainApiService().getNewUserLimitPackageInfo()
                    .enqueue(object : RequestCallback<CallResult<NewUserLimitPackageData>> {
                        override fun onRequestSuccess(result: CallResult<NewUserLimitPackageData>?) {
                            if (result?.data?.show == true) {
                                // If there is no latest activity here, neither dialog is shown.
                                ActivityLifecycleManager.instance.latestActivity?.run {
                                    // Absent extra means needCancel is false.
                                    val needCancel = navigator.extras.getBoolean("needCancel", false)
                                    // The !! are backed by the show == true check, which only
                                    // holds when result and data are non-null.
                                    NewUserGiftPackageDialog(this, result!!.data!!, needCancel).show()
                                }
                            } else {
                                //隐藏软键盘
                                InputMethodUtils.hideSoftInput(ActivityLifecycleManager.instance.currentActivity)
                                UnifyPayDialog.show(navigator.extras)
                            }
                        }

                        // A failed request still shows the pay dialog, so the user is never left
                        // without one.
                        override fun onRequestFailure(error: CallResult<NewUserLimitPackageData>?) {
                            //隐藏软键盘
                            InputMethodUtils.hideSoftInput(ActivityLifecycleManager.instance.currentActivity)
                            UnifyPayDialog.show(navigator.extras)
                        }
                    })
            } else {
                //隐藏软键盘
                InputMethodUtils.hideSoftInput(ActivityLifecycleManager.instance.currentActivity)
                UnifyPayDialog.show(navigator.extras)
            }
        }
        // Returns true regardless of the base result or the outcome of the request.
        return true
    }

    /**
     * Returns false with no current activity, on CallingActivity or MatchmakingRoomActivity, or
     * when a ConversationActivity already shows its gift dialog; any other activity gives true.
     */
    private fun checkTimeLimitGiftPackage(): Boolean {
        val currentActivity = ActivityLifecycleManager.instance.currentActivity ?: return false
        return if (currentActivity is CallingActivity || currentActivity is MatchmakingRoomActivity) {
            false
        } else if (currentActivity is ConversationActivity) {
            !currentActivity.isGiftDialogShow()
        } else {
            true
        }
    }

}
