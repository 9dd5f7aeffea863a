/*
 * String constants for fixed conversation and tips targets, compared as exact ids.
 */
package com.garrenex.android.im

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.garrenex.android.App
import com.garrenex.android.framework.BaseApp
import com.garrenex.android.framework.common.report.ReportELK
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.manager.TFSimpleUserManager
import com.garrenex.android.framework.utils.isTestConnection
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.helper.isOpenYounth
import com.garrenex.android.im.chatroom.HiChatRoomBusinessProcessor
import com.garrenex.android.im.listener.BlockListener
import com.garrenex.android.im.listener.ExpansionListener
import com.garrenex.android.im.listener.GlobalMessageReceive
import com.garrenex.android.im.listener.ImNotificationListener
import com.garrenex.android.im.listener.RongMessageInterceptor
import com.garrenex.android.im.messages.ChatUpTextMessage
import com.garrenex.android.im.messages.HiCallGuideVideoMessage
import com.garrenex.android.im.messages.HiCallInviteLaunchMessage
import com.garrenex.android.im.messages.HiCallPushMessage
import com.garrenex.android.im.messages.HiCallRecordMessage
import com.garrenex.android.im.messages.HiFinishTaskNotifyMessage
import com.garrenex.android.im.messages.HiGiftFeedsMessage
import com.garrenex.android.im.messages.HiGiftMessage
import com.garrenex.android.im.messages.HiIntimateLowMessage
import com.garrenex.android.im.messages.HiLiveRoomApplyStreamTransformMessage
import com.garrenex.android.im.messages.HiLiveRoomViewerChangeMessage
import com.garrenex.android.im.messages.HiSystemContentMessage
import com.garrenex.android.im.messages.IntimateIncMessage
import com.garrenex.android.im.messages.IntimateLevelUpMessage
import com.garrenex.android.im.messages.InviteToJoinLiveRoomMessage
import com.garrenex.android.im.messages.MatchmakingJoinMessage
import com.garrenex.android.im.messages.MatchmakingKickOutMessage
import com.garrenex.android.im.messages.MatchmakingMuteSyncMessage
import com.garrenex.android.im.messages.MatchmakingRoomCloseMessage
import com.garrenex.android.im.messages.MatchmakingRoomInviteUpStreamMessage
import com.garrenex.android.im.messages.MatchmakingRoomRoleSyncMessage
import com.garrenex.android.im.messages.MatchmakingRoomShareMessage
import com.garrenex.android.im.messages.NewUserGuideTextMessage
import com.garrenex.android.im.messages.NewUserTimeLimitGiftBagMessage
import com.garrenex.android.im.messages.PPCreditScoreChangeMessage
import com.garrenex.android.im.messages.PPCreditScoreReleaseMessage
import com.garrenex.android.im.messages.TFCustomSystemMessage
import com.garrenex.android.im.messages.TFCustomSystemMessageV2
import com.garrenex.android.im.messages.TipSystemCountMessage
import com.garrenex.android.im.messages.TipSystemMessage
import com.garrenex.android.im.messages.VipDayLoginGiftBagMessage
import com.garrenex.android.im.messages.VipLinkTextMessage
import com.garrenex.android.im.provider.CallInviteLaunchMessageItemProvider
import com.garrenex.android.im.provider.CallRecordMessageItemProvider
import com.garrenex.android.im.provider.ChatUpTextMessageItemProvider
import com.garrenex.android.im.provider.HiCallGuideVideoMessageItemProvider
import com.garrenex.android.im.provider.HiGiftMessageItemProvider
import com.garrenex.android.im.provider.HiHQVoiceMessageItemProvider
import com.garrenex.android.im.provider.HiImageMessageItemProvider
import com.garrenex.android.im.provider.HiRecallNotificationMessageItemProvider
import com.garrenex.android.im.provider.HiTextMessageItemProvider
import com.garrenex.android.im.provider.HiVipLinkTextItemProvider
import com.garrenex.android.im.provider.IntimateLevelUpdateItemProvider
import com.garrenex.android.im.provider.MatchmakingRoomShareItemProvider
import com.garrenex.android.im.provider.NewUserGuideTextMessageItemProvider
import com.garrenex.android.im.provider.SystemContentMessageItemProvider
import com.garrenex.android.im.provider.TFCustomMessageItemProvider
import com.garrenex.android.im.provider.TFCustomMessageV2ItemProvider
import com.garrenex.android.im.provider.TipSystemCountMessageItemProvider
import com.garrenex.android.im.provider.TipSystemMessageItemProvider
import com.garrenex.android.im.provider.chatroom.GiftMatchmakingRoomItemProvider
import com.garrenex.android.im.provider.chatroom.JoinMatchmakingRoomItemProvider
import com.garrenex.android.im.provider.chatroom.TextMessageChatRoomItemProvider
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.conversation.ConversationActivity
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.processor.ConversationProcessorFactory
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.notification.DefaultInterceptor
import io.rong.imkit.utils.RouteUtils
import io.rong.imkit.widget.adapter.ProviderManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectCallback
import io.rong.imlib.RongIMClient.ConnectionErrorCode
import io.rong.imlib.RongIMClient.ConnectionStatusListener
import io.rong.imlib.RongIMClient.DatabaseOpenStatus
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig
import java.util.LinkedList
import kotlin.jvm.JvmStatic

