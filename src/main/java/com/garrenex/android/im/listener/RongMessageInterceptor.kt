/*
 * Gives the Rong IM kit one shared interceptor that leaves inserted, sending and sent messages
 * alone and filters only received ones. A received message whose content is a command or command
 * notification is first offered to PartyCommands.deliver. If that does not claim it and the object
 * name is "RC:CmdMsg", it is offered to a CmdMessageProcess. Either one claiming it ends the chain
 * with true. Messages that pass through from one fixed sender id get their conversation marked
 * read locally and the read time synced.
 */
package com.garrenex.android.im.listener

import com.garrenex.android.party.PartyCommands
import io.rong.imkit.IMCenter
import io.rong.imkit.MessageInterceptor
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.CommandMessage
import io.rong.message.CommandNotificationMessage

class RongMessageInterceptor private constructor() : MessageInterceptor {

    companion object {
        @JvmStatic
        val instance: RongMessageInterceptor by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RongMessageInterceptor()
        }
    }

    private val cmdMessageProcess: CmdMessageProcess = CmdMessageProcess()

    override fun interceptOnInsertIncomingMessage(
        type: Conversation.ConversationType?,
        targetId: String?,
        senderId: String?,
        receivedStatus: Message.ReceivedStatus?,
        content: MessageContent?,
        sentTime: Long
    ): Boolean {
        return false
    }

    override fun interceptOnInsertOutgoingMessage(
        type: Conversation.ConversationType?,
        targetId: String?,
        sentStatus: Message.SentStatus?,
        content: MessageContent?,
        sentTime: Long
    ): Boolean {
        return false
    }

    override fun interceptOnSendMessage(p0: Message?): Boolean {
        return false
    }

    override fun interceptOnSentMessage(p0: Message?): Boolean {
        return false
    }

    override fun interceptReceivedMessage(
        message: Message?,
        left: Int,
        hasPackage: Boolean,
        offline: Boolean
    ): Boolean {
        // A null message is reported as intercepted, so nothing further handles it.
        if (message == null) return true
        val messageContent: MessageContent? = message.content
        var intercept = false
        if (messageContent is CommandMessage) {
            intercept = PartyCommands.deliver(messageContent.data, messageContent.name)
        } else if (messageContent is CommandNotificationMessage) {
            intercept = PartyCommands.deliver(messageContent.data, messageContent.name)
        }
        if (intercept) return true
        // Only reached when PartyCommands did not claim the message, so a command with an
        // unclaimed name can still be consumed here.
        if (message.objectName == "RC:CmdMsg") {
            if (cmdMessageProcess.process(message)) return true
        }

        if (message.senderUserId == "TF:1024") {
            setReadStatus(message)
        }
        return false
    }

    private fun setReadStatus(message: Message) {
        // The sync only runs after the local unread clear succeeds, and it uses the triggering
        // message's sent time as the read point.
        RongIMClient.getInstance().clearMessagesUnreadStatus(
            message.conversationType, message.targetId,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(p0: Boolean?) {
                    IMCenter.getInstance().syncConversationReadStatus(
                        message.conversationType, message.targetId, message.sentTime, null
                    )
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                }
            })
    }
}
