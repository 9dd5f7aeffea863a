/*
 * The backend stand-in's side of the IM and RTC clouds. Im sends what the server sends through the IM
 * stand-in's cloud (ImCloud, in stubs/java): private messages from one user to another, chat-room
 * messages and chat-room KV entries such as the matchmaking seats; each is also kept in Im.sent. Rtc
 * issues the room tokens of the ZEGO stand-in (ZegoCloud, in stubs/java) and acts for other users
 * there.
 */
package com.garrenex.backend

import im.zego.zegoexpress.ZegoCloud
import io.rong.imlib.ImCloud
import io.rong.imlib.model.Conversation

object Im {
    class Sent(val kind: String, val from: Long, val target: String, val objectName: String, val content: Map<String, Any?>) {
        val time = System.currentTimeMillis()
    }

    val sent = mutableListOf<Sent>()

    /** A user's id in the IM cloud. */
    fun imId(userId: Long) = "TF:$userId"

    /** The IM token: "im_<IM user id>_<random>", as ImCloud reads it. */
    fun token(u: User) = "im_${imId(u.id)}_${Store.hex(4)}"

    /** A message from one user to another in their private conversation. */
    fun privateMessage(from: Long, to: Long, objectName: String, content: Map<String, Any?>) {
        deliver(Sent("PRIVATE", from, imId(to), objectName, content), Conversation.ConversationType.PRIVATE)
    }

    fun chatroomMessage(chatroomId: String, from: Long, objectName: String, content: Map<String, Any?>) {
        deliver(Sent("CHATROOM", from, chatroomId, objectName, content), Conversation.ConversationType.CHATROOM)
    }

    /** Sets a chat-room KV entry; an empty value is how the app hears that a seat is empty. */
    fun chatroomKv(chatroomId: String, key: String, value: String) {
        record(Sent("KV", 0, chatroomId, key, mapOf("value" to value)))
        ImCloud.setChatRoomEntry(chatroomId, key, value)
    }

    private fun deliver(message: Sent, type: Conversation.ConversationType) {
        record(message)
        try {
            ImCloud.sendAs(imId(message.from), type, message.target, message.objectName, Router.gson.toJson(message.content))
        } catch (e: RuntimeException) {
            // The app registers its own message types when its IM starts; before that they cannot travel.
            BackendServer.log("im not delivered (${e.message})")
        }
    }

    private fun record(message: Sent) {
        sent.add(message)
        while (sent.size > 500) sent.removeAt(0)
        BackendServer.log("im ${message.kind} ${message.from} -> ${message.target} ${message.objectName}")
    }
}

object Rtc {
    /** A ZEGO room token for this user and room, valid for a day. */
    fun token(u: User, roomId: String): String = ZegoCloud.issueToken(u.id.toString(), roomId, 24 * 3600L)

    fun join(roomId: String, u: User) = ZegoCloud.joinRoom(roomId, u.id.toString(), u.nickname)
    fun leave(roomId: String, u: User) = ZegoCloud.leaveRoom(roomId, u.id.toString())
    fun publish(roomId: String, u: User, streamId: String) =
        ZegoCloud.publishStream(roomId, u.id.toString(), u.nickname, streamId, "{}")
}
