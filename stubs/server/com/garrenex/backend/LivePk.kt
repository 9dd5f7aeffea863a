/*
 * Live-room PK and co-hosting for the backend stand-in: a streamer invites other live streamers,
 * the invited rooms hear room.multi_play.invite on their sockets, the play runs for its duration
 * (PK: the side whose room received more gift coins wins) and ends on exit or time; the app polls
 * its status. The invited side answers through /_stub/pk-answer, as the app has no call for it.
 */
package com.garrenex.backend

object Pk {
    class Play(val id: String, val type: String, val duration: Int, val rooms: MutableList<Long>) {
        val status = linkedMapOf<Long, String>()   // room -> WAIT / AGREE / REFUSE / EXIT
        val value = linkedMapOf<Long, Long>()      // room -> coins received during the play
        val muted = linkedSetOf<Long>()
        var startedAt = 0L
        var state = "WAIT"
        val created = System.currentTimeMillis()
    }

    val plays = linkedMapOf<String, Play>()

    fun of(roomId: Long) = plays.values.lastOrNull { roomId in it.rooms && it.state in setOf("WAIT", "PLAYING") }

    fun status(p: Play, viewer: User?): Map<String, Any?> {
        tick(p)
        val left = if (p.startedAt > 0) (p.duration - (System.currentTimeMillis() - p.startedAt) / 1000).coerceAtLeast(0) else p.duration.toLong()
        return mapOf(
            "id" to p.id, "type" to p.type, "status" to p.state, "duration" to p.duration, "invite_timeout" to 30,
            "fail_reason" to if (p.state == "FAIL") "对方未接受邀请" else null,
            "stage_data" to if (p.state == "PLAYING") mapOf("stage" to "PK", "stage_text" to "PK中", "countdown" to left, "duration" to p.duration) else null,
            "members" to p.rooms.map { roomId ->
                val r = Rooms.live[roomId]!!
                val owner = Store.users[r.ownerId]!!
                mapOf("room_id" to roomId, "mute" to (roomId in p.muted), "follow" to (viewer != null && Store.follows(viewer.id, owner.id)),
                    "top_users" to r.contribution.keys.take(3).mapNotNull { Store.users[it] }.map { Shapes.tfUser(it) },
                    "status" to (p.status[roomId] ?: "WAIT"), "value" to (p.value[roomId] ?: 0L),
                    "result" to if (p.state == "END" && p.type == "PK") result(p, roomId) else null, "user" to Shapes.tfUser(owner))
            }
        )
    }

    private fun result(p: Play, roomId: Long): String {
        val mine = p.value[roomId] ?: 0
        val best = p.value.values.maxOrNull() ?: 0
        return if (mine < best) "LOSE" else if (p.value.values.count { it == best } > 1) "DRAW" else "WIN"
    }

    /** Ends a play whose time ran out, or an invitation nobody answered in 30 s. */
    private fun tick(p: Play) {
        val now = System.currentTimeMillis()
        if (p.state == "PLAYING" && p.type == "PK" && p.duration > 0 && now - p.startedAt > p.duration * 1000L) end(p, "END")
        if (p.state == "WAIT" && now - p.created > 30_000) end(p, "FAIL")
    }

    fun end(p: Play, state: String) {
        p.state = state
        val action = if (state == "END") "room.multi_play.end" else "room.multi_play.fail"
        p.rooms.forEach { Rooms.live[it]?.pk = null; SocketIo.toRoom(it, mapOf("action" to action, "data" to mapOf("id" to p.id, "type" to p.type))) }
    }

    fun answer(p: Play, roomId: Long, agree: Boolean) {
        p.status[roomId] = if (agree) "AGREE" else "REFUSE"
        if (agree && p.state == "WAIT") {
            p.state = "PLAYING"
            p.startedAt = System.currentTimeMillis()
            p.rooms.filter { p.status[it] == "AGREE" }.forEach {
                Rooms.live[it]?.pk = mapOf("id" to p.id, "type" to p.type, "status" to "PLAYING")
                SocketIo.toRoom(it, mapOf("action" to "room.multi_play.start", "data" to mapOf("id" to p.id, "type" to p.type)))
            }
        } else if (p.status.values.none { it == "WAIT" } && p.state == "WAIT") end(p, "FAIL")
    }

    /** Coins given in a room that is in a play count for its side. */
    fun gift(roomId: Long, coins: Long) {
        val p = of(roomId)?.takeIf { it.state == "PLAYING" } ?: return
        p.value[roomId] = (p.value[roomId] ?: 0) + coins
        p.rooms.forEach { SocketIo.toRoom(it, mapOf("action" to "room.multi_play.value_change", "data" to mapOf("id" to p.id))) }
    }

    private fun streamers(me: User) = Rooms.live.values.filter { it.live && it.ownerId != me.id && of(it.id) == null }
        .mapNotNull { Store.users[it.ownerId] }

    fun register() {
        Api.on("roomMultiPlayOnlineList") { c -> mapOf("items" to streamers(c.me()).map { Shapes.tfUser(it) + mapOf("nickName" to it.nickname) }) }
        Api.on("roomMultiPlaySearch") { c ->
            val key = c.str("keyword", "key").orEmpty()
            mapOf("items" to streamers(c.me()).filter { it.nickname.contains(key) || it.id.toString() == key }
                .map { Shapes.tfUser(it) + mapOf("nickName" to it.nickname) })
        }
        Api.on("roomMultiPlayInvite") { c ->
            val me = c.me()
            val r = Rooms.liveRoom(c)
            if (r.ownerId != me.id || !r.live) fail("开播后才能发起")
            if (of(r.id) != null) fail("正在连麦或PK中")
            val invited = c.body["user_ids"].asList().mapNotNull { it.asLong() }
                .mapNotNull { uid -> Rooms.live.values.firstOrNull { it.ownerId == uid && it.live } }
            if (invited.isEmpty()) fail("对方不在直播中")
            val type = c.str("type") ?: "PK"
            val p = Play(Store.newId("pk"), type, c.int("duration") ?: 300, (listOf(r) + invited).map { it.id }.toMutableList())
            p.status[r.id] = "AGREE"
            plays[p.id] = p
            invited.forEach { SocketIo.toRoom(it.id, mapOf("action" to "room.multi_play.invite", "data" to mapOf("id" to p.id, "type" to type, "room_id" to r.id))) }
            status(p, me)
        }
        Api.on("roomMultiPlayStatus") { c ->
            val p = plays[c.str("id", "playId")] ?: of(Rooms.liveRoom(c).id) ?: fail("没有进行中的连麦")
            status(p, c.user)
        }
        Api.on("roomMultiPlayExit") { c ->
            val r = Rooms.liveRoom(c)
            of(r.id)?.let { p -> p.status[r.id] = "EXIT"; end(p, if (p.state == "PLAYING") "END" else "FAIL") }
            null
        }
        Api.on("roomMultiPlayMute") { c ->
            val p = of(Rooms.liveRoom(c).id) ?: fail("没有进行中的连麦")
            val target = c.long("opRoomId") ?: fail("参数错误")
            if (c.bool("mute") == true) p.muted.add(target) else p.muted.remove(target)
            null
        }
        Api.on("roomMultiRank") { c ->
            val r = Rooms.liveRoom(c)
            val list = r.contribution.entries.sortedByDescending { it.value }.mapIndexedNotNull { i, e ->
                Store.users[e.key]?.let { Rooms.otherInRoom(r, it, c.user) + mapOf("rank" to i + 1, "rank_score" to e.value) }
            }
            mapOf("items" to list, "data" to list)
        }
    }
}
