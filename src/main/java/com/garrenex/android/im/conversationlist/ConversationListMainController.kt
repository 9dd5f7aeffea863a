/*
 * Defines only a log tag constant that is private to this file.
 */
package com.garrenex.android.im.conversationlist

import android.os.Handler
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.ArrayMap
import androidx.recyclerview.widget.SortedList
import com.garrenex.android.App
import com.garrenex.android.bean.BaseUiConversation
import com.garrenex.android.bean.GroupUiConversation
import com.garrenex.android.bean.PrivateUiConversation
import com.garrenex.android.framework.manager.TFSimpleUserManager
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.helper.OnIntimateLevelChangedListener
import com.garrenex.android.helper.UserRelationManager
import com.garrenex.android.im.provider.ConversationGroupProvider
import com.garrenex.android.im.provider.ConversationPrivateProvider
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.event.actionevent.DownloadEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.widget.adapter.ProviderManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationStatus
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.ReadReceiptMessage
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

private const val TAG = "ConListMainControl"

/*
 * Keeps a RecyclerView conversation list in step with the Rong IM client by sending every change
 * through one task channel that a single coroutine drains on the main thread. Callers post
 * ConversationControlTask values through addTask. The worker dispatches each task to a handler
 * that fetches, filters and enriches conversations, then inserts, updates or removes entries in
 * the adapter's SortedList. Fetched conversations pass through processConversationList, which
 * drops blocked, blacklisted and out-of-filter entries and fills in missing titles and avatars
 * before createUiConversation wraps them. onPageCreated must run before tasks are processed,
 * because it replaces the channel and discards anything queued earlier.
 */
