/*
 * The app's one conversation list, shared by every screen that shows or counts it. It joins three
 * adapters into one: the top rows (notification prompt, intimate friends, list type), the middle
 * rows (system notices; who visited me, fetched again on each resume) and the main rows (private
 * and group chats, kept by ConversationListMainController). It hears the IM client (received messages, sent, changed and
 * deleted messages, pin changes, removed and cleared conversations, cleared unread counts) and
 * turns each into a task or a refetch, so the rows follow what the IM holds; a new connection
 * loads the list again. The unread count of the chat rows is published through unreadCountLiveData
 * for the badges. Taps on rows go to the
 * behaviour listener that the visible list page sets.
 */
package com.garrenex.android.im.conversationlist

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.App
import com.garrenex.android.bean.ConversationListFriends
import com.garrenex.android.bean.ConversationListTopItem
import com.garrenex.android.bean.ConversationListTopTitle
import com.garrenex.android.framework.bean.VisitUserStateResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.helper.UserRelationManager
import com.garrenex.android.im.listener.HiConversationListBehaviorListener
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationStatus
import io.rong.imlib.model.Message

/** The notification prompt row of the top section. */
private object PermissionTopItem : ConversationListTopItem {
    override fun type() = 0
}

/** The list type row of the top section. */
private object ListTypeTopItem : ConversationListTopItem {
    override fun type() = 3
}