private const val TAG = "RongHelper"

const val SYSTEM_CONVERSATION_ID: String = "TF:2339"

const val SYSTEM_TIPS_ID: String = "TF:1024"

const val VISIT_ME_CONVERSATION_ID: String = "TF:23392"

const val DYNAMIC_LIKE_CONVERSATION_ID: String = "TF:23393"

/*
 * Sets up the RongIM chat SDK for the app and keeps its connection tied to the current login. When
 * the object is first used, its init block fills the provider and message-type lists. initSdk then
 * hands those lists to the SDK, applies conversation and push settings, and registers listeners.
 * After that, login changes and connection callbacks drive connect, logout and the shared
 * connected flag. checkConnect can be called at any time: it runs initSdk again if the SDK is not
 * initialized, then reconnects unless the SDK is already connected or still recovering.
 */
object RongHelper {
    /**
     * Set only by onConnectionStatusChange (true for CONNECTING or CONNECTED) and cleared by the
     * login observer and by connect's token retry. connect reads it to decide whether to
     * disconnect an existing session before opening a new one.
     */
    var connected: Boolean = false

    /**
     * Set by the first setRongListener call so that a repeat initSdk does not add the login
     * observer and the receive and connect-status listeners a second time.
     */
    private var listenersAdded: Boolean = false

    /**
     * 消息列表提供者
     */
    val chatRoomMessageProviderManager: ProviderManager<UiMessage> = ProviderManager()
    /**
     * Holds only PrivateConversationProvider. initSdk installs it as the conversation list
     * provider, so rows in the conversation list are drawn by that provider.
     */
    private val conversationListProvider: ProviderManager<BaseUiConversation> = ProviderManager()


    /**
     * Item providers for the conversation message list. In initSdk, each one either takes the
     * place of the built-in provider named by its MessageReplace annotation or is added as a new
     * provider.
     */
    private val messageProviders = LinkedList<IMessageProvider<out MessageContent>>()
    /**
     * Custom message content classes, registered with the client library in a single
     * registerMessageType call from initSdk.
     */
    private val messageTypes = LinkedList<Class<out MessageContent>>()

