/*
 * Keeps two kinds of relationship data for the current user: per-conversation intimacy info and
 * the set of blacklisted user ids. Intimacy info is cached in a map keyed by the IM target id. A
 * getter miss queues the id, and a delayed main-thread task later drains the queue into one batch
 * query. Each result goes through updateIntimacyLevel, which stores it and notifies the listener.
 * updateConversationIntimateValue runs the same query for a list of conversations and also
 * publishes, once, the avatar of the recent unread conversation with the highest intimacy. The
 * blacklist is rebuilt by paging through the server list and then swapping in the new set.
 */
package com.garrenex.android.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrenex.android.framework.bean.IntimateInfo
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.bean.UserBlackListInfo
import com.garrenex.android.framework.bean.UserBlackListResult
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.TFSimpleUserManager
import com.garrenex.android.framework.manager.ThreadManager
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.framework.utils.toRongId
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Singleton with a private constructor; obtain it through getInstance.
 */
class UserRelationManager private constructor() {

    /**
     * Can be invoked from an IO coroutine, because updateIntimacyLevel runs inside the background
     * launches.
     */
    var levelChangedListener: OnIntimateLevelChangedListener? = null

    /**
     * Replaced as a whole by updateBlackList rather than changed in place; isBlackUser reads
     * whichever set is current.
     */
    @Volatile
    private var blackUserSet: MutableSet<Long> = mutableSetOf()

    private val intimateLevelMap = ConcurrentHashMap<String, IntimateInfo>()

    /**
     * Target ids waiting for a batched intimacy lookup, drained by the task scheduled in
     * collectRequestIntimateList.
     */
    private val requestQueue = LinkedBlockingQueue<String>()

    /**
     * Once this holds a value, unreadEnable is false, so later calls stop choosing an avatar.
     */
    private val _maxIntimateUnreadConversation = MutableLiveData<String>()

    val maxIntimateUnreadConversationAvatar: LiveData<String> = _maxIntimateUnreadConversation

    init {
        // The observer is registered for the singleton's whole lifetime. A null login info clears
        // the cache, so the next getter calls fetch the data again.
        LoginInfoManager.getInstance().currentInfoLiveData.observeForever {
            if (it == null) {
                intimateLevelMap.clear()
            }
        }
    }

    fun updateConversationIntimateValue(newList: List<Conversation>) {
        androidScope.launch(Dispatchers.IO) {
            val unreadEnable = _maxIntimateUnreadConversation.value == null
            val targetIdList = ArrayList<Long>(newList.size)
            val unreadMap = mutableMapOf<String, Conversation>()
            newList.forEach {
                val appId = it.targetId.toAppId()
                appId?.let { id ->
                    targetIdList.add(id)
                }
                if (unreadEnable && (it.unreadMessageCount > 0)) {
                    // Subtracting RongIMClient's deltaTime from the local clock gives a corrected
                    // current time to compare with sentTime. The window is 86,400,000 ms, so a
                    // message sent 23 hours ago qualifies and one sent 25 hours ago does not.
                    val delta = System.currentTimeMillis() - (RongIMClient.getInstance().deltaTime)
                    // 判断在一天内
                    if ((delta - it.sentTime) < 24 * 60 * 60 * 1000L) {
                        unreadMap[it.targetId] = it
                    }
                }
            }
            val response = queryIntimacy(targetIdList)
            var maxConversationId: Pair<String, Long>? = null
            // intimateId names both users of a pair; convertTargetId picks out the other user's
            // id.
            response.forEach { info ->
                val contactId = convertTargetId(info.intimateId)
                contactId?.let {
                    val targetRongId = it.toRongId()
                    updateIntimacyLevel(targetRongId, info)
                    if (unreadEnable && !unreadMap.isEmpty() && unreadMap.containsKey(targetRongId)) {
                        // Keeps only a strictly larger value, starting from 0, so a tie keeps the
                        // first entry and an intimacy of 0 is never chosen. For example, A=30 then
                        // B=50 gives B.
                        info.intimacyValue?.let { intimacy ->
                            if ((maxConversationId?.second ?: 0L) < intimacy) {
                                maxConversationId = Pair(targetRongId, intimacy)
                            }
                        }
                    }
                }
            }
            // Ends without posting when no unread recent conversation was matched.
            val conversation = maxConversationId?.first?.let {
                unreadMap[it]
            } ?: return@launch
            // Falls back to the cached or fetched user profile when the conversation carries no
            // portrait.
            var avatar = conversation.portraitUrl
            if (avatar.isNullOrEmpty()) {
                val userId = conversation.targetId.toAppId()
                userId?.let {
                    val userInfo = getUserInfo(it)
                    avatar = userInfo?.avatar
                }
            }
            if (!avatar.isNullOrEmpty()) {
                _maxIntimateUnreadConversation.postValue(avatar!!)
            }
        }
    }

    /**
     * The listener fires only when the intimacy value changes, not the level, and a missing value
     * counts as 0. The new info is stored either way.
     */
    fun updateIntimacyLevel(targetRongId: String, newIntimate: IntimateInfo) {
        val oldValue = intimateLevelMap.get(targetRongId)?.intimacyValue ?: 0L
        val newValue = newIntimate.intimacyValue ?: 0L
        if (oldValue != newValue) {
            levelChangedListener?.onIntimateLevelChanged(targetRongId, newIntimate.intimacyLevel ?: 0)
        }
        intimateLevelMap[targetRongId] = newIntimate
    }

