/*
 * The backend stand-in's side of the IM and RTC clouds. Im sends what the server sends through the
 * IM cloud (private messages from one user to another, chat-room messages and chat-room KV entries
 * such as the matchmaking seats); every message is kept in Im.sent for /_stub/ and the tests. Rtc
 * issues the room tokens of the ZEGO stand-in (ZegoCloud, in stubs/java) and acts for other users
 * there.
 */
package com.garrenex.backend

import im.zego.zegoexpress.ZegoCloud

object Im {
    class Sent(val kind: String, val from: Long, val target: String, val objectName: String, val content: Map<String, Any?>) {
        val time = System.currentTimeMillis()
    }

    val sent = mutableListOf<Sent>()
    val chatroomKv = HashMap<String, MutableMap<String, String>>()

    /** A message from one user to another in their private conversation. */
    fun privateMessage(from: Long, to: Long, objectName: String, content: Map<String, Any?>) {
        record(Sent("PRIVATE", from, to.toString(), objectName, content))
    }

    fun chatroomMessage(chatroomId: String, from: Long, objectName: String, content: Map<String, Any?>) {
        record(Sent("CHATROOM", from, chatroomId, objectName, content))
    }

    /** Sets (or, with an empty value, clears) a chat-room KV entry. */
    fun chatroomKv(chatroomId: String, key: String, value: String) {
        val kv = chatroomKv.getOrPut(chatroomId) { LinkedHashMap() }
        if (value.isEmpty()) kv.remove(key) else kv[key] = value
        record(Sent("KV", 0, chatroomId, key, mapOf("value" to value)))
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
