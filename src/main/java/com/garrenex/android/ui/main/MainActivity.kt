/*
 * The main screen: a ViewPager2 of the three tabs (home, messages, mine) under the bottom MainNavView,
 * which shows the unread message count. The route extra pageIndex picks the first tab shown, and
 * switchTab moves to another. At start it runs the version check, which then takes
 * any room jump left by an opening link; a later wake-up link asks for that jump again through
 * ISSUE_KEY_CHECK_SKIP_ROOM. It loads the current user's own data and the VIP prices. Once it has
 * opened, the service's IM notices (credit level and changes, finished tasks, the VIP daily-login
 * gift) pop up over the screen on top. Once the current
 * user's own data is in, a female user without risk is checked for the new-user guide (its stage
 * from her earnings), and when it has no stage left for her (at once, or back from the guide), the
 * newcomer task float shows; the float follows the action data that SHOW_GUID_REDPACKAGE_FLOAT_WIN
 * hands on.
 */
package com.garrenex.android.ui.main

import android.os.Bundle
import com.garrenex.android.databinding.ActivityMainBinding
import com.garrenex.android.framework.bean.CurrentUserData
import com.garrenex.android.framework.bean.UserActionData
import com.garrenex.android.framework.bean.UserActionDataResult
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.im.listener.GlobalMessageReceive
import com.garrenex.android.im.messages.HiFinishTaskNotifyMessage
import com.garrenex.android.im.messages.PPCreditScoreChangeMessage
import com.garrenex.android.im.messages.PPCreditScoreReleaseMessage
import com.garrenex.android.im.messages.VipDayLoginGiftBagMessage
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.ui.main.adapter.MainTabFragmentAdapter
import com.garrenex.android.utils.AppHelperUtil
import com.garrenex.android.utils.NewUserGuideHelperUtil
import com.garrenex.android.view.dialog.FinishTaskAwardNotifyDialog
import com.garrenex.android.view.dialog.SocialCreditScoreChangeDialog
import com.garrenex.android.view.dialog.SocialCreditScoreDialog
import com.garrenex.android.view.dialog.VipUserLoginTipsDialog
import com.github.bellavik.poplayer.PopLayerView
import com.github.bellavik.poplayer.config.LayerConfig
import com.github.bellavik.poplayer.pop.PopManager
import com.github.bellavik.poplayer.pop.Popi
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.fragmentPager.adapter = MainTabFragmentAdapter(this)
        binding.viewMainNav.setupViewPager2(binding.fragmentPager, intent.getIntExtra("pageIndex", 0))
        ConversationListController.unreadCountLiveData().observe(this) { binding.viewMainNav.setUnreadCount(it) }
        AppHelperUtil.checkHCUpdateDialog()
        LoginInfoManager.getInstance().loadCurrentUserInfo()
        LoginInfoManager.getInstance().requestVipConfig()
        LoginInfoManager.getInstance().currentInfoLiveData.observe(this) { checkNewUserGuide(it) }
        GlobalMessageReceive.getInstance().addListener(listOf("TF:CreditScoreRelease", "TF:CreditScoreChange", "TF:TaskFinish", "TF:VipDayLoginGiftBagMessage"), noticeListener)
    }

    companion object {
        /** The service's notices, over the screen on top: the credit level, a credit change, a finished task's award, the VIP daily gift. */
        private val noticeListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                val top = ActivityLifecycleManager.getInstance().latestActivity ?: return false
                val dialog = when (val content = message?.content) {
                    is PPCreditScoreReleaseMessage -> SocialCreditScoreDialog(top, message)
                    is PPCreditScoreChangeMessage -> SocialCreditScoreChangeDialog(top, content)
                    is HiFinishTaskNotifyMessage -> FinishTaskAwardNotifyDialog(top, content)
                    is VipDayLoginGiftBagMessage -> VipUserLoginTipsDialog(top, content)
                    else -> return false
                }
                // Through the pop-up queue, as the dialogs that follow them (the award list) go
                Popi.getBuilder().setmPopId(message.messageId.toLong()).setmPriority(1).setmCancelType(LayerConfig.TRIGGER_CANCEL)
                    .setLayerView(PopLayerView(top, dialog)).build().pushToQueue().show()
                return false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PopManager.getInstance(this).clear(this)
    }

    private var guideChecked = false
    private var guideOpened = false

    override fun onResume() {
        super.onResume()
        // Back from the guide it opened, she is checked again: with no stage left, the float shows
        if (guideOpened) {
            guideOpened = false
            guideChecked = false
            checkNewUserGuide(LoginInfoManager.getInstance().currentInfoLiveData.value)
        }
    }

    private fun checkNewUserGuide(user: CurrentUserData?) {
        if (guideChecked || user?.id != LoginInfoManager.loginId()) return
        guideChecked = true
        if (!LoginInfoManager.getInstance().isFemale() || LoginInfoManager.getInstance().hasRisk()) return
        RetrofitService.getMainApiService().queryUserActionData().enqueue(this, object : RequestCallback<UserActionDataResult> {
            override fun onRequestSuccess(result: UserActionDataResult?) {
                val data = result?.data ?: return
                if (NewUserGuideHelperUtil.checkAndGuide(this@MainActivity, data)) guideOpened = true
                else NewUserGuideHelperUtil.checkAndShowNewerTaskFloatWindow(this@MainActivity, data)
            }

            override fun onRequestFailure(result: UserActionDataResult?) {}
        })
    }

    fun switchTab(index: Int) {
        binding.fragmentPager.setCurrentItem(index, false)
    }

    override fun registerIssueKeys(): List<IssueKey> = listOf(IssueKey.ISSUE_KEY_CHECK_SKIP_ROOM, IssueKey.SHOW_GUID_REDPACKAGE_FLOAT_WIN)

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        super.onDataChanged(issue, o)
        if (issue == IssueKey.ISSUE_KEY_CHECK_SKIP_ROOM) AppHelperUtil.checkSkipRoom()
        if (issue == IssueKey.SHOW_GUID_REDPACKAGE_FLOAT_WIN) NewUserGuideHelperUtil.checkAndShowNewerTaskFloatWindow(this, o as? UserActionData)
    }
}