    /**
     * On a miss this returns 0 and schedules a fetch; the real level arrives later through the
     * listener.
     */
    fun getIntimacyLevel(targetRongId: String): Int {
        var level = intimateLevelMap[targetRongId]?.intimacyLevel
        if (level != null)
            return level
        //合并1000ms以内的亲密度请求
        collectRequestIntimateList(targetRongId)
        return 0
    }

    fun getIntimateValue(targetRongId: String): Long {
        var value = intimateLevelMap[targetRongId]?.intimacyValue
        if (value != null)
            return value
        //合并1000ms以内的亲密度请求
        collectRequestIntimateList(targetRongId)
        return 0
    }

    /**
     * Joining the blacklist removes the private conversation at once. The full list is reloaded
     * whether the user is joining or leaving.
     */
    fun updateBlackList(joinBlack: Boolean, userId: Long) {
        if (joinBlack) {
            IMCenter.getInstance()
                .removeConversation(Conversation.ConversationType.PRIVATE, userId.toRongId(), null)
        }
        androidScope.launch(Dispatchers.IO) {
            val blackSet = mutableSetOf<Long>()
            var page = 1
            var collectEnd = false
            // Reads pages of 100 until a page is empty or the request fails. For example, pages of
            // 100, then 40, then 0 items stop after the third request.
            while (!collectEnd) {
                val result = queryBlackList(page++)
                val content = result?.content
                if (content.isNullOrEmpty()) {
                    collectEnd = true
                } else {
                    content.forEach {
                        val blackUserId = it.userId
                        // Skips null and non-positive ids.
                        if (blackUserId != null && blackUserId > 0) {
                            blackSet.add(blackUserId)
                        }
                    }
                }
            }
            // Swapped in only after every page is read, so readers see the old set until then.
            blackUserSet = blackSet
        }
    }

    fun isBlackUser(userId: Long?) : Boolean {
        // A null id counts as blacklisted.
        if (userId == null) {
            return true
        }
        return blackUserSet.contains(userId)
    }

    /**
     * Every call posts its own delay. The first task to run drains all ids queued so far, and
     * later tasks drain an empty list and stop at the empty check. Duplicate ids are not removed.
     */
    private fun collectRequestIntimateList(targetRongId: String) {
        requestQueue.offer(targetRongId)
        ThreadManager.getInstance().postMainDelay({
            val targetList = ArrayList<String>()
            requestQueue.drainTo(targetList)
            requestIntimacyList(targetList)
        }, 1000)
    }

    private fun requestIntimacyList(list: List<String>) {
        if (list.isEmpty()) {
            return
        }
        androidScope.launch(Dispatchers.IO) {
            val targetIdList = ArrayList<Long>(list.size)
            list.forEach {
                val appId = it.toAppId()
                appId?.let { id ->
                    targetIdList.add(id)
                }
            }
            val response = queryIntimacy(targetIdList)
            response.forEach { info ->
                val contactId = convertTargetId(info.intimateId)
                contactId?.let {
                    val targetRongId = it.toRongId()
                    updateIntimacyLevel(targetRongId, info)
                }
            }
        }
    }

    /**
     * Expects the form "x-y" in either order. For example, "100-200" with login id 100 gives 200,
     * and any other login gives 100. Input that does not split into exactly two parts, or that is
     * not numeric, gives null.
     */
    private fun convertTargetId(intimateId: String?): Long? {
        if (intimateId.isNullOrEmpty()) return null
        val ids = intimateId.split("-")
        if (ids.size != 2)
            return null
        val contactId = if (LoginInfoManager.loginId().toString() == ids[0]) ids[1] else ids[0]
        return contactId.toLongOrNull()
    }

    private suspend fun queryIntimacy(targetList: List<Long>): List<IntimateInfo> {
        return emptyList()
    }

    private suspend fun queryBlackList(page: Int): UserBlackListInfo? {
        // Turns the callback into a suspending call. A failure resumes with null, which ends the
        // paging loop.
        return suspendCoroutine { continuation ->
            RetrofitService.getMainApiService()
                .userBlackList(page, 100)
                .enqueue(object : RequestCallback<UserBlackListResult> {
                    override fun onRequestSuccess(response: UserBlackListResult?) {
                        continuation.resume(response?.data)
                    }

                    override fun onRequestFailure(result: UserBlackListResult?) {
                        continuation.resume(null)
                    }
                })
        }
    }

    private suspend fun getUserInfo(userId: Long): TFCurrentUserData? {
        // Checks the local user cache first and fetches only on a miss, returning the first result
        // or null.
        var userInfo = TFSimpleUserManager.getInstance().getUser(userId)
        if (userInfo != null) {
            return userInfo
        }
        val users = TFSimpleUserManager.getInstance().getUserInfoListSuspend(listOf(userId))
        return if (users.isEmpty()) userInfo else users[0]
    }

    companion object {
        private const val TAG = "UserRelationManager"

        /**
         * 单例的外部类
         */
        @Volatile
        private var instance: UserRelationManager? = null

        @JvmStatic
        fun getInstance(): UserRelationManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = UserRelationManager()
                    }
                }
            }
            return instance!!
        }
    }
}
