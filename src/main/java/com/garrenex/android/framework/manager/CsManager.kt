/*
 * Holds the signed-in user's dedicated customer-service group and sends the user to it. loadConfig
 * fetches the group info from the main API and falls back to a per-user cached copy. It fills in a
 * default picture, pushes the group and its team into the RongIM user-info cache, and saves the
 * result. The other methods read the shared dedicateCSInfo field, so before a successful load they
 * use login-based or default values. banToCS reconnects the IM client with a new token before
 * loading and opening the conversation.
 */
package com.garrenex.android.framework.manager

import android.content.Context
import android.net.Uri

import com.garrenex.android.framework.bean.ExclusiveCSInfo
import com.garrenex.android.framework.bean.ExclusiveCSInfoResult
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toAppId
import com.therouter.TheRouter

import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

class CsManager private constructor() {

    companion object {
        /**
         * Created on first access; SYNCHRONIZED makes concurrent first accesses share one object.
         */
        @get:JvmName("instance")
        val instance: CsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CsManager() }
        @JvmStatic fun getInstance() = instance
    }

    /**
     * Replaced on every successful response, even with null; while null, getCSId and csGroup use
     * their fallbacks.
     */
    private var dedicateCSInfo: ExclusiveCSInfo? = null

    /**
     * Does nothing for a null or non-positive userId. callback runs only when a response ends with
     * a group id, name and picture, and never on request failure.
     */
    fun loadConfig(userId: Long?, callback: (() -> Unit)? = null) {
        if (userId != null && userId > 0) {
            RetrofitService.getMainApiService().getCsInfo(userId).enqueue(object : RequestCallback<ExclusiveCSInfoResult> {
                override fun onRequestSuccess(result: ExclusiveCSInfoResult?) {
                    dedicateCSInfo = result?.data
                    // 接口无数据时使用本地缓存（仅限当前登录用户）
                    if (dedicateCSInfo == null) {
                        // The key carries the userId, and the stored entry is still accepted only
                        // when its own userId equals the current login id.
                        val json = Preferences.getDefaultMMKV().getString("DECIDE_CS_INFO_$userId", "")
                        if (!json.isNullOrEmpty()) {
                            val localInfo = JSONUtils.fromJsonString(json, ExclusiveCSInfo::class.java)
                            val localUserId = localInfo?.userId
                            if (localUserId != null && localUserId == LoginInfoManager.loginId()) {
                                dedicateCSInfo = localInfo
                            }
                        }
                    }
                    val groupPic = dedicateCSInfo?.groupPic
                    // Runs after the cache fallback, so a cached entry without a picture also gets
                    // the default; when dedicateCSInfo is null nothing is set.
                    if (groupPic.isNullOrEmpty()) {
                        dedicateCSInfo?.groupPic = "http://res.app.example/image/pp/others/Servant.png"
                    }
                    dedicateCSInfo?.let {
                        it.groupId?.let { id ->
                            it.groupName?.let { name ->
                                it.groupPic?.let { pic ->
                                    val group = Group(id, name, Uri.parse(pic))
                                    // Registers the group's name and picture in the RongIM cache
                                    // under its group id.
                                    RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                                    it.groupServiceTeams?.run {
                                        // Each team member is cached under the group's name and
                                        // picture rather than their own.
                                        forEach { teamUserId ->
                                            RongUserInfoManager.getInstance().refreshUserInfoCache(UserInfo(teamUserId, name, Uri.parse(pic)))
                                        }
                                    }
                                    // 保存当前企业客服到本地
                                    if (dedicateCSInfo != null) {
                                        // Saves under the same per-user key that the fallback
                                        // reads, so data that came from the cache is written back
                                        // unchanged.
                                        Preferences.getDefaultMMKV().edit().putString("DECIDE_CS_INFO_$userId", JSONUtils.toJsonString(dedicateCSInfo)).apply()
                                    }
                                    callback?.invoke()
                                }
                            }
                        }
                    }
                }

                override fun onRequestFailure(result: ExclusiveCSInfoResult?) {
                }
            })
        }
    }

    /**
     * Returns true only for a GROUP conversation whose target equals getCSId; a null type or empty
     * target returns false first.
     */
    fun isCS(type: Conversation.ConversationType?, targetId: String?): Boolean {
        type ?: return false
        if (targetId.isNullOrEmpty()) return false
        return Conversation.ConversationType.GROUP == type && targetId == getCSId()
    }

    fun toCsConversation(context: Context, showQuestion: Boolean = true) {
        // VIP groups, or callers passing showQuestion = false, open the group chat directly; all
        // others go to the question screen first.
        if ("VIP" == dedicateCSInfo?.groupLevel || !showQuestion) {
            context.navigateConversation(getCSId(), Conversation.ConversationType.GROUP)
        } else {
            TheRouter.build("https://app.example/router/native/activitycsquestion").navigation(context)
        }
    }

    /**
     * Uses a default name and picture until a load succeeds; the group id can still be null when
     * getCSId has nothing to build from.
     */
    fun csGroup(): Group {
        return Group(getCSId(), dedicateCSInfo?.groupName ?: "客服小管家", Uri.parse(dedicateCSInfo?.groupPic
                ?: "http://res.app.example/image/pp/others/Servant.png"))
    }

    @get:JvmName("serviceTeamId") val serviceTeamId get() = getServiceTeamId()

    fun getServiceTeamId(): String? {
        // Returns the first team member, or null when the list is absent or empty.
        return dedicateCSInfo?.groupServiceTeams?.takeIf { it.isNotEmpty() }?.get(0)
    }

    fun banToCS(context: Context, token: String) {
        // The current connection is dropped before connecting with the new token, and 5 is passed
        // as the connect time limit.
        RongIM.getInstance().disconnect()
        RongIMClient.connect(token, 5, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {
                // Stops without loading or navigating when toAppId gives null for the connected
                // id.
                val csUserId = userId.toAppId() ?: return
                loadConfig(csUserId) {
                    // Opens the id built from the connected user, not the loaded groupId; for
                    // example, user 42 opens "TF:CSS:42".
                    context.navigateConversation("TF:CSS:$csUserId", Conversation.ConversationType.GROUP)
                }
            }

            override fun onError(e: RongIMClient.ConnectionErrorCode?) {
                // Only a toast is shown on error; there is no retry.
                PromptUtils.showToast("客服连接失败")
            }

            override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus?) {
            }
        })
    }

    /**
     * Prefers the loaded groupId; otherwise login id 42 gives "TF:CSS:42", and a zero or negative
     * login id gives null.
     */
    fun getCSId(): String? {
        val id = dedicateCSInfo?.groupId
        if (!id.isNullOrEmpty()) return id
        val loginId = LoginInfoManager.loginId()
        if (loginId > 0) return "TF:CSS:$loginId"
        return null
    }

}