class ConversationListController private constructor() : ConversationListControlCallback,
    ConversationListTopListener {

    companion object {
        private val controller by lazy { ConversationListController() }

        private var currentBehaviorListener: HiConversationListBehaviorListener? = null

        private val unreadCount = MutableLiveData(0)

        @JvmStatic
        fun with(): ConversationListController = controller

        /** Set by the list page while it shows; the rows send their taps here. */
        @JvmStatic
        val behaviorListener: HiConversationListBehaviorListener?
            get() = currentBehaviorListener

        @JvmStatic
        fun setBehaviorListener(listener: HiConversationListBehaviorListener?) {
            currentBehaviorListener = listener
        }

        /** The unread messages of all rows. */
        @JvmStatic
        fun unreadCountLiveData(): LiveData<Int> = unreadCount
    }

    /**
     * The intimate friends among the conversations (intimacy level above 0), newest first, as the
     * top section shows them.
     */
    class IntimateListController {
        val intimateFriendsListLiveData = MutableLiveData<List<Conversation>>(emptyList())

        fun loadMore() {
            with().refreshTop()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var listType = ConversationListType.ALL
    private var femaleMatchmakingIgnoreState = false
    private var listener: ConversationListControlListener? = null
    private var permissionClosed = false
    private var friendsExpanded = false
    private var imListening = false

    private val mainController = ConversationListMainController(mainHandler, this)
    private val midController = ConversationListMidController(mainHandler, this)
    private val topAdapter = ConversationListTopAdapter(this)

    val intimateListController = IntimateListController()

    val adapter = ConcatAdapter(topAdapter, midController.midAdapter, mainController.mainAdapter)

    private val receiveListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            if (message?.targetId == "TF:2339") {
                midController.updateConversation(null)
            } else {
                mainController.addTask(ConversationReceiveMessageTask)
            }
            return false
        }
    }

    private val messageListener = object : IMCenter.MessageEventListener {
        override fun onReceived(message: Message) {}

        override fun onAdded(message: Message) = getConversation(message.conversationType, message.targetId)

        override fun onChanged(message: Message) = getConversation(message.conversationType, message.targetId)

        override fun onDeleted(type: Conversation.ConversationType, targetId: String, messages: List<Message>) =
            getConversation(type, targetId)

        override fun onHistoryCleared(type: Conversation.ConversationType, targetId: String, upTo: Long) =
            getConversation(type, targetId)
    }

    private val conversationListener = object : IMCenter.ConversationEventListener {
        override fun onConversationRemoved(type: Conversation.ConversationType, targetId: String) {
            mainController.addTask(ConversationRemoveTask(type, targetId))
            if (targetId == "TF:2339") midController.updateConversation(null)
        }

        override fun onClearConversations(types: Array<Conversation.ConversationType>) {
            mainController.addTask(ConversationClearTask(types))
            midController.updateConversation(null)
        }

        override fun onClearedUnreadStatus(type: Conversation.ConversationType, targetId: String) {
            mainController.addTask(ConversationClearUnreadTask(type, targetId))
            if (targetId == "TF:2339") midController.updateConversation(null)
        }
    }

    private val connectListener = object : RongIMClient.ConnectCallback() {
        override fun onSuccess(userId: String?) = mainController.addTask(ConversationListLoadTask)
        override fun onError(code: RongIMClient.ConnectionErrorCode?) {}
        override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {}
    }

    private val statusListener = RongIMClient.ConversationStatusListener { status: Array<ConversationStatus> ->
        mainController.addTask(ConversationStatusChange(status))
    }

    init {
        IMCenter.getInstance().addConnectStatusListener(connectListener)
        // Any change of the middle or main rows recounts the unread messages and rebuilds the top.
        val rowsObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = onRowsChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onRowsChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onRowsChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onRowsChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onRowsChanged()
        }
        midController.midAdapter.registerAdapterDataObserver(rowsObserver)
        mainController.mainAdapter.registerAdapterDataObserver(rowsObserver)
    }

    fun onPageCreated() {
        mainController.onPageCreated()
        if (!imListening) {
            imListening = true
            IMCenter.getInstance().addOnReceiveMessageListener(receiveListener)
            IMCenter.getInstance().addMessageEventListener(messageListener)
            IMCenter.getInstance().addConversationEventListener(conversationListener)
            IMCenter.getInstance().addConversationStatusListener(statusListener)
        }
        mainController.addTask(ConversationListLoadTask)
    }

    fun onPageResumed() {
        mainController.onPageResume()
        midController.onPageResume()
        RetrofitService.getMainApiService().getVisitUserState().enqueue(object : RequestCallback<VisitUserStateResult> {
            override fun onRequestSuccess(result: VisitUserStateResult?) {
                result?.data?.let { midController.setVisitUserStateData(it) }
            }

            override fun onRequestFailure(result: VisitUserStateResult?) {}
        })
    }

    fun onPagePaused() {
        mainController.onPagePause()
        midController.onPagePause()
    }

    fun onPageDestroyed() {
        imListening = false
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener)
        IMCenter.getInstance().removeMessageEventListener(messageListener)
        IMCenter.getInstance().removeConversationEventListener(conversationListener)
        IMCenter.getInstance().removeConversationStatusListener(statusListener)
        mainController.onPageDestroyed()
        midController.onPageDestroyed()
    }

    fun setListener(listener: ConversationListControlListener?) {
        this.listener = listener
    }

    /** Every conversation is loaded at once, so there is never more to load. */
    fun loadMoreData() {
        loadMoreEnd()
    }

    /** Marks every conversation of the list read. */
    fun clearConversationUnread() {
        val list = mainController.mainAdapter.getSortedList()
        for (i in 0 until list.size()) {
            val conversation = list[i].mCore
            if (conversation.unreadMessageCount > 0) {
                IMCenter.getInstance().clearMessagesUnreadStatus(conversation.conversationType, conversation.targetId, null)
            }
        }
        IMCenter.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, "TF:2339", null)
    }

    /** The "ignore unanswered matchmaking chats" setting changed: the list is loaded again under it. */
    fun syncFemaleMatchmakingIgnoreState(ignore: Boolean) {
        if (femaleMatchmakingIgnoreState == ignore) return
        femaleMatchmakingIgnoreState = ignore
        mainController.addTask(ConversationListLoadTask)
    }

    override fun loadMoreEnd() {
        listener?.loadMoreEnd()
    }

    override fun getFemaleMatchmakingIgnoreState() = femaleMatchmakingIgnoreState

    override fun getConversationListType() = listType

    override val changeListType: ConversationListType
        get() = listType

    /** Fetches the conversation again and puts it in the list, or takes it out when it is gone. */
    override fun getConversation(type: Conversation.ConversationType, targetId: String) {
        RongIMClient.getInstance().getConversation(type, targetId, object : RongIMClient.ResultCallback<Conversation>() {
            override fun onSuccess(conversation: Conversation?) {
                if (conversation == null) {
                    mainController.addTask(ConversationRemoveTask(type, targetId))
                } else {
                    mainController.addTask(ConversationUpdateTask(conversation))
                }
                if (targetId == "TF:2339") midController.updateConversation(conversation)
            }

            override fun onError(e: RongIMClient.ErrorCode?) {}
        })
    }

    override fun changeListType(type: ConversationListType) {
        if (listType == type) return
        listType = type
        mainController.addTask(ConversationListLoadTask)
    }

    override fun expandTopFriend(expand: Boolean) {
        friendsExpanded = expand
        refreshTop()
    }

    override fun permissionClose() {
        permissionClosed = true
        refreshTop()
    }

    override fun permissionOpen() {
        val context = App.getInstance()
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun onRowsChanged() {
        val list = mainController.mainAdapter.getSortedList()
        var count = 0
        for (i in 0 until list.size()) count += list[i].mCore.unreadMessageCount
        unreadCount.value = count
        refreshTop()
    }

    /**
     * Rebuilds the top rows: the notification prompt while notifications are off and it was not
     * closed; the intimate friends five to a row, one row unless expanded, with a dot when a hidden
     * friend has unread messages; and the list type row once there is anything to filter.
     */
    private fun refreshTop() {
        val items = ArrayList<ConversationListTopItem>()
        if (!permissionClosed && !NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled()) {
            items.add(PermissionTopItem)
        }
        val list = mainController.mainAdapter.getSortedList()
        val friends = (0 until list.size()).map { list[it].mCore }
            .filter { UserRelationManager.getInstance().getIntimacyLevel(it.targetId) > 0 }
        intimateListController.intimateFriendsListLiveData.value = friends
        if (friends.isNotEmpty()) {
            val rows = friends.chunked(5)
            val shown = if (friendsExpanded) rows else rows.take(1)
            val hiddenUnread = rows.drop(shown.size).flatten().any { it.unreadMessageCount > 0 }
            items.add(ConversationListTopTitle(if (rows.size > 1) friendsExpanded else null, hiddenUnread))
            shown.forEach { items.add(ConversationListFriends(it)) }
        }
        if (listType != ConversationListType.ALL || list.size() + midController.midAdapter.itemCount > 0) {
            items.add(ListTypeTopItem)
        }
        topAdapter.submitList(items)
    }
}
