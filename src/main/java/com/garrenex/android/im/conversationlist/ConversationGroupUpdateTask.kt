/*
 * Task that carries a group to update; its text form shows only the group ID.
 */
package com.garrenex.android.im.conversationlist

import io.rong.imlib.model.Group

class ConversationGroupUpdateTask(val group: Group) : ConversationControlTask {

    override fun toString() = "ConversationGroupUpdateTask{group:${group.id}}"
}
