/*
 * Resolves display names and avatars for chat targets, serving fixed entries for three reserved
 * ids and otherwise reading a shared in-memory cache of user records. On a cache miss the id is
 * queued. One second later, on the main thread, the queue is drained into one batch request that
 * runs in androidScope. That request stores the returned records in the cache and pushes them into
 * Rong's user info cache. A first lookup for an uncached user therefore returns null, and callers
 * rely on that later refresh.
 */
package com.garrenex.android.framework.manager

import android.net.Uri
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.repo.androidScope
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.overrideWidth
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.framework.utils.toRongId
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch

/**
 * The private constructor means the only instance comes from getInstance.
 */
class TFSimpleUserManager private constructor() {

    companion object {
        @Volatile
        private var instance: TFSimpleUserManager? = null

        @JvmStatic
        fun getInstance(): TFSimpleUserManager {
            // Double-checked locking: the volatile field lets the unlocked read see a fully built
            // instance, and the second check inside the lock stops two threads that both saw null
            // from creating two managers.
            return instance ?: synchronized(this) {
                instance ?: TFSimpleUserManager().also { instance = it }
            }
        }
    }

    /**
     * Returns a UserInfo at once only for reserved ids or cached users. A miss on an id that
     * toAppId converts queues that id and returns null; ids toAppId rejects return null without
     * any request.
     */
    fun providerRongUserInfo(targetId: String): UserInfo? {
        when (targetId) {
            "10000" -> {
                return UserInfo(
                    targetId, "系统消息",
                    Uri.parse("https://push.cdn-a.example/prop/2030bd6ffec54abb93965fc0e77fb944.png")
                )
            }
            "TF:23393" -> {
                return UserInfo(
                    targetId, "点赞",
                    Uri.parse("https://res.cdn-b.example/app/Android/good.png")
                )
            }
            "TF:1024" -> {
                return UserInfo(
                    "TF:1024", "小助手",
                    Uri.parse("http://res.cdn-c.example/image/pp/others/Servant.png")
                )
            }
            else -> {
                val appId = targetId.toAppId()
                if (appId != null) {
                    // The cache is keyed by the converted numeric id as a string, while the
                    // returned UserInfo keeps the original targetId.
                    simpleUserInfoCache[appId.toString()]?.let {
                        val nickName = it.nickName
                        val avatar = it.avatar
                        return UserInfo(
                            targetId,
                            nickName,
                            Uri.parse(avatar.orEmpty().overrideWidth(50))
                        )
                    }
                    collectRequest(appId)
                }
                return null
            }
        }

    }

    fun providerRongGroupInfo(targetId: String): Group? {
        // Only groups that CsManager reports as CS get group info; every other group id yields
        // null.
        if (CsManager.getInstance().isCS(Conversation.ConversationType.GROUP, targetId)) {
            return CsManager.getInstance().csGroup()
        }
        return null
    }

    /**
     * A concurrent map, because getUserInfoListSuspend writes it from a coroutine while callers on
     * other threads read it.
     */
    private val simpleUserInfoCache = ConcurrentHashMap<String, TFCurrentUserData>()

    fun getUser(userId: Long): TFCurrentUserData? {
        return simpleUserInfoCache[userId.toString()]
    }

    /**
     * Ids waiting for the next batch, offered by collectRequest and drained by the delayed
     * runnable.
     */
    private val requestQueue = LinkedBlockingQueue<Long>()

    fun getAndRequestUser(userId: Long): TFCurrentUserData? {
        val user = simpleUserInfoCache[userId.toString()]
        if (user == null) {
            collectRequest(userId)
        }
        return user
    }

    /**
     * Every call posts its own delayed runnable, but the first to run drains all queued ids. For
     * example, getAndRequestUser(5) twice within a second queues 5, 5; the first runnable sends
     * both, deduplicated to "5", and the second drains nothing and stops at the isEmpty check.
     */
    private fun collectRequest(userId: Long) {
        requestQueue.offer(userId)
        ThreadManager.instance.postMainDelay(Runnable {
            val ids = ArrayList<Long>()
            requestQueue.drainTo(ids)
            requestSimpleUserInfoList(ids)
        }, 1000)
    }

    private fun requestSimpleUserInfoList(list: List<Long>) {
        if (list.isEmpty()) return
        androidScope.launch {
            getUserInfoListSuspend(list).forEach {
                // Invalid records are still cached by getUserInfoListSuspend but are not pushed to
                // Rong.
                if (it.isValid()) {
                    val userInfo = UserInfo(
                        it.id.toRongId(),
                        it.nickName,
                        Uri.parse(it.avatar.orEmpty().overrideWidth(50))
                    )
                    val tempInfo =
                        RongUserInfoManager.getInstance().getUserInfo(it.id.toRongId())
                    // Copies extra from the existing Rong entry so refreshing name and avatar does
                    // not drop it.
                    if (tempInfo != null) {
                        userInfo.extra = tempInfo.extra
                    }
                    RongUserInfoManager.getInstance()
                        .refreshUserInfoCache(userInfo)
                }
            }
        }
    }

    /**
     * Fills simpleUserInfoCache as a side effect and returns an empty list when the call fails or
     * has no body.
     */
    suspend fun getUserInfoListSuspend(userIds: List<Long>): List<TFCurrentUserData> {
        // 去重后拼接 id
        val set = mutableSetOf<Long>()
        set.addAll(userIds)
        val ids = set.joinToString(separator = ",")
        LogUtils.i("ccbbcc", "ids = $ids")
        val (isSuccessful, result) =
            RetrofitService.getMainApiService().getSimpleUsersInfo(ids).execute()
        val arrayList: List<TFCurrentUserData>
        if (isSuccessful) {
            arrayList = result?.items ?: emptyList()
        } else {
            arrayList = emptyList()
        }
        // Returned records overwrite older entries for the same id. Ids missing from the response
        // stay uncached and are requested again on the next lookup.
        arrayList.forEach {
            simpleUserInfoCache[it.id.toString()] = it
        }
        return arrayList
    }
}