    /**
     * Runs once, on the first access to this object, so both lists are full before initSdk reads
     * them. A repeat initSdk call made through checkConnect reuses these same provider instances
     * rather than building new ones.
     */
    init {
        conversationListProvider.addProvider(PrivateConversationProvider())

        messageProviders.add(HiTextMessageItemProvider())
        messageProviders.add(HiImageMessageItemProvider())
        messageProviders.add(HiHQVoiceMessageItemProvider())
        messageProviders.add(ChatUpTextMessageItemProvider())
        messageProviders.add(TipSystemMessageItemProvider())
        messageProviders.add(TipSystemCountMessageItemProvider())
        messageProviders.add(SystemContentMessageItemProvider())
        messageProviders.add(HiVipLinkTextItemProvider())
        messageProviders.add(HiGiftMessageItemProvider())
        messageProviders.add(CallRecordMessageItemProvider())
        messageProviders.add(CallInviteLaunchMessageItemProvider())
        messageProviders.add(IntimateLevelUpdateItemProvider())
        messageProviders.add(NewUserGuideTextMessageItemProvider())
        messageProviders.add(MatchmakingRoomShareItemProvider())
        messageProviders.add(HiRecallNotificationMessageItemProvider())
        messageProviders.add(HiCallGuideVideoMessageItemProvider())
        messageProviders.add(TFCustomMessageItemProvider())
        messageProviders.add(TFCustomMessageV2ItemProvider())

        messageTypes.add(HiFinishTaskNotifyMessage::class.java)
        messageTypes.add(IntimateIncMessage::class.java)
        messageTypes.add(IntimateLevelUpMessage::class.java)
        messageTypes.add(HiCallInviteLaunchMessage::class.java)
        messageTypes.add(HiCallRecordMessage::class.java)
        messageTypes.add(HiCallPushMessage::class.java)
        messageTypes.add(HiGiftFeedsMessage::class.java)
        messageTypes.add(HiGiftMessage::class.java)
        messageTypes.add(VipLinkTextMessage::class.java)
        messageTypes.add(HiSystemContentMessage::class.java)
        messageTypes.add(TipSystemMessage::class.java)
        messageTypes.add(TipSystemCountMessage::class.java)
        messageTypes.add(ChatUpTextMessage::class.java)
        messageTypes.add(NewUserGuideTextMessage::class.java)
        messageTypes.add(VipDayLoginGiftBagMessage::class.java)
        messageTypes.add(PPCreditScoreReleaseMessage::class.java)
        messageTypes.add(PPCreditScoreChangeMessage::class.java)
        messageTypes.add(HiLiveRoomViewerChangeMessage::class.java)
        messageTypes.add(InviteToJoinLiveRoomMessage::class.java)
        messageTypes.add(HiLiveRoomApplyStreamTransformMessage::class.java)
        messageTypes.add(MatchmakingJoinMessage::class.java)
        messageTypes.add(MatchmakingRoomInviteUpStreamMessage::class.java)
        messageTypes.add(MatchmakingRoomRoleSyncMessage::class.java)
        messageTypes.add(MatchmakingMuteSyncMessage::class.java)
        messageTypes.add(MatchmakingKickOutMessage::class.java)
        messageTypes.add(MatchmakingRoomCloseMessage::class.java)
        messageTypes.add(MatchmakingRoomShareMessage::class.java)
        messageTypes.add(HiCallGuideVideoMessage::class.java)
        messageTypes.add(HiIntimateLowMessage::class.java)
        messageTypes.add(NewUserTimeLimitGiftBagMessage::class.java)
        messageTypes.add(TFCustomSystemMessage::class.java)
        messageTypes.add(TFCustomSystemMessageV2::class.java)

        // These chat room providers are not passed to any SDK config in this object; they are
        // reachable only through the public chatRoomMessageProviderManager field.
        chatRoomMessageProviderManager.addProvider(TextMessageChatRoomItemProvider())
        chatRoomMessageProviderManager.addProvider(JoinMatchmakingRoomItemProvider())
        chatRoomMessageProviderManager.addProvider(GiftMatchmakingRoomItemProvider())
    }

