/*
 * Task that pairs a target ID with a new intimacy level; toString prints both values.
 */
package com.garrenex.android.im.conversationlist

class ConversationIntimateUpdateTask(
        val targetId: String,
        val intimateLevel: Int) : ConversationControlTask {

    override fun toString() = "ConversationIntimateUpdateTask{targetId:$targetId, intimateLevel:$intimateLevel}"
}
