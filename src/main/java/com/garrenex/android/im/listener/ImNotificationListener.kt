/*
 * Shows an in-app popup for incoming private chat messages, one at a time, over whichever activity
 * is current. onReceived filters each batch and queues at most one message from it. tryProcess
 * takes the queue head, shows it in a popup cached per activity, and four seconds later frees the
 * slot and runs again. Matchmaking messages sent by the current user are first given the peer's
 * user info on a coroutine and then queued. A lifecycle callback dismisses and drops an activity's
 * popup when that activity is finishing.
 */
package com.garrenex.android.im.listener

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.garrenex.android.App
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.TFSimpleUserManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.live.CallReceivedActivity
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.recharge.RechargeActivity
import com.garrenex.android.ui.settings.PPYoungthModeGuideActivity
import com.garrenex.android.ui.settings.PPYoungthSetupActivity
import com.garrenex.android.ui.splash.SplashActivity
import com.garrenex.android.view.pop.MessageNotificationPop
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class ImNotificationListener private constructor() : RongMessageReceiveWrapperListener() {

    companion object {
        @Volatile
        private var INSTANCE: ImNotificationListener? = null

        @JvmStatic
        fun getInstance(): ImNotificationListener {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ImNotificationListener().also { INSTANCE = it }
            }
        }
    }

    /**
     * While one of these activities is current, onReceived ignores every batch and tryProcess
     * empties the queue.
     */
    private val hideNotificationActivityList = arrayOf(
        PPYoungthModeGuideActivity::class.java.name,
        PPYoungthSetupActivity::class.java.name,
        RechargeActivity::class.java.name,
        CallReceivedActivity::class.java.name,
        SplashActivity::class.java.name,
        LoginActivity::class.java.name,
    )

    private val showMessageObjectNames = arrayOf(
        "RC:TxtMsg",
        "RC:HQVCMsg",
        "RC:ImgMsg",
        "TF:GiftMsg",
        "TF:ChatUpTxtMsg",
    )

    /**
     * Filled by onReceived and by the coroutine in showMyMatchMakerFemale, and drained one message
     * per tryProcess pass.
     */
    internal val messageQueue = LinkedBlockingQueue<Message>()
    /**
     * True while a popup holds the slot. tryProcess claims it with compareAndSet, and the delayed
     * task releases it.
     */
    private val showNotificationView = AtomicBoolean(false)

    /**
     * Keyed by the activity's hashCode as a string. If a weak reference has been cleared,
     * tryProcess builds a new popup.
     */
    private val popupWindowCache = HashMap<String, WeakReference<MessageNotificationPop>>()

    init {
        App.getInstance().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {
                // Only a finishing activity loses its popup, so an activity that is paused and
                // then resumed reuses the one it had.
                if (activity.isFinishing) {
                    val popup = popupWindowCache.remove(activity.hashCode().toString())
                    popup?.get()?.dismiss()
                }
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun onReceived(messages: List<Message>) {

        if (messages.isEmpty()) return

        val currentActivity = ActivityLifecycleManager.getInstance().currentActivity ?: return

        if (currentActivity.javaClass.name in hideNotificationActivityList) return

        toRongId(LoginInfoManager.loginId())

        // Skips messages that are not private, that belong to the conversation already open on
        // screen, or whose object name is not in showMessageObjectNames.
        for (message in messages) {
            if (message.conversationType != Conversation.ConversationType.PRIVATE
                || ((currentActivity is ConversationActivity) && (message.targetId == currentActivity.getTargetId()))
                || message.objectName !in showMessageObjectNames
            ) {
                continue
            }

            val senderId = message.senderUserId
            val appId = senderId.toAppId() ?: continue

            // Skips senders whose app id is below 1000000, as well as ids that toAppId turns into
            // null.
            if (appId < 1000000L) {
                continue
            }

            // Messages sent by the current user never pop up directly. Only those whose extra
            // contains both substrings go through showMyMatchMakerFemale, and then the loop moves
            // on.
            if (message.senderUserId == RongCoreClient.getInstance().currentUserId) {
                val extra = message.content?.extra
                if (extra != null && extra.contains("matchmaker") && extra.contains("female")) {
                    showMyMatchMakerFemale(message)
                }
                continue
            }

            message.content?.userInfo ?: continue

            messageQueue.add(message)
            tryProcess()
            // Only the first message that passes is queued. For example, with three messages where
            // the first fails the filters, the second is queued and the third is never checked.
            break
        }
    }

    private fun showMyMatchMakerFemale(message: Message) {
        if (ConversationListController.with().getFemaleMatchmakingIgnoreState()) return


        // targetId, the other side of the conversation, supplies both the app id to look up and
        // the id placed in the UserInfo.
        val appId = message.targetId.toAppId().takeIf { it != null } ?: return
        androidScope.launch {
            var userData = TFSimpleUserManager.getInstance().getUser(appId)

            // Falls back to a suspend fetch when the user is not cached. If that also returns
            // nothing, the message is dropped.
            if (userData == null) {
                val user = TFSimpleUserManager.getInstance().getUserInfoListSuspend(listOf(appId))

                if (user.isNotEmpty()) {
                    userData = user[0]
                }
            }

            userData?.let { user ->
                message.content.setUserInfo(
                    UserInfo(
                        message.targetId,
                        user.nickName,
                        user.avatar?.let { Uri.parse(it) }
                    )
                )

                messageQueue.add(message)
                tryProcess()
            }
        }
    }

    internal fun tryProcess() {
        // Only one pass shows a popup at a time. A call made while the flag is set returns at
        // once, and the message waits for the delayed retry.
        if (!showNotificationView.compareAndSet(false, true)) return

        val currentActivity = ActivityLifecycleManager.getInstance().currentActivity
        // The current activity may have changed since the message was queued. If it is now a
        // hidden activity, every pending message is discarded.
        if (currentActivity == null || currentActivity.javaClass.name in hideNotificationActivityList) {
            messageQueue.clear()
            showNotificationView.set(false)
            return
        }

        val message = messageQueue.poll() ?: run {
            showNotificationView.set(false)
            return
        }

        // A failure while building or showing the popup is only printed. The delayed release below
        // still runs.
        try {
            var notificationView = popupWindowCache[currentActivity.hashCode().toString()]?.get()

            if (notificationView == null) {
                notificationView = MessageNotificationPop(currentActivity)
                popupWindowCache[currentActivity.hashCode().toString()] =
                    WeakReference(notificationView)
            }

            notificationView.show(currentActivity.window.decorView, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Release the slot after a delay and show the next queued message
        ThreadManager.getInstance().postMainDelay(
            {
                // Each popup holds the slot for 4000 ms, so three queued messages take about
                // twelve seconds to drain.
                showNotificationView.set(false)
                tryProcess()
            },
            4000L
        )
    }
}