    /**
     * The order is: push config, then RongIM.init with the key chosen by getIMKey, then global
     * display settings, conversation settings, listeners, the chat room processor, message
     * providers, message types and activity routing, and finally the connection and info-provider
     * hooks. The Application comes from BaseApp.getInstance(), not from the context argument. Each
     * call also runs setRongListener, which adds its observer and receive listeners only once.
     */
    @JvmStatic
    fun initSdk(context: Context) {
        LogUtils.i("RongHelper", "initSdk, isTestConnection:${isTestConnection()}")
        RongPushClient.setPushConfig(
                PushConfig.Builder().apply {
                    enableRongPush(true)
                }.build()
        )
        RongIM.init(BaseApp.getInstance() as Application, getIMKey())
        RongIM.getInstance().setMessageAttachedUserInfo(true) //是否带上发送者的用户信息
        RongIM.getInstance().enableNewComingMessageIcon(true) //显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true) //显示未读消息数目
        RongConfigCenter.conversationConfig().setEnableReadReceipt(true) // 会话列表是否显示消息阅读状态

        // Read receipts apply only to PRIVATE conversations, not to groups or chat rooms.
        RongConfigCenter.conversationConfig().setSupportReadReceiptConversationType(Conversation.ConversationType.PRIVATE)

        RongConfigCenter.conversationConfig().setShowNewMentionMessageBar(true)
        RongConfigCenter.conversationConfig().setShowNewMessageBar(false)

        // The conversation list loads 50 conversations per page.
        RongConfigCenter.conversationListConfig().setCountPerPage(50)

        RongConfigCenter.conversationListConfig().setConversationListProvider(conversationListProvider)
        RongConfigCenter.conversationListConfig().setDataProcessor(ConversationListProcessor())

        // 融云消息拓展监听
        RongIMClient.getInstance().setMessageExpansionListener(ExpansionListener.instance)
        // 融云消息屏蔽监听
        RongIMClient.getInstance().setMessageBlockListener(BlockListener.instance)

        // Conversations of type CHATROOM are processed by HiChatRoomBusinessProcessor instead of
        // the default processor.
        ConversationProcessorFactory.getInstance().setProcessor(Conversation.ConversationType.CHATROOM, HiChatRoomBusinessProcessor())

        var annotation: MessageReplace?
        val config = RongConfigCenter.conversationConfig()

        // For example, a provider class annotated MessageReplace(value = X::class) replaces the
        // SDK's provider for X, while a provider class without the annotation is added next to the
        // built-in ones.
        for (messageProvider in messageProviders) {
            annotation = messageProvider::class.java.getAnnotation(MessageReplace::class.java);
            // run on a null annotation gives null, which sends the provider to the add branch
            // below.
            val replace = annotation?.run { this.value }
            if (replace != null) {
                config.replaceMessageProvider(replace.java, messageProvider)
            } else {
                config.addMessageProvider(messageProvider)
            }
        }

        RongIMClient.registerMessageType(messageTypes)

        // Conversation screens that the SDK opens through RouteUtils start the app's
        // ConversationActivity.
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity::class.java)
        setRongListener()
        setImInfoProvider()
    }

    /**
     * The token is read from the current login info and may be null. For example, DISCONNECTED or
     * KICKED_OFFLINE_BY_OTHER_CLIENT leads to a connect call, while CONNECTING leaves everything
     * as it is.
     */
    fun checkConnect() {
        val token = TFLoginInfoManager.getInstance().loginInfoLiveData.value?.rongToken

        // The SDK can be uninitialized here if initSdk has not run yet, so it runs now, before the
        // status is read.
        if (!IMCenter.getInstance().isInitialized) {
            LogUtils.i("RongHelper", "checkConnect reInit sdk")
            initSdk(App.getInstance())
        }

        val currentState = IMCenter.getInstance().currentConnectionStatus
        LogUtils.i("RongHelper", "checkConnect currentState:${currentState}")
        // In these four states the SDK is connected, connecting or waiting to recover by itself,
        // so the empty branch starts no new connection.
        if (currentState == ConnectionStatusListener.ConnectionStatus.CONNECTED ||
                currentState == ConnectionStatusListener.ConnectionStatus.CONNECTING ||
                currentState == ConnectionStatusListener.ConnectionStatus.SUSPEND ||
                currentState == ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
        } else {
            // Being kicked offline only shows a debug toast; the reconnect below still runs.
            if (currentState == ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                PromptUtils.showDebugToast("融云多端登录被踢下")
            }
            RongIM.connect(token, object : RongIMClient.ConnectCallback() {
                override fun onSuccess(p0: String?) {
                    PromptUtils.showDebugToast("融云链接成功 checkConnect")
                }

                override fun onError(code: RongIMClient.ConnectionErrorCode?) {
                    PromptUtils.showDebugToast("融云链接onError checkConnect")
                    // Only these two error codes trigger a token refresh. The new token goes to
                    // connect(), which disconnects first if the connected flag is still set. Any
                    // other error only shows the toast.
                    if (code?.value == 31004 || code?.value == 31005) { // 重新获取融云token后再次连接
                        PromptUtils.showDebugToast("重新拿融云token")
                        TFLoginInfoManager.getInstance().getRongYunToken {
                            if (it != null) {
                                connect(it)
                            }
                        }
                    }
                }

                override fun onDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {
                }
            })
        }
    }

    /**
     * Opens a session with the given token. If the flag says a session is live or still
     * connecting, it disconnects first so that the new token's session takes over. Success only
     * shows a debug toast; the connected flag is updated through the status listener instead.
     */
    fun connect(token: String) {
        LogUtils.i("RongHelper", "connect, $connected")
        if (connected) {
            RongIM.getInstance().disconnect()
        }
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(p0: String?) {
                PromptUtils.showDebugToast("融云链接成功 connect()")
            }

            override fun onError(code: RongIMClient.ConnectionErrorCode?) {
                PromptUtils.showDebugToast("融云链接onError， connect()")
                // For either of these two codes, a new token is requested. A null token ends the
                // attempt.
                if (code?.value == 31004 || code?.value == 31005) { // 重新获取融云token后再次连接
                    PromptUtils.showDebugToast("重新拿融云token")
                    TFLoginInfoManager.getInstance().getRongYunToken {
                        if (it != null) {
                            // Clearing the flag first means the retried connect skips the
                            // disconnect step.
                            connected = false
                            connect(it)
                        }
                    }
                }
            }

            override fun onDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {
            }
        })
    }

    /**
     * 设置监听
     */
    private fun setRongListener() {
        // observeForever has no lifecycle owner, so this observer stays registered. LiveData also
        // delivers the current value when the observer is added, which means an already logged-in
        // user gets connected as soon as initSdk runs. A null value means logout. A non-empty
        // token means login. A value whose token is empty is ignored.
        val firstTime = !listenersAdded
        listenersAdded = true
        if (firstTime) TFLoginInfoManager.getInstance().loginInfoLiveData.observeForever {
            if (null == it) {
                // logout
                LogUtils.w("RongHelper", "logout")
                RongIM.getInstance().logout()
            } else if (!TextUtils.isEmpty(it.rongToken)) {
                LogUtils.i("RongHelper", "login")
                if (connected) {
                    // The flag is cleared after logout, so the connect call below does not
                    // disconnect a second time.
                    RongIM.getInstance().logout()
                    connected = false
                }
                // TextUtils.isEmpty returns true for null, so the token is known to be non-null
                // here.
                connect(it.rongToken!!)
            }
        }

        // 连接状态监听
        RongIM.setConnectionStatusListener { status ->
            onConnectionStatusChange(status)
        }
        // 消息处理
        IMCenter.getInstance().setMessageInterceptor(RongMessageInterceptor.instance)
        // 拦截后消息处理
        if (firstTime) IMCenter.getInstance().addOnReceiveMessageListener(GlobalMessageReceive.getInstance())
        // 消息通知
        if (firstTime) IMCenter.getInstance().addOnReceiveMessageListener(ImNotificationListener.getInstance())
        // 聊天室消息
        if (firstTime) IMCenter.getInstance().addOnReceiveMessageListener(RoomManager.getInstance())

        // This listener only logs and reports the outcome to ReportELK; the reconnect logic lives
        // in the ConnectCallback objects in connect and checkConnect.
        if (firstTime) IMCenter.getInstance().addConnectStatusListener(object : ConnectCallback() {
            override fun onSuccess(userId: String) {
                LogUtils.i("RongHelper", "onSuccess:$userId")
                ReportELK.report("rongConnect", "RONG_CLOUD", "success" +
                        ":" + userId)
            }

            override fun onError(e: ConnectionErrorCode?) {
                LogUtils.e("RongHelper", "onError,$e")
                ReportELK.report("rongConnect", "RONG_CLOUD", "error" +
                        ":" + e)
            }

            override fun onDatabaseOpened(code: DatabaseOpenStatus?) {
                LogUtils.i("RongHelper", "onDatabaseOpened, $code")
            }
        })
        // Returning true hides the notification. The checks run in order: null message, youth
        // mode, the fixed sender id, then the user's own id. Only a message that passes all four
        // falls through to the default interceptor.
        RongConfigCenter.notificationConfig().setInterceptor(object : DefaultInterceptor() {
            override fun isNotificationIntercepted(message: Message?): Boolean {
                if (message == null) return true
                // 开启未成年模式，不展示消息
                if (isOpenYounth()) return true
                // 系统消息不显示
                if (message.senderUserId == "TF:1024") {
                    return true
                }
                //收到消息是自己发出的消息，过滤
                if (message.senderUserId == TFLoginInfoManager.loginId().toRongId()) return true
                return super.isNotificationIntercepted(message)
            }
        })
    }

    /**
     * 设置融云用户信息提供者
     */
    private fun setImInfoProvider() {
        // The lambda returns whatever providerRongUserInfo gives for the requested id. The true
        // argument is the library's flag for caching the returned user info.
        RongIM.setUserInfoProvider({
            LogUtils.d("RongHelper", "RongGetUserInfo:$it")
            TFSimpleUserManager.getInstance().providerRongUserInfo(it)
        }, true)
        // Same pattern for group ids, using providerRongGroupInfo, again with caching enabled.
        RongIM.setGroupInfoProvider({
            LogUtils.d("RongHelper", "RongGetGroupInfo:$it")
            TFSimpleUserManager.getInstance().providerRongGroupInfo(it)
        }, true)
    }

    /**
     * 连接状态监听
     */
    private fun onConnectionStatusChange(status: ConnectionStatusListener.ConnectionStatus) {
        LogUtils.i("RongHelper", "onConnectionStatusChangeStatus = $status")
        connected = when (status) {
            ConnectionStatusListener.ConnectionStatus.CONNECTING, ConnectionStatusListener.ConnectionStatus.CONNECTED -> true

            else -> false
        }
        ReportELK.report("rongConnect", "RONG_CLOUD", "status" +
                ":" + status)
    }

    /**
     * The key is chosen by isTestConnection. It is read only when RongIM.init runs in initSdk, so
     * a later change to the test setting has no effect until initSdk runs again.
     */
    private fun getIMKey(): String {
        if (isTestConnection()) {
            return "TEST_RONG_APP_KEY"//测试
        }
        return "RONG_APP_KEY"
    }
}
