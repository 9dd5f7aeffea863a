/*
 * Maintains the middle section of the conversation list. It holds at most three entries, built
 * from the system conversation, visitor statistics and dynamic-like data. Each source inserts or
 * replaces its own entry by target ID, or deletes it when it should no longer show. Every list
 * change runs on mainHandler because the adapter reads the same ArrayList. The system entry is
 * fetched asynchronously from the IM client and posted back. onPageResume triggers that fetch and
 * onPageDestroyed empties the list.
 */
package com.garrenex.android.im.conversationlist

import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

import com.garrenex.android.App
import com.garrenex.android.bean.PrivateUiConversation
import com.garrenex.android.framework.bean.DynamicLikeInfo
import com.garrenex.android.framework.bean.VisitUserStateData
import com.garrenex.android.framework.utils.formatDistance
import com.garrenex.android.framework.utils.isTestApp

import io.rong.imkit.config.RongConfigCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ConversationListMidController(
    private val mainHandler: Handler,
    private val callback: ConversationListControlCallback) {

    //系统消息三天后且未读为0的不显示
    private val systemDismissTime = if (isTestApp()) 1 * 60 * 60 * 1000 else 3 * 24 * 60 * 60 * 1000

    //动态点赞三天后不显示
    private val dynamicLikeDismissTime = if (isTestApp())
        /**
         * Both windows are one hour in test builds and three days otherwise: 3 * 24 * 60 * 60 *
         * 1000 = 259,200,000 ms against 3,600,000 ms, both within Int range.
         */
        1 * 60 * 60 * 1000
    else
        3 * 24 * 60 * 60 * 1000

    /**
     * Application-wide context passed to the message summary formatter.
     */
    private val mContext = App.instance

    /**
     * Backing list shared with midAdapter; change it only on the main thread, through
     * updateAddItem, deleteItem and the clear in onPageDestroyed.
     */
    private val conversationList = ArrayList<PrivateUiConversation>(8)

    /**
     * Set while a system conversation request is in flight, so repeated resumes or updates do not
     * start a second request; both callbacks reset it.
     */
    private var systemConversationLoading: Boolean = false

    val midAdapter = ConversationListMidAdapter(conversationList)

    /**
     * The system entry is refetched on every resume; the visitor and like entries change only when
     * their setters are called.
     */
    fun onPageResume() {
        getSystemConversation()
    }

    fun onPagePause() {


    }

    fun onPageDestroyed() {
        // Clearing is posted rather than done inline, so it runs after any updates already queued
        // on the handler.
        mainHandler.post {
            conversationList.clear()
            midAdapter.notifyDataSetChanged()
        }
    }

    fun updateConversation(conversation: Conversation?) {
        // A null conversation always forces a refresh; otherwise only the system conversation's ID
        // triggers a refetch and every other ID is ignored.
        if (conversation == null || conversation.targetId == "TF:2339") {
            getSystemConversation()
        }
    }

    fun setVisitUserStateData(visitUserStateData: VisitUserStateData) {
        mainHandler.post {
            val lastUser = visitUserStateData.lastUser
            // With no last visitor there is nothing to show, so the visitor entry is removed if it
            // is present.
            if (lastUser == null) {
                deleteItem("TF:23392")
            } else {
                // The entry is a Conversation built locally, not loaded from the IM client; its
                // unread count is the visitor count and its avatar is the last visitor's picture.
                val conversation = Conversation.obtain(Conversation.ConversationType.PRIVATE, "TF:23392", "最近谁看过我")
                conversation.unreadMessageCount = visitUserStateData.count
                conversation.portraitUrl = lastUser.pic
                val content = StringBuilder()
                // A missing age prints as 0.
                content.append("其中有人" + (lastUser.age ?: 0) + '岁')
                val distance = lastUser.distance
                val city = lastUser.city
                // Distance is used only inside the open range 0 to 100. For example, 3.5 gives the
                // distance phrase, while 0, 150 or null fall through to the city phrase, or to the
                // generic phrase when the city is null or empty.
                if (distance != null && distance > 0.0 && distance < 100.0) {
                    val d = String.format("，距离你%s公里", formatDistance(distance))
                    content.append(d)
                } else {
                    if (!city.isNullOrEmpty())
                        content.append("，居住在$city")
                    else content.append("，对你很感兴趣")
                }
                val crs: CharSequence = content.toString()
                val sp = SpannableString(crs)
                // The target ID is the same on every call, so a second call replaces the existing
                // row instead of adding one.
                updateAddItem(PrivateUiConversation(conversation, sp))
            }
        }
    }

    fun setDynamicLikeData(dynamicLikeInfo: DynamicLikeInfo) {
        mainHandler.post {
            // A missing time becomes 0, so the current time minus 0 always exceeds the window and
            // the like entry is deleted.
            val time = dynamicLikeInfo.time ?: 0
            //超过显示时限则移除
            if (System.currentTimeMillis() - time > dynamicLikeDismissTime) {
                deleteItem("TF:23393")
            } else {
                val conversation = Conversation.obtain(Conversation.ConversationType.PRIVATE, "TF:23393", "点赞")
                conversation.unreadMessageCount = dynamicLikeInfo.unReadCount ?: 0
                conversation.portraitUrl = "https://res.appcdn.example/app/Android/good.png"
                // The fallback to the current time is never reached, because a null time already
                // took the delete branch above.
                conversation.sentTime = dynamicLikeInfo.time ?: System.currentTimeMillis()
                val content = StringBuilder()
                // When the unread count is above 0 the text names the liker, or uses an empty name
                // if the nickname is null; otherwise, including a null count read as 0, it shows
                // the generic phrase.
                if (conversation.unreadMessageCount > 0)
                    content.append((dynamicLikeInfo.nickName ?: "") + "觉得你的动态很赞")
                else
                    content.append("赞你的都在这里")

                val crs: CharSequence = content.toString()
                val sp = SpannableString(crs)
                updateAddItem(PrivateUiConversation(conversation, sp))
            }
        }
    }

    private fun getSystemConversation() {
        if (systemConversationLoading) return
        systemConversationLoading = true
        // The result arrives in callbacks; list edits inside them are posted to mainHandler, while
        // the loading flag is set directly.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, "TF:2339", object : RongIMClient.ResultCallback<Conversation>() {
            override fun onSuccess(uiConversation: Conversation?) {
                // The flag is reset first, so a later resume can fetch again even if this result
                // leads to no change.
                systemConversationLoading = false
                // A null result leaves the current system entry untouched.
                if (uiConversation != null) {
                    val latestMessage = uiConversation.sentTime
                    // The entry is hidden only when it is both old and fully read. With the
                    // three-day window, a message from four days ago with 0 unread is deleted,
                    // while the same message with 2 unread stays.
                    if (System.currentTimeMillis() - latestMessage > systemDismissTime && uiConversation.unreadMessageCount == 0) {
                        mainHandler.post { deleteItem(uiConversation.targetId) }
                    } else {
                        // Title and avatar are set on the returned object before it is shown.
                        uiConversation.conversationTitle = "系统消息"
                        uiConversation.portraitUrl = "https://push.appcdn.example/prop/2030bd6ffec54abb93965fc0e77fb944.png"
                        val builder = SpannableStringBuilder()
                        // Summary of the latest message from the IM kit's configured formatter; an
                        // empty summary leaves the row text empty.
                        val content: CharSequence = RongConfigCenter.conversationConfig().getMessageSummary(mContext, uiConversation.latestMessage)
                        if (content.isNotEmpty()) builder.append(content)
                        mainHandler.post { updateAddItem(PrivateUiConversation(uiConversation, builder)) }
                    }
                }
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
                systemConversationLoading = false
            }
        })
    }

    private fun updateAddItem(uiConversation: PrivateUiConversation) {
        // Matching uses targetId alone, so each of the three sources owns exactly one row.
        val targetId = uiConversation.mCore.targetId
        val index = findItemIndex(targetId)
        // New rows go to index 0 and an existing row is replaced in place at its current position.
        // The order therefore follows first insertion, newest first, and updates never move a row.
        if (index < 0) {
            conversationList.add(0, uiConversation)
            midAdapter.notifyItemInserted(0)
        } else {
            conversationList[index] = uiConversation
            midAdapter.notifyItemChanged(index)
        }
    }


    private fun deleteItem(targetId: String) {
        val index = findItemIndex(targetId)
        // Deleting an absent ID does nothing, so callers can delete without checking first.
        if (index >= 0) {
            conversationList.removeAt(index)
            midAdapter.notifyItemRemoved(index)
        }
    }

    /**
     * Linear scan over a list of at most three entries; returns -1 when the ID is absent.
     */
    private fun findItemIndex(targetId: String): Int {
        for (index in conversationList.indices) {
            val item = conversationList[index]
            if (item.mCore.targetId == targetId) {
                return index
            }
        }
        return -1
    }
}