class ConversationListMainController(
    private val mainHandler: Handler,
    private val callback: ConversationListControlCallback,
) {
    private val mContext: App = App.getInstance()

    /**
     * Conversations whose targetId is in this array are always dropped by filterConversation, so
     * they never reach the list.
     */
    private val blockTargetId = arrayOf("TF:2339", "TF:1024")

    /**
     * Holds the private and group providers registered in init; the adapter receives it so each
     * item type is bound by its own provider.
     */
    private val mProviderManager: ProviderManager<BaseUiConversation> =
        ProviderManager<BaseUiConversation>()

    val mainAdapter: ConversationListMainAdapter

    /**
     * The adapter's own list, so every change here is what the RecyclerView shows; it is changed
     * by the worker and by the lifecycle and clear methods.
     */
    private val sortedList: SortedList<BaseUiConversation>

    /**
     * Page size for each getConversationListByPage request; getConversationListAll keeps asking
     * for pages until one comes back empty.
     */
    private val mSizePerPage =
        RongConfigCenter.conversationListConfig().conversationCountPerPage


    /**
     * Conversation types requested from the IM client, spread as varargs into the page query.
     */
    private val mSupportedTypes =
        RongConfigCenter.conversationListConfig().dataProcessor.supportedTypes()

    /**
     * Capacity Int.MAX_VALUE makes the channel unlimited, so trySend in addTask never fails for
     * lack of room, only once the channel is cancelled or closed.
     */
    private var taskChannel = Channel<ConversationControlTask>(Int.MAX_VALUE)

    private var currentScope: CoroutineScope? = null

    /**
     * Set when a page query times out or returns a non-zero code; onPageResume clears it and
     * queues a full reload.
     */
    private val loadConversationFailState = AtomicBoolean(false)

    init {
        mainAdapter = ConversationListMainAdapter(mProviderManager)
        // Must follow the adapter's creation, since the list belongs to that adapter.
        sortedList = mainAdapter.getSortedList()
        mProviderManager.addProvider(ConversationPrivateProvider())
        mProviderManager.addProvider(ConversationGroupProvider())


        // Intimacy changes are queued as tasks rather than applied at once, so they run in order
        // with the other list changes on the worker.
        UserRelationManager.getInstance().levelChangedListener = (object : OnIntimateLevelChangedListener{
            override fun onIntimateLevelChanged(targetRongId: String, newIntimacyLevel: Int) {
                addTask(ConversationIntimateUpdateTask(targetRongId,newIntimacyLevel))
            }
        })
    }

    /**
     * Time of the last full rebind in onPageResume, in elapsedRealtime milliseconds, used to
     * throttle refreshes.
     */
    private var lastResumeTime = 0L

    fun onPageCreated() {
        // Cancelling the old channel discards its buffered tasks and ends any loop still reading
        // it before a fresh channel takes its place.
        taskChannel.cancel()
        taskChannel = Channel(Int.MAX_VALUE)

        // MainScope runs on the main dispatcher, so every worker call and SortedList change
        // happens on the main thread; the handler logs exceptions that escape the loop.
        val saveScope =
            MainScope() + CoroutineExceptionHandler { coroutineContext, throwable ->
                LogUtils.e("ConListMainControl", "$coroutineContext", throwable)
            }

        // Each task runs to completion, including its suspensions, before the next is taken, so
        // list changes from different tasks never interleave.
        saveScope.launch {
            for (msg in taskChannel) {
                worker(msg)
            }
        }
        currentScope = saveScope
    }

    /**
     * Example: with lastResumeTime at 100000 ms, a resume at 130000 is skipped because 30000 is
     * under 50000, while one at 160000 rebinds every row or, on an empty list, queues a load.
     */
    fun onPageResume() {
        // 加载会话列表失败的情况下，恢复到前台来重新加载
        if (loadConversationFailState.compareAndSet(true, false)) {
            LogUtils.w("ConListMainControl", "loadConversationFail, resume load again")
            addTask(ConversationListLoadTask)
            return
        }

        val nowTime = SystemClock.elapsedRealtime()
        if (nowTime - lastResumeTime < 50_000) {
            return
        }

        val size = mainAdapter.itemCount
        if (size > 0) {
            // Rebinds every row from the data already held, without querying the IM client.
            mainAdapter.notifyItemRangeChanged(0, size)
        } else {
            addTask(ConversationListLoadTask)
        }
        lastResumeTime = nowTime
    }

    fun onPagePause() {

    }

    /**
     * The channel is cancelled first so addTask fails from here on; the scope cancel then stops
     * the consumer before the list is emptied. Only a new onPageCreated makes tasks run again.
     */
    fun onPageDestroyed() {
        taskChannel.cancel()
        currentScope?.cancel()
        currentScope = null
        sortedList.clear()
    }

    fun onClearConversationList() {
        // Runs directly rather than through the queue, so a task already waiting in the channel
        // can add entries back afterwards.
        sortedList.clear()
    }

    /**
     * Not suspending and callable from any thread; the task runs later on the worker, and the send
     * result is only logged.
     */
    fun addTask(task: ConversationControlTask) {
        val result = taskChannel.trySend(task)
        LogUtils.d("ConListMainControl", "addTask:$task, result = ${result.isSuccess}")
    }


    /**
     * Dispatches one task by type and logs how long it took. Exceptions are caught here, so a
     * failing task is logged and the loop in onPageCreated goes on to the next one.
     */
    private suspend fun worker(task: ConversationControlTask) {
        try {
            val start = SystemClock.elapsedRealtime()
            when (task) {
                // 会话列表首次加载
                is ConversationListLoadTask -> {
                    runConversationListLoadTask()
                }
                // 出现新的未会话
                is ConversationReceiveMessageTask -> {
                    runConversationReceiveMessageTask()
                }
                // update会话项
                is ConversationUpdateTask -> {
                    runConversationUpdateTask(task.conversation)
                }
                // 删除会话项
                is ConversationRemoveTask -> {
                    onConversationRemoved(task.type, task.targetId)
                }
                // 清除会话列表
                is ConversationClearTask -> {
                    sortedList.clear()
                }
                // 消息已读的回执
                is OnReadReceiptReceived -> {
                    onReadReceiptReceived(task.message)
                }
                // 清除会话中的未读消息数
                is ConversationClearUnreadTask -> {
                    clearUnreadCount(task.type, task.targetId)
                }
                // 会话状态变化
                is ConversationStatusChange -> {
                    onConversationStatusChange(task.conversationStatus)
                }
                // 用户资料更新
                is ConversationUserUpdateTask -> {
                    onUserUpdate(task.userInfo)
                }
                // 下载消息
                is OnDownloadMessage -> {
                    onDownloadMessage(task.event)
                }
                // 群组资料更新
                is ConversationGroupUpdateTask -> {
                    onGroupUpdate(task.group)
                }
                is ConversationIntimateUpdateTask->{
                    onIntimateLevelChanged(task.targetId,task.intimateLevel)
                }
            }
            LogUtils.i(
                "ConListMainControl",
                "worker run:$task, time:${SystemClock.elapsedRealtime() - start}"
            )
        } catch (e: Exception) {
            LogUtils.e("ConListMainControl", "task $task", e)
        }
    }

    /**
     * Full reload: fetches every page, filters and enriches them, then swaps the whole list with
     * replaceAll. When nothing survives filtering, the list is cleared instead.
     */
    private suspend fun runConversationListLoadTask() {
        val conversationList = getConversationListAll()
        val result = processConversationList(conversationList)
        if (result.isEmpty()) {
            sortedList.clear()
        } else {
            val tempList = result.map { createUiConversation(it, null) }
            sortedList.replaceAll(tempList)
        }
    }

    /**
     * Fetches only the newest page, starting from timestamp 0, within 3 seconds and merges it in.
     * Rows that already exist are updated in place and new ones are added. A timeout or error code
     * sets the failure flag and, because the page is then null or empty, returns without changing
     * the list.
     */
    private suspend fun runConversationReceiveMessageTask() {
        val result =
            withTimeoutOrNull(3000) { getConversationListByPage(0) }

        if (result == null || result.first != 0) {
            loadConversationFailState.set(true)
        }

        if (result?.second.isNullOrEmpty()) {
            return
        }
        val conversationList = result.second
        val result2 = processConversationList(conversationList)
        // Batching defers SortedList callbacks until endBatchedUpdates, so the adapter gets
        // grouped notifications instead of one per row.
        sortedList.beginBatchedUpdates()
        for (con in result2) {
            val index = findConversationItemIndex(con.conversationType, con.targetId)
            if (index >= 0) {
                val temp = createUiConversation(con, sortedList[index])
                if (temp != null) {
                    sortedList.updateItemAt(index, temp)
                }
            } else {
                val temp = createUiConversation(con, null)
                if (temp != null) {
                    sortedList.add(temp)
                }
            }
        }
        sortedList.endBatchedUpdates()
    }

    /**
     * Applies one changed conversation. If filtering now rejects it, an existing row is removed.
     * Otherwise the row is updated when present and added when not. A null from
     * createUiConversation leaves the list untouched.
     */
    private suspend fun runConversationUpdateTask(conversation: Conversation) {
        val targetList = processConversationList(listOf(conversation))
        val index = findConversationItemIndex(conversation.conversationType, conversation.targetId)
        if (targetList.isEmpty()) {
            if (index >= 0) {
                sortedList.removeItemAt(index)
            }
        } else {
            val temp =
                createUiConversation(conversation, if (index < 0) null else sortedList[index])
            if (temp != null) {
                if (index >= 0) {
                    sortedList.updateItemAt(index, temp)
                } else {
                    sortedList.add(temp)
                }
            }
        }
    }

    /**
     * A type and id pair that has no row is ignored.
     */
    private fun onConversationRemoved(type: Conversation.ConversationType?, targetId: String?) {
        val index = findConversationItemIndex(type, targetId)
        if (index >= 0) {
            sortedList.removeItemAt(index)
        }
    }

    /**
     * Marks a private row's latest message as read, but only when the receipt's
     * lastMessageSendTime equals the row's sentTime. Example: a row with sentTime 1700 and a
     * receipt for 1700 becomes READ, while a receipt for 1600 changes nothing.
     */
    private fun onReadReceiptReceived(message: Message?) {
        if (message == null || message.content !is ReadReceiptMessage) {
            return
        }
        val type = message.conversationType
        val index = findConversationItemIndex(type, message.targetId)
        if (index >= 0) {
            val conItem = sortedList[index]
            if (conItem != null && type == Conversation.ConversationType.PRIVATE) {
                // 已读回执最后一条，当前会话列表的UI不是最后一条的信息，那么UI样式不变
                if (conItem!!.mCore.sentTime != (message.content as ReadReceiptMessage).lastMessageSendTime) {
                    return
                }
                // The row is copied and the new object is passed to updateItemAt, so the
                // SortedList receives it as a replacement item.
                val newConItem = when (conItem) {
                    is PrivateUiConversation -> {
                        conItem.copy()
                    }

                    is GroupUiConversation -> {
                        conItem.copy()
                    }

                    else -> {
                        null
                    }
                }
                if (newConItem != null) {
                    newConItem.mCore.sentStatus = Message.SentStatus.READ
                    sortedList.updateItemAt(index, newConItem)
                }
            }
        }
    }

    /**
     * Sets the unread count of a copied row to 0; conversations that are not in the list are
     * ignored.
     */
    private fun clearUnreadCount(type: Conversation.ConversationType?, targetId: String?) {
        val index = findConversationItemIndex(type, targetId)
        if (index >= 0) {
            val conItem = sortedList[index]
            if (conItem == null) {
                return
            }
            val newConItem = when (conItem) {
                is PrivateUiConversation -> {
                    conItem.copy()
                }

                is GroupUiConversation -> {
                    conItem.copy()
                }

                else -> {
                    null
                }
            }
            if (newConItem != null) {
                newConItem.mCore.unreadMessageCount = 0
                sortedList.updateItemAt(index, newConItem)
            }
        }
    }

    /**
     * For each status, a row in the list gets its top and notification flags updated from a copy,
     * and each flag changes only when its key is present in the status map. Conversations missing
     * from the list are requested through the callback instead.
     */
    private fun onConversationStatusChange(conversationStatus: Array<ConversationStatus>?) {
        if (conversationStatus.isNullOrEmpty()) {
            return
        }
        for (status in conversationStatus) {
            val index = findConversationItemIndex(status.conversationType, status.targetId)
            if (index >= 0) {
                val conItem = sortedList[index]
                val newItem = if (conItem is PrivateUiConversation) {
                    conItem.copy()
                } else if (conItem is GroupUiConversation) {
                    conItem.copy()
                } else {
                    null
                }
                if (newItem != null) {
                    if (status.status["2"] != null) { //置顶
                        newItem.mCore.isTop = status.isTop
                    }
                    if (status.status["1"] != null) { //免打扰
                        newItem.mCore.notificationStatus = status.notifyStatus
                    }
                    sortedList.updateItemAt(index, newItem)
                }
            } else {
                //会话列表中不存在此会话，需要获取此会话
                callback.getConversation(status.conversationType, status.targetId)
            }
        }
    }


    /**
     * Builds the summary from the latest message and wraps the conversation by type. Group
     * conversations take title and portrait from cached group info, falling back to the targetId
     * and an empty URL. Other types give null, which callers skip. The passed Conversation itself
     * is modified.
     */
    private fun createUiConversation(
        newConversation: Conversation,
        oldUi: BaseUiConversation?
    ): BaseUiConversation? {
        val summary = SpannableStringBuilder()
        val spanString: Spannable =
            RongConfigCenter.conversationConfig().getMessageSummary(mContext, newConversation.latestMessage)
        if (spanString.isNotEmpty()) {
            summary.append(spanString)
        }


        return when (newConversation.conversationType) {
            Conversation.ConversationType.PRIVATE -> {
                PrivateUiConversation(newConversation, summary)
            }

            Conversation.ConversationType.GROUP -> {
                val groupInfo = RongUserInfoManager.getInstance().getGroupInfo(newConversation.targetId)
                newConversation.conversationTitle = if (groupInfo == null) newConversation.targetId else groupInfo.name
                newConversation.portraitUrl = groupInfo?.portraitUri?.toString() ?: ""
                GroupUiConversation(newConversation, summary)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Refreshes the title and avatar of the private row whose targetId equals the user's id; group
     * rows are never touched.
     */
    private fun onUserUpdate(userInfo: UserInfo) {
        val index =
            findConversationItemIndex(Conversation.ConversationType.PRIVATE, userInfo.userId)
        if (index >= 0) {
            val conItem = sortedList[index]
            if (conItem is PrivateUiConversation) {
                val newConItem = conItem.copy()
                newConItem.mCore.conversationTitle =
                    RongUserInfoManager.getInstance().getUserDisplayName(userInfo)
                newConItem.mCore.portraitUrl =
                    userInfo.portraitUri?.toString() ?: ""
                sortedList.updateItemAt(index, newConItem)
            }
        }
    }

    /**
     * Only asks the adapter to rebind the matching private row; no field of the row is changed
     * here.
     */
    private fun onIntimateLevelChanged(targetId: String,intimateLevel:Int){
        val index =
            findConversationItemIndex(Conversation.ConversationType.PRIVATE, targetId)
        if (index >= 0) {
            mainAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Mirrors onUserUpdate for group rows: a new title and portrait, or an empty URL when the
     * portrait is missing.
     */
    private fun onGroupUpdate(group: Group) {
        val index = findConversationItemIndex(Conversation.ConversationType.GROUP, group.id)
        if (index >= 0) {
            val conItem = sortedList[index]
            if (conItem is GroupUiConversation) {
                val newConItem = conItem.copy()
                newConItem.mCore.conversationTitle = group.name
                newConItem.mCore.portraitUrl =
                    group.portraitUri?.toString() ?: ""
                sortedList.updateItemAt(index, newConItem)
            }
        }
    }

    /**
     * Reacts only when the download concerns the row's latest message. Any event code other than 1
     * asks the callback to fetch the conversation again; code 1 does nothing.
     */
    private fun onDownloadMessage(event: DownloadEvent?) {
        if (event == null) {
            return
        }
        val dm = event.message
        if (dm == null) {
            return
        }
        val conv = findConversationItem(dm.conversationType, dm.targetId)
        if (conv != null && conv.mCore.latestMessageId == dm.messageId) {
            if (event.event != 1) {
                callback.getConversation(dm.conversationType, dm.targetId)
            }
        }

    }

    private fun findConversationItem(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
    ): BaseUiConversation? {
        val index = findConversationItemIndex(conversationType, targetId)
        return if (index < 0) {
            null
        } else {
            sortedList[index]
        }
    }

    /**
     * A linear scan costing O(n) per lookup. A null type or an empty targetId gives -1 at once,
     * and an exception while reading an item stops the scan and also gives -1.
     */
    private fun findConversationItemIndex(
        conversationType: Conversation.ConversationType?,
        targetId: String?,
    ): Int {
        if (conversationType == null || targetId.isNullOrEmpty()) {
            return -1
        }
        val sortedListSize = sortedList.size()
        if (sortedListSize <= 0) {
            return -1
        }
        for (i in 0 until sortedListSize) {
            try {
                val m = sortedList[i]
                if (m.mCore.conversationType == conversationType && m.mCore.targetId == targetId
                ) {
                    return i
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                break
            }
        }
        return -1
    }


    /**
     * Filters the input, applies the fixed values for one system target, and fills titles and
     * avatars that are still missing. Conversations that still need data are keyed by app id and
     * fetched in one batch call. Example: of three conversations, one blocked, one complete and
     * one missing an avatar, two are returned and one id is fetched.
     */
    private suspend fun processConversationList(list: List<Conversation>): List<Conversation> {
        if (list.isEmpty()) {
            return emptyList()
        }

        val tempArray = ArrayList<Conversation>()
        val pendingUserMap = ArrayMap<Long, Conversation>()
        for (con in list) {

            if (filterConversation(con)) {
                continue
            }

            // Because this sets a non-empty title different from the targetId and a non-empty
            // portrait, checkSetConversationUserInfo returns false right away and the conversation
            // is never queued for a fetch.
            if (con.targetId == "10000") {
                con.conversationTitle = "系统消息"
                con.portraitUrl =
                    "https://push.example/prop/2030bd6ffec54abb93965fc0e77fb944.png"
            }

            if (checkSetConversationUserInfo(con)) {
                val intId = con.targetId?.toAppId()
                if (intId != null) {
                    // An ArrayMap keeps only the last conversation per app id, so when two share
                    // an id only the later one is filled from the fetch.
                    pendingUserMap[intId] = con
                }
            }

            tempArray.add(con)
        }

        // Runs on the kept conversations only, before the remote user fetch.
        UserRelationManager.getInstance().updateConversationIntimateValue(tempArray)

        if (pendingUserMap.isEmpty()) {
            return tempArray
        }

        val userIdList = pendingUserMap.keys.toList()
        val userList = TFSimpleUserManager.getInstance().getUserInfoListSuspend(userIdList)

        // Users missing from the result leave their conversation unchanged; a null nickname
        // becomes an empty title.
        for (user in userList) {
            val conversation = pendingUserMap[user.id]
            if (conversation != null) {
                conversation.portraitUrl = user.avatar
                val nickName = user.nickName ?: ""
                conversation.conversationTitle = nickName

            }
        }

        return tempArray
    }

    /**
     * Returns true when the conversation still needs a remote user fetch. It checks in order: data
     * already complete, user info carried by a received latest message, then the local user cache.
     * The first source that supplies both name and avatar fills them in and returns false. A title
     * equal to the targetId counts as missing.
     */
    private fun checkSetConversationUserInfo(conversation: Conversation): Boolean {
        val portraitUr = conversation.portraitUrl
        val title = conversation.conversationTitle

        if (!portraitUr.isNullOrEmpty() && !title.isNullOrEmpty() && title != conversation.targetId) {
            return false
        }

        // 从消息内部检查用户信息，如果存在头像和昵称信息，直接填充
        if (conversation.latestMessageDirection == Message.MessageDirection.RECEIVE) {
            val latestMessage = conversation.latestMessage?.userInfo
            if (latestMessage != null) {
                val nickName =
                    RongUserInfoManager.getInstance()
                        .getUserDisplayName(latestMessage)
                val portraitUrl = latestMessage.portraitUri
                if (!nickName.isNullOrEmpty() && portraitUrl != null) {
                    conversation.portraitUrl = portraitUrl.toString()
                    conversation.conversationTitle = nickName
                    return false
                }
            }
        }

        // A targetId that does not convert, or converts to 0 or less, falls through to true;
        // processConversationList still queues it only when toAppId gives a non-null value.
        val intTargetId = conversation.targetId?.toAppId()
        if (intTargetId != null && intTargetId > 0) {
            val user = TFSimpleUserManager.getInstance().getUser(intTargetId)
            val nickName = user?.nickName
            val avatar = user?.avatar

            return if (nickName.isNullOrEmpty() || avatar.isNullOrEmpty()) {
                true
            } else {
                conversation.portraitUrl = avatar
                conversation.conversationTitle = nickName
                false
            }
        }

        return true
    }

    /**
     * Returns true to drop a conversation: a blocked id, a blacklisted user, failing the current
     * list type, or a filtered match message. For list types, INTIMATE needs an intimacy level
     * above 0, CHATTED an intimate value above 0, and UNREAD at least one unread message.
     */
    private fun filterConversation(conversation: Conversation): Boolean {
        if (blockTargetId.contains(conversation.targetId)) {
            return true
        }
        val blackUser = UserRelationManager.getInstance().isBlackUser(conversation.targetId.toAppId())
        if (blackUser) {
            return true
        }

        val canRemoveByListType: Boolean = when (callback.getConversationListType()) {
            ConversationListType.ALL -> {
                false
            }
            ConversationListType.INTIMATE -> {
                UserRelationManager.getInstance().getIntimacyLevel(conversation.targetId) <= 0
            }

            ConversationListType.CHATTED -> {
                UserRelationManager.getInstance().getIntimateValue(conversation.targetId) <= 0
            }

            ConversationListType.UNREAD -> {
                conversation.unreadMessageCount <= 0
            }
        }

        if (canRemoveByListType) {
            return true
        }

        // 已开启“女神派对模式”，过滤掉已发送但女神没有回复的会话
        if (callback.getFemaleMatchmakingIgnoreState() &&
            conversation.senderUserId == RongIMClient.getInstance().currentUserId
        ) {
            // Only the latest message's extra is checked, and it must contain both words to drop
            // the conversation.
            val extra = conversation.latestMessage?.extra
            if (extra != null && extra.contains("matchmaker") && extra.contains("female")) {
                return true
            }
        }


        return false
    }

    /**
     * Pages backwards: the first request uses timestamp 0 and each next one uses the last item's
     * sentTime. Example: a page ending at sentTime 500 leads to a request from 500. Paging stops
     * on an empty page, a timeout or an error, and the last two also set the failure flag while
     * keeping the pages already read.
     */
    private suspend fun getConversationListAll(): ArrayList<Conversation> {
        val allConList = ArrayList<Conversation>()
        var timeStamp: Long = 0
        while (true) {
            val result = withTimeoutOrNull(3000) {
                getConversationListByPage(timeStamp)
            }

            if (result == null || result.first != 0) {
                loadConversationFailState.set(true)
            }

            if (result?.second.isNullOrEmpty()) {
                break
            }
            val tempList = result.second
            timeStamp = tempList.last().sentTime
            allConList.addAll(tempList)
        }
        return allConList
    }


    /**
     * Turns the callback API into a suspend call that returns 0 with the list on success, or the
     * error code with an empty list on failure, using -1 when the code is missing. The isActive
     * checks skip resuming once the coroutine is cancelled, such as after withTimeoutOrNull gives
     * up.
     */
    suspend fun getConversationListByPage(timestamp: Long): Pair<Int, List<Conversation>> =
        suspendCancellableCoroutine { continuation ->
            RongIMClient.getInstance().getConversationListByPage(object :
                RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onSuccess(conversations: List<Conversation>?) {
                    if (continuation.isActive) {
                        continuation.resume(Pair(0, conversations ?: emptyList()))
                    }
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    if (continuation.isActive) {
                        val code = errorCode?.code ?: -1
                        continuation.resume(Pair(code, emptyList()))
                    }
                }
            }, timestamp, mSizePerPage, *mSupportedTypes
            )
        }

}
