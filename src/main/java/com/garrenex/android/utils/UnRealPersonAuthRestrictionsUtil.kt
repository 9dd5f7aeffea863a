/*
 * Gates social features on the logged-in user's gender and real-person verification. Non-female
 * users always pass, and verified female users pass. Unverified female users are refused and shown
 * a guide dialog on the current activity. Message sending also lets them through while the stored
 * counter "snd_msg_total" stays at 2 or below, and callers move that counter with the increase and
 * decrease methods.
 */
package com.garrenex.android.utils

import android.content.Context
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.newuserguide.dialog.GuideRealPersonAuthTipsDialog
import com.therouter.TheRouter

object UnRealPersonAuthRestrictionsUtil {

    fun goWelfarePage(context: Context?) {
        context ?: return
        // The risk check comes before gender, so a flagged account only gets the toast, even if it
        // is verified.
        if(LoginInfoManager.instance.hasRisk()){
            PromptUtils.showToast("福利中心暂未开放")
            return
        }

        if (LoginInfoManager.instance.isFemale()){
            if (LoginInfoManager.instance.isRealPersonAuth()){
                TheRouter.build(RoutePath.H5.WELFARE_PAGE).navigation(context)
                return
            }
            showRealPersonAuthGuideDlg()
            return
        }

        TheRouter.build(RoutePath.H5.WELFARE_PAGE).navigation(context)
    }

    fun chatUpSend(canChatUpSend: (Boolean) -> Unit) {
        //男性可以搭讪
        if (!LoginInfoManager.instance.isFemale()) {
            canChatUpSend.invoke(true)
            return
        }

        //女性已真人认证
        if (LoginInfoManager.instance.isFemale() && LoginInfoManager.instance.isRealPersonAuth()) {
            canChatUpSend.invoke(true)
            return
        }

        //女性未真人认证
        canChatUpSend.invoke(false)
        showRealPersonAuthGuideDlg()

    }

    //发布动态
    fun publishDynamic(canSendDynamic :(Boolean)->Unit){
        //男性可以发布动态
        if (!LoginInfoManager.instance.isFemale()) {
            canSendDynamic.invoke(true)
            return
        }

        //女性已真人认证
        if (LoginInfoManager.instance.isFemale() && LoginInfoManager.instance.isRealPersonAuth()) {
            canSendDynamic.invoke(true)
            return
        }

        //女性未真人认证
        canSendDynamic.invoke(false)
        showRealPersonAuthGuideDlg()
    }


    /**
     * 是否可发消息（消息，语音，表情）
     * 未认证女性，最多有2条可发送数量
     */
    fun isCanSend(): Boolean {
        //男性始终可发
        if (!LoginInfoManager.instance.isFemale())
            return true

        //女性已真人认证
        if (LoginInfoManager.instance.isFemale() && LoginInfoManager.instance.isRealPersonAuth()) {
            return true
        }

        //允许发言
        if (!isMsgSendLimit()) {
            return true
        }

        //女性未真人认证
        showRealPersonAuthGuideDlg()
        return false
    }

    fun sndMsgCountDecrease() {
        // Decrease stops at 0, so the counter never goes negative.
        Preferences.sharedPreferences.getLong("snd_msg_total", 0)
            .let {
                if (it > 0) {
                    Preferences.sharedPreferences.edit().putLong("snd_msg_total", it - 1).apply()
                }
            }
    }

    fun sndMsgCountIncrease() {
        Preferences.sharedPreferences.getLong("snd_msg_total", 0)
            .let {
                val count = it + 1
                // Increase has no upper bound; any value above 2 blocks an unverified female.
                Preferences.sharedPreferences.edit().putLong("snd_msg_total", count).apply()
            }
    }

    /**
     * 消息是否达到限制允许最大数量值
     * @return 达到限值则返回true，否则返回false
     */
    private fun isMsgSendLimit(): Boolean {
        val sndMsgTotal =
            Preferences.sharedPreferences.getLong("snd_msg_total", 0)
        return sndMsgTotal > 2
    }

    /**
     * 显示引导真人认证弹窗
     */
    fun showRealPersonAuthGuideDlg() {

        // With no current activity the dialog is skipped silently.
        val ctx = ActivityLifecycleManager.instance.getCurrentActivity()?:return
        val dlg =
            GuideRealPersonAuthTipsDialog(ctx) {
                when (it) {
                    //开始真人认证
                    GuideRealPersonAuthTipsDialog.OPEN_PRIVILEGE -> {
                        // Checks the verified flag again from the live user data; if the user has
                        // become verified meanwhile, the callback returns without navigating.
                        val userData = LoginInfoManager.instance.currentInfoLiveData.value
                        userData?.let { user ->
                            if (user.realPersonAuth == true) return@GuideRealPersonAuthTipsDialog
                        }

                        TheRouter.build( "https://jiuyuanwangluo.com/router/native/realpersonauthactivity").navigation(ctx)
                    }
                }
            }
        // Touches outside the dialog don't dismiss it.
        dlg.setCanceledOnTouchOutside(false)
        dlg.show()
    }

}
