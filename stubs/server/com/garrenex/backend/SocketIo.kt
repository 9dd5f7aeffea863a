/*
 * The push channels of the backend stand-in.
 * - SocketIo: the server side of Engine.IO v4 / Socket.IO v5 (what socket.io-client 2.1.0 speaks)
 *   for websocket/RoomMessageSocket and party/PartySession: the handshake over polling or a
 *   WebSocket, the upgrade from polling, pings, namespace connects and "message" events. A client
 *   joins the room its room_id query names (a live room or a party room) and, with an
 *   access_token, its user channel "channel:user:global:<id>".
 * - AppSocket: the plain WebSocket of framework/manager/OkWebSocket at /ws (access-token header),
 *   whose frames are {"type":..., "data":"<json text>"}.
 */
package com.garrenex.backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

object SocketIo {
    private const val PING_INTERVAL = 25_000L
    private val sessions = ConcurrentHashMap<String, Client>()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "backend-ping").apply { isDaemon = true } }

    init {
        timer.scheduleAtFixedRate({
            val now = System.currentTimeMillis()
            for (client in sessions.values) {
                if (client.ws == null && now - client.lastSeen > 2 * PING_INTERVAL) client.close() else client.send("2")
            }
        }, PING_INTERVAL, PING_INTERVAL, TimeUnit.MILLISECONDS)
    }

    /** One Engine.IO connection, first polling or straight over a WebSocket. */
    class Client(val sid: String, val query: Map<String, String>) {
        @Volatile var ws: WebSocket? = null
        @Volatile var upgraded = false
        val queue = LinkedBlockingQueue<String>()
        val namespaces = ConcurrentHashMap.newKeySet<String>()
        @Volatile var lastSeen = System.currentTimeMillis()
        val userId: Long? = synchronized(Store) { Store.userByToken(query["access_token"])?.id }
        val roomId: Long? = query["room_id"]?.toLongOrNull()

        fun send(packet: String) {
            val socket = ws
            if (socket != null && upgraded) socket.send(packet) else queue.add(packet)
        }

        /** Emits a socket.io event to every namespace this client joined. */
        fun emit(event: String, payload: Any?) {
            for (nsp in namespaces) {
                val prefix = if (nsp == "/") "42" else "42$nsp,"
                send(prefix + Router.gson.toJson(listOf(event, payload)))
            }
        }

        fun close() {
            sessions.remove(sid)
            ws?.close(1000, "bye")
        }
    }

    fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val query = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
        val sid = query["sid"]
        if (query["transport"] == "websocket") {
            val existing = sid?.let { sessions[it] }
            if (sid != null && existing == null) return MockResponse().setResponseCode(400)
            return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                var client: Client? = existing
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    if (client == null) {
                        client = open(query, upgrades = false).also {
                            it.ws = webSocket
                            it.upgraded = true
                            webSocket.send(handshake(it, false))
                        }
                    } else {
                        client!!.ws = webSocket
                    }
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val c = client ?: return
                    c.lastSeen = System.currentTimeMillis()
                    when {
                        text == "2probe" -> {
                            // The probe: the pending poll ends with a noop so the client can pause polling and upgrade.
                            webSocket.send("3probe")
                            c.queue.add("6")
                        }
                        text == "5" -> {
                            c.upgraded = true
                            while (true) {
                                val p = c.queue.poll() ?: break
                                if (p != "6") webSocket.send(p)
                            }
                        }
                        else -> packet(c, text)
                    }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    client?.let { if (it.ws === webSocket) it.close() }
                    webSocket.close(1000, null)
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    client?.let { if (it.ws === webSocket) sessions.remove(it.sid) }
                }
            })
        }
        // Polling: a GET without sid is the handshake, a GET with sid waits for packets, a POST delivers them.
        val client = if (sid == null) open(query, upgrades = true) else sessions[sid]
            ?: return MockResponse().setResponseCode(400).setBody("{\"code\":1,\"message\":\"Session ID unknown\"}")
        client.lastSeen = System.currentTimeMillis()
        if (sid == null) return text(handshake(client, true))
        if (request.method == "POST") {
            request.body.clone().readUtf8().split('\u001e').filter { it.isNotEmpty() }.forEach { packet(client, it) }
            return text("ok")
        }
        val first = client.queue.poll(PING_INTERVAL + 5_000, TimeUnit.MILLISECONDS) ?: "6"
        val packets = mutableListOf(first)
        while (true) packets.add(client.queue.poll() ?: break)
        return text(packets.joinToString("\u001e"))
    }

    private fun text(body: String) = MockResponse().setHeader("Content-Type", "text/plain; charset=UTF-8").setBody(body)

    private fun open(query: Map<String, String>, upgrades: Boolean): Client =
        Client(Store.hex(10), query).also { sessions[it.sid] = it }

    private fun handshake(c: Client, upgrades: Boolean): String = "0" + Router.gson.toJson(mapOf(
        "sid" to c.sid, "upgrades" to if (upgrades) listOf("websocket") else emptyList<String>(),
        "pingInterval" to PING_INTERVAL, "pingTimeout" to 20_000, "maxPayload" to 1_000_000
    ))

    /** One Engine.IO packet from the client. */
    private fun packet(c: Client, text: String) {
        when (text.firstOrNull()) {
            '1' -> c.close()
            '2' -> c.send("3")
            '4' -> socketPacket(c, text.substring(1))
        }
    }

    /** One Socket.IO packet: namespace connect / disconnect, or an event. */
    private fun socketPacket(c: Client, text: String) {
        val type = text.firstOrNull() ?: return
        var rest = text.substring(1)
        var nsp = "/"
        if (rest.startsWith("/")) {
            nsp = rest.substringBefore(',')
            rest = if (rest.contains(',')) rest.substringAfter(',') else ""
        }
        val prefix = if (nsp == "/") "" else "$nsp,"
        when (type) {
            '0' -> {
                c.namespaces.add(nsp)
                c.send("40$prefix" + Router.gson.toJson(mapOf("sid" to c.sid + nsp.hashCode())))
                // announced when his socket is in, not on the heartbeat, which may come before it
                if (c.roomId != null && c.userId != null) Rooms.entered(c.roomId, c.userId)
            }
            '1' -> c.namespaces.remove(nsp)
            '2' -> {
                val ack = rest.takeWhile { it.isDigit() }
                val args = try {
                    Router.gson.fromJson(rest.substring(ack.length), List::class.java)
                } catch (e: Exception) {
                    null
                } ?: return
                if (args.firstOrNull() == "message") {
                    val payload = args.getOrNull(1)
                    val body = if (payload is String) parseJsonObject(payload) else payload.asMap()
                    synchronized(Store) { onMessage(c, body) }
                }
                if (ack.isNotEmpty()) c.send("43$prefix$ack[]")
            }
        }
    }

    /** A "message" event: live-room history or chat, or party chat. */
    private fun onMessage(c: Client, body: Map<String, Any?>) {
        val roomId = c.roomId ?: return
        val user = c.userId?.let { Store.users[it] } ?: return
        if (body["action"] == "history.get") {
            c.emit("message", Router.gson.toJson(mapOf("action" to "history.list",
                "data" to (Rooms.live[roomId]?.history ?: emptyList<Any>()).map { mapOf("msg" to it) })))
            return
        }
        val msg = body["msg"].asMap()
        val content = msg["content"]?.toString() ?: return
        Party.rooms[roomId]?.let { Party.chat(it, user, content, msg["to"].asMap()); return }
        Rooms.live[roomId]?.let { Rooms.liveChat(it, user, content, msg["to"].asMap()) }
    }

    /** Sends a "message" event (its JSON as text) to every client in a live or party room. */
    fun toRoom(roomId: Long, message: Map<String, Any?>) {
        val text = Router.gson.toJson(message)
        sessions.values.filter { it.roomId == roomId }.forEach { it.emit("message", text) }
    }

    /** Sends a "message" event to one user's clients in a room. */
    fun toRoomUser(roomId: Long, userId: Long, message: Map<String, Any?>) {
        val text = Router.gson.toJson(message)
        sessions.values.filter { it.roomId == roomId && it.userId == userId }.forEach { it.emit("message", text) }
    }

    /** Sends to one user's channel, on every socket they hold. */
    fun toUser(userId: Long, message: Map<String, Any?>) {
        sessions.values.filter { it.userId == userId }.forEach { it.emit("channel:user:global:$userId", message) }
    }
}

object AppSocket {
    private val sockets = ConcurrentHashMap<WebSocket, Long>()

    fun upgrade(request: RecordedRequest): MockResponse {
        val userId = synchronized(Store) { Store.userByToken(request.getHeader("access-token"))?.id }
            ?: return MockResponse().setResponseCode(401)
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets[webSocket] = userId
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = parseJsonObject(text)
                val data = parseJsonObject(frame["data"]?.toString().orEmpty())
                synchronized(Store) {
                    Store.users[userId]?.lastActive = System.currentTimeMillis()
                    if (frame["type"] == "Live_Room") Rooms.appState(userId, data["action"]?.toString(), data["roomId"]?.toString())
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                sockets.remove(webSocket)
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sockets.remove(webSocket)
            }
        })
    }

    /** Sends {"type": type, "data": "<data as JSON text>"} to each of the users' sockets. */
    fun send(userIds: Collection<Long>, type: String, data: Map<String, Any?>) {
        val text = Router.gson.toJson(mapOf("type" to type, "data" to Router.gson.toJson(data)))
        sockets.forEach { (socket, id) -> if (id in userIds) socket.send(text) }
    }
}
