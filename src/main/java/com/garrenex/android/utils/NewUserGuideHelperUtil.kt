/*
 * Decides which new-user guidance to show and then shows it. The options are a staged guide screen
 * chosen by the user's earned total, a real-person-auth red-packet dialog loaded from the server,
 * a draggable task float window, an auth tips view, and one-time popup tips. Most checks first
 * read the logged-in user's gender, risk and auth state from LoginInfoManager. The one-time tips
 * write a preference flag before they build the popup, so each tip is offered once per key even if
 * it never appears. The delayed tips run after a short wait and use the current activity, or the
 * target view's context, as it is at that moment.
 */
package com.garrenex.android.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.garrenex.android.R
import com.garrenex.android.framework.bean.UserActionData
import com.garrenex.android.framework.bean.UserActionDataResult
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.pop.HCTipsPopWindow
import com.garrenex.android.view.widget.CountDownForNewerGuideTextView
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.ui.newuserguide.NewUserGuideActivity
import com.garrenex.android.ui.newuserguide.dialog.GuideRealPersonAuthRedPackageDialog
import com.therouter.TheRouter

object NewUserGuideHelperUtil {

    //是否已弹出过首次收益提现的tips
    private var showIncomeTipsFirstFlag: Boolean = false

    /**
     * 检查用户的注册事件，然后跳转对应的页面，做对应的新手引导
     * @return true 成功跳转到新手引导页
     */
    fun checkAndGuide(content: Context?, userActionData: UserActionData): Boolean {
        // Stays false when the total is 0.072 or more, so the caller gets false and no screen
        // opens.
        var needGuide: Boolean = false
        // A null total counts as 0.0, so a user with no record gets the first stage. For example,
        // 0.02 routes with STAGE_FIRST and 0.05 routes with STAGE_SECOND.
        if ((userActionData.integralCnyGetTotal ?: 0.0) < 0.036) {
            //第一阶段引导
            needGuide = true
            // needGuide is set to true even when content is null, so the return value reports the
            // stage chosen, not whether navigation happened.
            content?.let {
                TheRouter.build("https://jiuyuanwangluo.com/router/native/newuserguideactivity").withInt("STAGE", NewUserGuideActivity.STAGE_FIRST).navigation(it)
            }
        } else if ((userActionData.integralCnyGetTotal ?: 0.0) >= 0.036 && (userActionData.integralCnyGetTotal
                ?: 0.0) < 0.072
        ) {
            //第二阶段引导
            needGuide = true
            content?.let {
                TheRouter.build("https://jiuyuanwangluo.com/router/native/newuserguideactivity").withInt("STAGE", NewUserGuideActivity.STAGE_SECOND).navigation(it)
            }

        }
        return needGuide
    }

    /**
     * 需要根据用户的规则展示对应的条件的实人认证红包的任务悬浮
     */
    fun checkAndShowRealPersonAuthRedPackage(content: Context) {
        // Only female users without a risk flag query the server. For everyone else no dialog is
        // shown and no float-window notification is sent.
        if (LoginInfoManager.getInstance().isFemale() && !LoginInfoManager.getInstance().hasRisk()) {
            //需要查询红包的金额
            RetrofitService.getMainApiService().queryUserActionData()
                .enqueue(object : RequestCallback<UserActionDataResult> {

                    override fun onRequestSuccess(result: UserActionDataResult?) {
                        //有实人认证的红包
                        if ((result?.data?.femaleRealPersonRedPacket ?: -1L) >= 0) {
                            val guideRealPersonAuthRedPackageDialog =
                                GuideRealPersonAuthRedPackageDialog(content) {
                                    TheRouter.build(RoutePath.H5.WELFARE_PAGE).navigation(content)
                                }
                            guideRealPersonAuthRedPackageDialog.setData(
                                result?.data?.newHandReward,
                                result?.data?.femaleRealPersonRedPacket ?: 0L
                            )
                            guideRealPersonAuthRedPackageDialog.show()
                        }
                        //不管是否有红包 都要通知新手任务的悬浮窗给出更新
                        DataChangeNotification.getInstance()
                            .notifyValue(IssueKey.SHOW_GUID_REDPACKAGE_FLOAT_WIN, result?.data)
                    }

                    override fun onRequestFailure(result: UserActionDataResult?) {

                    }
                })
        }

    }

    /**
     * 检查并且展示新人任务
     */
    fun checkAndShowNewerTaskFloatWindow(activity: Activity?, userActionData: UserActionData?) {
        // A hasAllNewTask of null or false both count as unfinished, so the window shows unless
        // the flag is exactly true. A null activity shows nothing.
        if (userActionData != null && userActionData.hasAllNewTask != true) {
            activity?.let {
                // The window is built for this activity. Its tag is the activity's class name, and
                // CURRENT_ACTIVITY limits it to that activity.
                EasyFloat.with(activity)
                    .setLayout(R.layout.guide_female_user_task_redpackage_floatwin)
                    .registerCallback {
                        // This runs with the inflated float view. The view may be null, so every
                        // lookup here is null-safe.
                        createResult { _, _, view ->
                            val profitValueTv = view?.findViewById<TextView>(R.id.profitValue)
                            profitValueTv?.text = "¥" + userActionData.newHandReward.toString()
                            val downTimeTv = view?.findViewById<CountDownForNewerGuideTextView>(R.id.downTimer)
                            //显示实人认证红包
                            if ((userActionData.femaleRealPersonRedPacket ?: 0L) > 0) {
                                // A positive packet value goes to the countdown view with SEC_STYLE
                                // as the second argument. Zero or null gets the static label
                                // instead.
                                downTimeTv?.setTime(userActionData.femaleRealPersonRedPacket ?: 0L, CountDownForNewerGuideTextView.SEC_STYLE)
                            } else {
                                downTimeTv?.setText("立即领取")
                            }

                            val redLayout = view?.findViewById<View>(R.id.redLayout)
                            // Tapping the red area goes to the welfare page through
                            // UnRealPersonAuthRestrictionsUtil instead of routing directly.
                            redLayout?.setOnClickListener {
                                UnRealPersonAuthRestrictionsUtil.goWelfarePage(activity)
                            }
                        }
                    }
                    .setTag(it.localClassName)
                    .setSidePattern(SidePattern.RESULT_SIDE)
                    .setDragEnable(true)
                    .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                    .setGravity(Gravity.BOTTOM or Gravity.RIGHT, -dp2px(20), -dp2px(80))
                    .show()
            }
        }

    }

