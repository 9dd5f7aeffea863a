/*
 * Task that carries a user whose name or avatar changed; its text form shows only the user ID.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.UserInfo

class ConversationUserUpdateTask(val userInfo: UserInfo) : ConversationControlTask {

    override fun toString() = "ConversationUserUpdateTask{userId:${userInfo.userId}}"
}