    /**
     * 是否展示未实人认证的引导悬浮框
     */
    fun checkAndShowRealAuthGuideTipsFloatWindow(guideTipsFloatWindow: View?) {
        // The view is hidden for male or risk-flagged users and for authenticated female users.
        // Only unauthenticated female users see it.
        if (LoginInfoManager.getInstance().isFemale() && !LoginInfoManager.getInstance()
                .hasRisk()
        ) {
            // Reads the cached LiveData value once without observing it. A null value counts as
            // not authenticated, so the view is shown.
            val currentUserData = LoginInfoManager.getInstance().currentInfoLiveData.value
            if (currentUserData?.realPersonAuth == true) {
                guideTipsFloatWindow?.visibility = View.GONE
            } else {
                guideTipsFloatWindow?.visibility = View.VISIBLE
                // The click listener is set again on every call. The route uses the view's own
                // context.
                guideTipsFloatWindow?.findViewById<TextView>(R.id.goAuth)?.setOnClickListener {
                    TheRouter.build("https://jiuyuanwangluo.com/router/native/realpersonauthactivity").navigation(guideTipsFloatWindow.context)
                }
            }
        } else {
            guideTipsFloatWindow?.visibility = View.GONE
        }
    }

    /**
     * 首次进入聊天页时检查是否弹出设置常用语的引导tips
     */
    fun checkAndShowSettingFastMsgFloatTips(targetView: View?, clickAction: () -> Unit) {
        // Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread, normally the main thread. The check runs 1000 ms later.
        Handler().postDelayed({
            // The default is true, so a fresh install counts as a first entry. The flag is one
            // global key, not one per user.
            val needShowFlag = Preferences.getSharedPreferences()
                .getBoolean("first_enter_chat_page", true)
            //实人认证的用户之后才弹出
            val currentUserData = LoginInfoManager.getInstance().currentInfoLiveData.value
            if (currentUserData?.realPersonAuth == true && needShowFlag) {
                // The flag is cleared before the popup is built, so the tip is used up even if no
                // activity is current.
                Preferences.getSharedPreferences()
                    .edit()
                    .putBoolean("first_enter_chat_page", false)
                    .apply()

                // The popup belongs to whichever activity is current after the delay, while it is
                // anchored to targetView.
                ActivityLifecycleManager.getInstance().getCurrentActivity()?.let {
                    val tipsPopWindow = HCTipsPopWindow(it)
                    tipsPopWindow.setUIText(
                        "设置常用语可以大大提升回复效率", it.getColor(R.color.color_FF9E0D),
                        HCTipsPopWindow.STRETCH_LEFT
                    )
                    tipsPopWindow.showAtLocation(targetView, Gravity.RIGHT or Gravity.BOTTOM, dp2px(12), dp2px(40))
                    // Tapping the popup dismisses it first, then runs the caller's action.
                    tipsPopWindow.setOnClickListener {
                        tipsPopWindow.dismiss()
                        clickAction.invoke()
                    }
                }
            }
        }, 1000)
    }

    fun checkAndshowTipsIncomeSecond(data: UserActionData, targetView: View?) {
    }

    /**
     * Shows the income tip to authenticated female users, 500 ms later on the main thread. The
     * preference key includes the login id, so each account keeps its own shown flag.
     */
    fun checkAndshowTipsIncomeFirst(targetView: View?, clickAction: () -> Unit) {
        //不是女用户、没有实人认证或者已经弹过
        if (!LoginInfoManager.getInstance().isFemale() || !LoginInfoManager.getInstance().isRealPersonAuth()
            || Preferences.getSharedPreferences().getBoolean(
                "show_income_tips_" + LoginInfoManager.loginId(),
                false
            )
        ) {
            return
        }
        ThreadManager.getInstance().postMainDelay({
            // The flag is written when the delayed block runs and before the context check, so a
            // null target view still uses up the tip.
            Preferences.getSharedPreferences()
                .edit()
                .putBoolean("show_income_tips_" + LoginInfoManager.loginId(), true)
                .apply()
            val noticeViewText = "可以查看积分收益并提现"
            // The popup takes its context from targetView, so a null view shows nothing.
            val context = targetView?.context
            if (context != null) {
                val tipsPopWindow = HCTipsPopWindow(context)
                tipsPopWindow.setUIText(noticeViewText, context.getColor(R.color.color_FF9E0D), HCTipsPopWindow.STRETCH_CENTER)
                // Drops down from the anchor, moved 45 dp left and 120 dp up.
                tipsPopWindow.showAsDropDown(targetView, -dp2px(45), -dp2px(120))
                tipsPopWindow.setOnClickListener {
                    tipsPopWindow.dismiss()
                    clickAction.invoke()
                }
                //表示是第一次显示
                showIncomeTipsFirstFlag = true
            }
        }, 500)
    }

}
