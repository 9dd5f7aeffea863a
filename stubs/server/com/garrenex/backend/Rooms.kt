/*
 * Rooms for the backend stand-in: the home page (banners, menus, rank tops, room lists), live rooms
 * (entering, heartbeats and visitors, chat and its history over socket.io, admins, mutes, kicks,
 * going live and off, fans teams, guards, PK), and matchmaking rooms (3 video seats: matchmaker 0,
 * male guest 1, female guest 2, plus voice seats 3..8; applications, invitations, auto-approve,
 * mutes, managers, kicks, camera and mic, viewers, the throne). Matchmaking seats reach the app as
 * chat-room KV entries (seat_<n>, throne) and its sync messages through the IM stand-in (Im).
 */
package com.garrenex.backend

import im.zego.zegoexpress.ZegoCloud

class LiveRoom(val id: Long, var ownerId: Long) {
    var title = ""
    var cover = ""
    var live = false
    var liveSince = 0L
    val heartbeats = linkedMapOf<Long, Long>()     // visitor -> last heartbeat
    val admins = linkedSetOf<Long>()
    val shutUp = HashMap<Long, Long>()             // user -> until
    val kicked = HashMap<Long, Long>()             // user -> until
    var globalShutUp = false
    var fansName = ""
    val fans = linkedMapOf<Long, Long>()            // member -> exp
    val checkIns = HashMap<Long, String>()         // member -> day of last check-in
    val guards = linkedMapOf<Long, Long>()          // guard -> until
    val contribution = linkedMapOf<Long, Long>()    // sender -> coins given in this room
    val history = ArrayDeque<Map<String, Any?>>()
    var pk: Map<String, Any?>? = null

    fun visitors(): List<Long> {
        val now = System.currentTimeMillis()
        return heartbeats.filter { now - it.value < 3 * 60_000 }.keys.toList()
    }
}

class Seat(val userId: Long, var video: Boolean, var mic: Boolean, val streamId: String)

class MmRoom(val id: String, val ownerId: Long) {
    val chatroomId = "mm_$id"
    val zegoRoomId = "zmm_$id"
    var open = false
    val seats = arrayOfNulls<Seat>(9)
    val applications = linkedMapOf<Long, Pair<Int, Long>>()  // user -> index, time
    val invitations = HashMap<Long, Int>()                    // user -> index
    var autoPass = false
    val mutes = HashMap<Long, Long>()
    val managers = linkedSetOf<Long>()
    val viewers = linkedMapOf<Long, Long>()                  // user -> joined at
    val kicked = HashMap<Long, Long>()
    val coins = linkedMapOf<Long, Long>()                    // user -> coins given here (throne)
    var fateValue = 0L
}

object Rooms {
    val live = linkedMapOf<Long, LiveRoom>()
    val matchmaking = linkedMapOf<String, MmRoom>()
    private var nextRoom = 2001L
    val banners = mutableListOf<Map<String, Any?>>()
    val matchmakers = linkedSetOf<Long>()

    fun seed(users: List<User>) {
        users.filter { it.sex == 2 }.take(3).forEachIndexed { i, u ->
            val room = newLiveRoom(u)
            room.title = "${u.nickname}的直播间"
            room.live = i < 2
            room.liveSince = System.currentTimeMillis()
            u.identity = "ACTOR"
            if (room.live) Rtc.publish(room.id.toString(), u, "${room.id}-${u.id}")
        }
        val owner = users.first { it.sex == 2 && it.roomIds.isEmpty() }
        matchmaking["3001"] = MmRoom("3001", owner.id).also {
            it.open = true
            it.seats[0] = Seat(owner.id, true, true, "s_${owner.id}_3001")
            Rtc.publish(it.zegoRoomId, owner, "s_${owner.id}_3001")
            Im.chatroomKv(it.chatroomId, "seat_0", seatJson(it, 0))
        }
        matchmakers.add(owner.id)
        banners.add(mapOf("id" to 1, "pic" to BackendServer.url + "files/seed/banner-1.png", "jump_type" to "H5",
            "target" to BackendServer.url + "h5/app/acts/center", "title" to "活动中心",
            "start_time" to "2000-01-01 00:00:00", "end_time" to "2099-12-31 23:59:59", "period" to emptyList<Int>()))
        banners.add(mapOf("id" to 2, "pic" to BackendServer.url + "files/seed/banner-2.png", "jump_type" to "ROOM",
            "target" to live.keys.first().toString(), "title" to "热门直播",
            "start_time" to "2000-01-01 00:00:00", "end_time" to "2099-12-31 23:59:59", "period" to emptyList<Int>()))
    }

    fun newLiveRoom(owner: User): LiveRoom {
        val room = LiveRoom(nextRoom++, owner.id)
        room.cover = owner.avatar
        room.title = "${owner.nickname}的直播间"
        live[room.id] = room
        owner.roomIds.add(room.id)
        return room
    }

    fun isMatchmaker(userId: Long) = userId in matchmakers
    fun matchmakingRoomOf(userId: Long): String? = matchmaking.values.firstOrNull { r ->
        r.open && (r.ownerId == userId || r.seats.any { it?.userId == userId } || userId in r.viewers)
    }?.id

    /** RoomInfo: a live room as lists and the enter answer show it. */
    fun roomInfo(r: LiveRoom): Map<String, Any?> {
        val owner = Store.users[r.ownerId]!!
        return mapOf(
            "id" to r.id, "room_type" to "LIVE", "room_itype" to 1, "title" to r.title, "cover" to r.cover,
            "live" to r.live, "visitor_count" to r.visitors().size, "score" to r.contribution.values.sum(),
            "new_user" to (System.currentTimeMillis() - owner.createdAt < 7 * 24 * 3600_000L),
            "user" to Shapes.tfCurrent(owner) - "rong_cloud_data" - "finance" - "mobile",
            "multi_play_data" to r.pk?.let { mapOf("id" to it["id"], "type" to it["type"]) }
        )
    }

    private fun identity(r: LiveRoom, userId: Long) = when (userId) {
        r.ownerId -> "OWNER"
        in r.admins -> "ADMIN"
        else -> "VISITOR"
    }

    fun fansInfo(r: LiveRoom, userId: Long): Map<String, Any?>? =
        if (userId in r.guards) mapOf("user_id" to userId, "type" to "GUARD", "level" to Shapes.level(r.fans[userId] ?: 0))
        else r.fans[userId]?.let { mapOf("user_id" to userId, "type" to "NORMAL", "level" to Shapes.level(it)) }

    fun otherInRoom(r: LiveRoom, u: User, viewer: User?): Map<String, Any?> {
        val now = System.currentTimeMillis()
        return Shapes.other(u, viewer, identity(r, u.id), mapOf(
            "shut_up" to ((r.shutUp[u.id] ?: 0) > now), "fuck_off" to ((r.kicked[u.id] ?: 0) > now),
            "end_time" to (r.shutUp[u.id] ?: r.kicked[u.id])?.let { Store.time(it) }, "fans_info" to fansInfo(r, u.id),
            "rank" to (r.contribution.keys.indexOf(u.id) + 1), "rank_score" to (r.contribution[u.id] ?: 0L)
        ))
    }

    fun liveRoom(c: Call): LiveRoom = live[c.long("roomId", "room_id", "id")] ?: fail("房间不存在")

    private fun enter(c: Call): Map<String, Any?> {
        val me = c.me()
        val r = liveRoom(c)
        val kickedUntil = r.kicked[me.id] ?: 0
        if (kickedUntil > System.currentTimeMillis()) throw ApiError(4309, "您已被禁止进入该房间")
        val owner = Store.users[r.ownerId]!!
        val visitors = r.visitors().mapNotNull { Store.users[it] }
        return mapOf(
            "room" to roomInfo(r), "owner" to Shapes.tfCurrent(owner) - "rong_cloud_data" - "finance" - "mobile",
            "shut_up" to ((r.shutUp[me.id] ?: 0) > System.currentTimeMillis()), "follow" to Store.follows(me.id, owner.id),
            "guard_people" to r.guards.size, "guard_tops" to r.guards.keys.mapNotNull { Store.users[it] }.map { otherInRoom(r, it, me) },
            "fans_info" to fansInfo(r, me.id), "fans_setting" to mapOf("name" to r.fansName.ifEmpty { owner.nickname.take(2) + "团" }),
            "global_shut_up" to r.globalShutUp, "visitor_tops" to visitors.sortedByDescending { r.contribution[it.id] ?: 0 }
                .take(10).map { otherInRoom(r, it, me) },
            "multi_play_data" to r.pk, "identity" to identity(r, me.id)
        )
    }

    /** A chat line from a room socket: muted senders are refused, others reach the room and its history. */
    fun liveChat(r: LiveRoom, user: User, content: String, to: Map<String, Any?>) {
        val now = System.currentTimeMillis()
        if (r.globalShutUp && user.id != r.ownerId && user.id !in r.admins) return
        if ((r.shutUp[user.id] ?: 0) > now) return
        val message = linkedMapOf(
            "action" to "room.tf_text_msg", "from" to roomUser(r, user), "to" to to.takeIf { it.isNotEmpty() },
            "content" to content, "level" to Shapes.richLevel(user), "charm_level" to Shapes.charmLevel(user),
            "chat_frame" to 0, "robot_msg" to "", "server_type" to "", "levelUp" to false
        )
        r.history.addLast(message - "action")
        while (r.history.size > 50) r.history.removeFirst()
        SocketIo.toRoom(r.id, message)
    }

    /** A user's room socket joined the room: everyone in it, he too, hears that he entered. */
    fun entered(roomId: Long, userId: Long) = synchronized(Store) {
        val r = live[roomId] ?: return
        SocketIo.toRoom(r.id, mapOf("action" to "room.change", "data" to roomUser(r, Store.users[userId] ?: return)))
    }

    /** RoomUser: a room member with badges as the room's messages carry them. */
    fun roomUser(r: LiveRoom, u: User): Map<String, Any?> = mapOf(
        "id" to u.id, "nickname" to u.nickname, "avatar" to u.avatar, "level" to Shapes.richLevel(u),
        "charm_level" to Shapes.charmLevel(u), "is_curr_room_star" to (u.id == r.ownerId), "room_id" to r.id,
        "pay_level" to Shapes.richLevel(u), "sex" to u.sex, "pretty_no" to u.prettyNo,
        "room_user_info" to mapOf("is_owner" to (u.id == r.ownerId), "is_admin" to (u.id in r.admins),
            "rank" to r.contribution.keys.indexOf(u.id).takeIf { it in 0..2 }?.plus(1),
            "fans_level" to r.fans[u.id]?.let { Store.level(it) }, "fans_type" to fansInfo(r, u.id)?.get("type"))
    )

    private fun moderator(c: Call, r: LiveRoom): User {
        val me = c.me()
        if (me.id != r.ownerId && me.id !in r.admins) fail("没有权限")
        return me
    }

    fun register() {
        Api.on("homepagePreData") { c ->
            val users = Store.users.values.filter { it.complete }
            mapOf(
                "banners" to banners, "room_menus" to listOf(mapOf("title" to "热门", "default" to true),
                    mapOf("title" to "新人", "default" to false), mapOf("title" to "派对房", "default" to false),
                    mapOf("title" to "相亲", "default" to false), mapOf("title" to "动态", "default" to false),
                    mapOf("title" to "视频交友", "default" to false)),
                "got_rank_tops" to users.sortedByDescending { it.incomeTotal }.take(3).map { Shapes.other(it, c.user) },
                "send_rank_tops" to users.sortedByDescending { it.costTotal }.take(3).map { Shapes.other(it, c.user) }
            )
        }
        Api.on("getMainPageRoomList") { c ->
            val rooms = live.values.filter { it.live }.let { list ->
                if (c.str("category", "pageCategory", "type") == "新人") list.sortedByDescending { Store.users[it.ownerId]!!.createdAt }
                else list.sortedByDescending { it.visitors().size }
            }
            val size = c.int("size", "pageSize") ?: 20
            mapOf("items" to slice(rooms, c.int("page"), size).map { roomInfo(it) }, "page" to (c.int("page") ?: 1),
                "total_page" to (rooms.size + size - 1) / size, "total" to rooms.size)
        }
        Api.on("getRoomEnterPre", "getRoomInfoPolling") { c -> enter(c) }
        Api.on("roomHeartbeat") { c ->
            val me = c.me()
            val r = liveRoom(c)
            r.heartbeats[me.id] = System.currentTimeMillis()
            null
        }
        Api.on("getBanners") { _ -> mapOf("items" to banners) }
        Api.on("getRoomVisitors") { c ->
            val r = liveRoom(c)
            val list = r.visitors().mapNotNull { Store.users[it] }.map { otherInRoom(r, it, c.user) }
            mapOf("items" to list, "data" to list)
        }
        Api.on("getRoomOtherUserInfo") { c -> otherInRoom(liveRoom(c), c.userArg("userId", "uid"), c.me()) }
        Api.on("roomAdminAdd") { c ->
            val r = liveRoom(c)
            if (c.me().id != r.ownerId) fail("只有主播可以设置管理")
            val u = c.userArg("userId", "uid")
            r.admins.add(u.id)
            SocketIo.toRoom(r.id, mapOf("action" to "room.new_admin", "data" to mapOf("user" to Shapes.tfUser(u))))
            null
        }
        Api.on("roomCancelAdmin") { c ->
            val r = liveRoom(c)
            if (c.me().id != r.ownerId) fail("只有主播可以取消管理")
            val u = c.userArg("userId", "uid")
            r.admins.remove(u.id)
            SocketIo.toRoom(r.id, mapOf("action" to "room.remove_admin", "data" to mapOf("user" to Shapes.tfUser(u))))
            null
        }
        Api.on("roomShutUp") { c -> punish(c, r = liveRoom(c), kick = false); null }
        Api.on("roomFuckOff") { c -> punish(c, r = liveRoom(c), kick = true); null }
        Api.on("roomCancelShutUp") { c ->
            val r = liveRoom(c)
            moderator(c, r)
            val u = c.userArg("userId", "uid")
            r.shutUp.remove(u.id)
            SocketIo.toRoomUser(r.id, u.id, mapOf("action" to "room.un_shut_up", "data" to mapOf("room_id" to r.id)))
            null
        }
        Api.on("roomCancelFuckOff") { c ->
            val r = liveRoom(c)
            moderator(c, r)
            r.kicked.remove(c.userArg("userId", "uid").id)
            null
        }
        Api.on("roomGlobalShutUp", "roomCancelGlobalShutUp") { c ->
            val r = liveRoom(c)
            moderator(c, r)
            r.globalShutUp = c.request.requestUrl!!.encodedPath.endsWith("room-global-shut-up")
            SocketIo.toRoom(r.id, mapOf("action" to if (r.globalShutUp) "room.global_shut_up" else "room.un_global_shut_up",
                "data" to mapOf("room_id" to r.id, "minute" to 0)))
            null
        }
        Api.on("roomLive") { c ->
            val me = c.me()
            val r = liveRoom(c)
            if (r.ownerId != me.id) fail("这不是你的房间")
            c.str("title")?.takeIf { it.isNotBlank() }?.let { r.title = it }
            c.str("cover")?.takeIf { it.isNotBlank() }?.let { r.cover = it }
            r.live = true
            r.liveSince = System.currentTimeMillis()
            SocketIo.toRoom(r.id, mapOf("action" to "room.live", "data" to roomInfo(r)))
            mapOf("data" to roomInfo(r), "zego_rtc_token" to Rtc.token(me, r.id.toString()))
        }
        Api.on("roomLiveOff") { c ->
            val r = liveRoom(c)
            if (r.ownerId != c.me().id) fail("这不是你的房间")
            r.live = false
            r.pk = null
            SocketIo.toRoom(r.id, mapOf("action" to "room.off"))
            null
        }
        Api.on("getUserRtcToken") { c -> mapOf("zego_rtc_token" to Rtc.token(c.me(), liveRoom(c).id.toString())) }
        Api.on("getUserFansTeam") { c ->
            val r = liveRoom(c)
            val list = r.fans.entries.sortedByDescending { it.value }.mapIndexedNotNull { i, e ->
                Store.users[e.key]?.let { mapOf("rank" to i + 1, "rank_score" to e.value, "user" to otherInRoom(r, it, c.user)) }
            }
            mapOf("items" to list)
        }
        Api.on("getFansTeamDetailInfo") { c ->
            val me = c.me()
            val r = liveRoom(c)
            val owner = Store.users[r.ownerId]!!
            val exp = r.fans[me.id]
            val today = Store.now().take(10)
            mapOf(
                "fans_user" to Shapes.tfUser(me), "anchor_user" to Shapes.tfUser(owner), "level" to exp?.let { Shapes.level(it) },
                "type" to if (me.id in r.guards) "pro" else if (exp != null) "normal" else null, "exp_multiple" to 1,
                "expired_at" to exp?.let { Store.time(System.currentTimeMillis() + 30 * 24 * 3600_000L) }, "expired_days" to exp?.let { 30 },
                "tasks" to listOf(
                    mapOf("id" to "DAILY_CHECK_IN", "title" to "每日签到", "desc" to "签到 +10 亲密度", "done" to (r.checkIns[me.id] == today)),
                    mapOf("id" to "SEND_GIFT", "title" to "送出礼物", "desc" to "每送 1 钻石 +1 亲密度", "done" to ((r.contribution[me.id] ?: 0) > 0))
                )
            )
        }
        Api.on("fansTeamdailyCheckIn") { c ->
            val me = c.me()
            val r = liveRoom(c)
            if (me.id !in r.fans) fail("请先加入真爱团")
            val today = Store.now().take(10)
            if (r.checkIns[me.id] == today) fail("今天已经签到过了")
            r.checkIns[me.id] = today
            r.fans[me.id] = (r.fans[me.id] ?: 0) + 10
            null
        }
        Api.on("setFansName") { c ->
            val r = liveRoom(c)
            if (r.ownerId != c.me().id) fail("只有主播可以修改团名")
            val name = c.str("name", "fansName")?.trim().orEmpty()
            if (name.isEmpty() || name.length > 3) fail("团名为1到3个字")
            r.fansName = name
            null
        }
        Api.on("getUserGuardList") { c ->
            val me = c.me()
            val r = liveRoom(c)
            val now = System.currentTimeMillis()
            val guards = r.guards.filter { it.value > now }
            mapOf("people" to guards.size, "users" to guards.keys.mapNotNull { Store.users[it] }.map { otherInRoom(r, it, me) },
                "self" to otherInRoom(r, me, me), "expired_at" to r.guards[me.id]?.let { Store.time(it) })
        }
        Api.on("roomReport") { c ->
            Store.reports.add(Report(c.me().id, "ROOM", liveRoom(c).id.toString(), c.str("reason", "content").orEmpty(), c.body))
            null
        }
        Api.on("getFunList") { _ ->
            mapOf("items" to listOf(mapOf("id" to "1", "name" to "幸运转盘", "pic" to BackendServer.url + "files/seed/game-1.png",
                "url" to BackendServer.url + "h5/app/game/wheel", "sort" to 1, "level" to 0,
                "start_time" to "2020-01-01 00:00:00", "end_time" to "2099-12-31 23:59:59")))
        }
        Pk.register()
        registerMatchmaking()
    }

    private fun punish(c: Call, r: LiveRoom, kick: Boolean) {
        val me = moderator(c, r)
        val u = c.userArg("userId", "uid")
        if (u.id == r.ownerId || (u.id in r.admins && me.id != r.ownerId)) fail("不能对房主或管理操作")
        val minute = c.int("minute", "minutes") ?: 10
        val until = System.currentTimeMillis() + minute * 60_000L
        val data = mapOf("room_id" to r.id, "minute" to minute)
        if (kick) {
            r.kicked[u.id] = until
            r.heartbeats.remove(u.id)
            SocketIo.toRoomUser(r.id, u.id, mapOf("action" to "room.fuck_off", "data" to data))
        } else {
            r.shutUp[u.id] = until
            SocketIo.toRoomUser(r.id, u.id, mapOf("action" to "room.shut_up", "data" to data))
        }
    }

    // ---- matchmaking rooms ----

    private fun mm(c: Call): MmRoom = matchmaking[c.str("roomId", "room_id", "id")] ?: fail("房间不存在")

    private fun roomRole(r: MmRoom, userId: Long): Int =
        (if (userId == r.ownerId) 512 else 0) or (if (userId in r.managers) 64 else 0) or
            (if (r.seats[0]?.userId == userId) 8 else 0) or 1

    private fun mmManager(c: Call, r: MmRoom): User {
        val me = c.me()
        if (roomRole(r, me.id) and (512 or 64 or 8) == 0) fail("没有权限")
        return me
    }

    fun viewer(r: MmRoom, u: User, viewer: User?): Map<String, Any?> = Shapes.visit(u, viewer) + mapOf(
        "roomRole" to roomRole(r, u.id), "coin" to (r.coins[u.id] ?: 0L), "charmLevel" to Shapes.charmLevel(u),
        "richLevel" to Shapes.richLevel(u), "role" to Shapes.role(u)
    )

    /** Writes a seat into the room's chat-room KV (seat_<n>), where the app reads it. */
    private fun syncSeat(r: MmRoom, index: Int) = Im.chatroomKv(r.chatroomId, "seat_$index", seatJson(r, index))

    private fun seatJson(r: MmRoom, index: Int) = r.seats[index]?.let {
        Router.gson.toJson(mapOf("userId" to it.userId, "streamId" to it.streamId, "rtmpUrl" to "",
            "videoOpen" to it.video, "micOpen" to it.mic, "roomRole" to roomRole(r, it.userId), "index" to index))
    } ?: ""

    /** Seated users that the server plays for (seeded ones) publish their stream in the RTC room themselves here. */
    private fun botStream(r: MmRoom, seat: Seat, on: Boolean) {
        val u = Store.users[seat.userId] ?: return
        if (u.id !in Store.bots) return
        if (on) Rtc.publish(r.zegoRoomId, u, seat.streamId) else ZegoCloud.stopStream(r.zegoRoomId, seat.streamId)
    }

    private fun syncThrone(r: MmRoom) {
        val top = r.coins.maxByOrNull { it.value }
        Im.chatroomKv(r.chatroomId, "throne", top?.let { (id, coin) ->
            val u = Store.users[id]!!
            Router.gson.toJson(mapOf("userId" to id, "nickName" to u.nickname, "pic" to u.avatar, "coin" to coin, "throneCoin" to coin))
        } ?: "")
        Im.chatroomKv(r.chatroomId, "fateValue", Router.gson.toJson(mapOf("fateValue" to r.fateValue)))
    }

    private fun seatUser(r: MmRoom, u: User, index: Int) {
        if (index !in 0..8) fail("麦位不存在")
        if (r.seats[index] != null) fail("该麦位已有人")
        if (index == 1 && u.sex != 1) fail("男嘉宾位仅限男生")
        if (index == 2 && u.sex != 2) fail("女嘉宾位仅限女生")
        r.seats.indexOfFirst { it?.userId == u.id }.takeIf { it >= 0 }?.let { r.seats[it] = null; syncSeat(r, it) }
        r.seats[index] = Seat(u.id, index <= 2, true, "s_${u.id}_${r.id}").also { botStream(r, it, true) }
        if (r.applications.remove(u.id) != null) applicationsChanged(r)
        r.invitations.remove(u.id)
        if (index == 0) matchmakers.add(u.id)
        syncSeat(r, index)
    }

    fun roomClosed(r: MmRoom) {
        r.open = false
        for (i in r.seats.indices) if (r.seats[i] != null && i != 0) { r.seats[i] = null; syncSeat(r, i) }
        Im.chatroomMessage(r.chatroomId, r.ownerId, "TF:LiveRoomClose", mapOf("roomId" to r.id))
    }

    /** OkWebSocket's app-state frames: a client leaving its matchmaking room leaves its seat too. */
    fun appState(userId: Long, action: String?, roomId: String?) {
        val r = matchmaking[roomId ?: return] ?: return
        if (action == "exit" || action == "leave") leave(r, userId)
    }

    private fun leave(r: MmRoom, userId: Long) {
        if (r.viewers.remove(userId) != null) viewersChanged(r, 1, userId)
        if (r.applications.remove(userId) != null) applicationsChanged(r)
        r.invitations.remove(userId)
        r.seats.indexOfFirst { it?.userId == userId }.takeIf { it > 0 }?.let { botStream(r, r.seats[it]!!, false); r.seats[it] = null; syncSeat(r, it) }
    }

    private fun registerMatchmaking() {
        Api.on("liveRoomList") { c ->
            val me = c.me()
            val friendsOnly = c.int("type", "pageType") == 1
            val rooms = matchmaking.values.filter { it.open && (!friendsOnly || Store.follows(me.id, it.ownerId)) }
            val start = c.str("cursor", "nextCursor")?.toIntOrNull() ?: 0
            val pageRooms = rooms.drop(start).take(20)
            // The app takes a null cursor for its first page again, so the last page too gives one: the page after it is empty.
            mapOf("data" to mapOf("nextCursor" to (start + pageRooms.size).toString(),
                "content" to pageRooms.map { r ->
                    val owner = Store.users[r.ownerId]!!
                    // 1: a guest seat (1 or 2) is open, 2: both are taken
                    mapOf("roomId" to r.id, "seatStatus" to if (r.seats[1] == null || r.seats[2] == null) 1 else 2,
                        "cover" to Shapes.visit(owner, me) + mapOf("img" to owner.avatar, "nickname" to owner.nickname,
                            "followed" to Store.follows(me.id, owner.id), "viewerCount" to r.viewers.size))
                }))
        }
        Api.on("myRoomInfo") { c ->
            val r = matchmaking.values.firstOrNull { it.ownerId == c.me().id }
            mapOf("data" to mapOf("haveRoom" to (r != null), "room" to r?.let { openRoomInfo(it) }))
        }
        Api.on("liveRoomOpen") { c ->
            val me = c.me()
            if (Shapes.richLevel(me) < 5 && Shapes.charmLevel(me) < 5) throw ApiError(3003, "财富等级或魅力等级达到5级才能开启房间哦")
            if (!me.nameAuth) throw ApiError(3004, "请先完成实名认证")
            val r = matchmaking.values.firstOrNull { it.ownerId == me.id }
                ?: MmRoom((3001 + matchmaking.size).toString(), me.id).also { matchmaking[it.id] = it }
            if (c.bool("agreeTerms") == true || r.open) {
                r.open = true
                if (r.seats[0] == null) seatUser(r, me, 0)
            }
            mapOf("data" to openRoomInfo(r))
        }
        Api.on("liveRoomStayEventPost") { c -> c.me(); null }
        Api.on("liveRoomJoin") { c ->
            val me = c.me()
            val r = mm(c)
            if (!r.open) fail("房间已关闭")
            if ((r.kicked[me.id] ?: 0) > System.currentTimeMillis()) fail("你已被踢出该房间")
            val first = me.id !in r.viewers
            r.viewers.getOrPut(me.id) { System.currentTimeMillis() }
            if (first) viewersChanged(r, 0, me.id)
            val owner = Store.users[r.ownerId]!!
            val mute = r.mutes[me.id]?.takeIf { it < 0 || it > System.currentTimeMillis() }
            mapOf("data" to mapOf(
                "roomId" to r.id, "chatroomId" to r.chatroomId, "zegoRoomId" to r.zegoRoomId,
                "owner" to Shapes.visit(owner, me) + mapOf("followed" to Store.follows(me.id, owner.id), "role" to Shapes.role(owner)),
                "autoPassApplyStream" to r.autoPass,
                "muteStatus" to mute?.let { mapOf("muteEndTime" to it, "restSeconds" to if (it < 0) -1 else (it - System.currentTimeMillis()) / 1000) },
                "throneCoin" to (r.coins.values.maxOrNull() ?: 0L), "upStreamerPrice" to 0, "upVoiceStreamerPrice" to 0,
                "roomRole" to roomRole(r, me.id), "currentSeat" to r.seats.indexOfFirst { it?.userId == me.id },
                "joinTime" to r.viewers[me.id], "rtcToken" to Rtc.token(me, r.zegoRoomId)
            ))
        }
        Api.on("liveRoomLeave") { c -> leave(mm(c), c.me().id).let { null } }
        Api.on("liveRoomClose") { c ->
            matchmaking.values.filter { it.ownerId == c.me().id && it.open }.forEach { roomClosed(it) }
            null
        }
        Api.on("matchmakingRoomViewers") { c ->
            val r = mm(c)
            val list = r.viewers.keys.mapNotNull { Store.users[it] }.map { viewer(r, it, c.user) }
            val page = list.drop(c.str("cursor")?.toIntOrNull() ?: 0)
            mapOf("data" to mapOf("nextCursor" to list.size.toString(), "content" to page, "count" to list.size))
        }
        Api.on("matchmakingMyViewerInfo") { c -> mapOf("data" to viewer(mm(c), c.me(), c.user)) }
        Api.on("matchmakingApplySeatList") { c ->
            val r = mm(c)
            val list = r.applications.entries.mapNotNull { (id, v) ->
                Store.users[id]?.let { viewer(r, it, c.user) + mapOf("index" to v.first, "indexName" to seatName(v.first),
                    "timestamp" to Store.time(v.second)) }
            }
            mapOf("data" to mapOf("applyCount" to list.size, "applyList" to list))
        }
        Api.on("matchmakingRoomApplySeat") { c ->
            val me = c.me()
            val r = mm(c)
            val index = c.int("index") ?: fail("请选择麦位")
            if (r.seats.any { it?.userId == me.id }) fail("你已在麦上")
            if (r.seats.getOrNull(index) != null) fail("该麦位已有人")
            if (r.autoPass && index > 2) seatUser(r, me, index) else {
                r.applications[me.id] = index to System.currentTimeMillis()
                applicationsChanged(r)
            }
            mapOf("data" to mapOf("upStreamer" to (r.seats[index]?.userId == me.id)))
        }
        Api.on("matchmakingApplyStreamOperate") { c ->
            val r = mm(c)
            mmManager(c, r)
            val u = c.userArg("userId")
            val apply = r.applications.remove(u.id) ?: fail("申请已失效")
            val pass = c.bool("pass") == true
            if (pass) seatUser(r, u, c.int("index") ?: apply.first)
            Im.privateMessage(c.me().id, u.id, "TF:LiveRoomApplyStreamerInform", mapOf("roomId" to r.id, "msgType" to 2,
                "message" to if (pass) "上麦申请已通过" else "上麦申请被拒绝"))
            applicationsChanged(r)
            null
        }
        Api.on("matchmakingUpdateAutoPassApplyStream") { c ->
            val r = mm(c)
            mmManager(c, r)
            r.autoPass = c.bool("flag", "autoPass", "open") ?: !r.autoPass
            null
        }
        Api.on("matchmakingInviteUpStreamerListViewers") { c ->
            val r = mm(c)
            val index = c.int("index", "micIndex")
            val list = r.viewers.keys.filter { id -> r.seats.none { it?.userId == id } }.mapNotNull { Store.users[it] }
                .filter { index != 1 || it.sex == 1 }.filter { index != 2 || it.sex == 2 }.map { viewer(r, it, c.user) }
            mapOf("data" to page(list, c.int("page", "currentPage"), c.int("size", "pageSize")))
        }
        Api.on("matchmakingRoomSendInviteUpStreamer") { c ->
            val me = c.me()
            val r = mm(c)
            mmManager(c, r)
            val u = c.userArg("userId")
            val index = c.int("index") ?: r.seats.indices.first { it > 2 && r.seats[it] == null }
            val applied = r.applications[u.id]
            if (applied != null) {
                seatUser(r, u, index)
                return@on mapOf("data" to mapOf("upStreamer" to true))
            }
            invite(r, me, u, index)
            mapOf("data" to mapOf("upStreamer" to false))
        }
        Api.on("matchmakingInviteStreamOperate") { c ->
            val me = c.me()
            val r = mm(c)
            val index = r.invitations.remove(me.id) ?: fail("邀请已失效")
            if (c.bool("accept") == true) seatUser(r, me, c.int("index") ?: index)
            null
        }
        Api.on("matchmakingRoomautoInviteUpMaleStreamer") { c ->
            // A viewer's app asks this a while after entering: an unseated man is invited to the empty male seat
            val me = c.me()
            val r = mm(c)
            if (me.sex == 1 && r.seats[1] == null && r.seats.none { it?.userId == me.id } && me.id !in r.invitations) {
                invite(r, Store.users[r.seats[0]?.userId ?: r.ownerId]!!, me, 1)
            }
            null
        }
        Api.on("matchmakingOperationDownStreamer") { c ->
            val me = c.me()
            val r = mm(c)
            val target = c.long("userId", "targetUserId") ?: me.id
            if (target != me.id) mmManager(c, r)
            val index = r.seats.indexOfFirst { it?.userId == target }
            if (index < 0) fail("不在麦上")
            botStream(r, r.seats[index]!!, false)
            r.seats[index] = null
            syncSeat(r, index)
            null
        }
        Api.on("matchmakingUpdateCameraState", "matchmakingUpdateMicState") { c ->
            val me = c.me()
            val r = mm(c)
            val target = c.long("userId") ?: me.id
            if (target != me.id) mmManager(c, r)
            val index = r.seats.indexOfFirst { it?.userId == target }
            val seat = r.seats.getOrNull(index) ?: fail("不在麦上")
            val open = c.bool("open") ?: true
            if (c.request.requestUrl!!.encodedPath.endsWith("camera-state")) seat.video = open else seat.mic = open
            syncSeat(r, index)
            null
        }
        Api.on("matchmakingMute") { c ->
            val r = mm(c)
            mmManager(c, r)
            val u = c.userArg("targetUserId", "userId")
            if (u.id == r.ownerId) fail("不能禁言房主")
            // duration is in hours; 0 or less mutes for good (muteEndTime -1).
            val hours = c.int("duration") ?: 1
            val until = if (hours > 0) System.currentTimeMillis() + hours * 3600_000L else -1L
            r.mutes[u.id] = until
            Im.privateMessage(r.ownerId, u.id, "TF:LiveRoomMute", mapOf("event" to 0, "roomId" to r.id,
                "muteEndTime" to until, "restSeconds" to if (hours > 0) hours * 3600L else -1L, "duration" to hours))
            null
        }
        Api.on("matchmakingCancelMute") { c ->
            val r = mm(c)
            mmManager(c, r)
            val u = c.userArg("targetUserId", "userId")
            r.mutes.remove(u.id)
            Im.privateMessage(r.ownerId, u.id, "TF:LiveRoomMute", mapOf("event" to 1, "roomId" to r.id,
                "muteEndTime" to 0, "restSeconds" to 0, "duration" to 0))
            null
        }
        Api.on("matchmakingMuteStatus") { c ->
            val r = mm(c)
            val until = r.mutes[c.long("targetUserId", "userId") ?: c.me().id]?.takeIf { it < 0 || it > System.currentTimeMillis() } ?: 0L
            mapOf("data" to mapOf("muteEndTime" to (until / 1000).toInt(),
                "restSeconds" to if (until > 0) ((until - System.currentTimeMillis()) / 1000).toInt() else until.toInt()))
        }
        Api.on("matchmakingSetManager") { c ->
            val r = mm(c)
            if (c.me().id != r.ownerId) fail("只有房主可以设置房管")
            val u = c.userArg("targetUserId", "userId")
            if (c.bool("set") != false) r.managers.add(u.id) else r.managers.remove(u.id)
            Im.privateMessage(r.ownerId, u.id, "TF:LiveRoomRoleSync", mapOf("event" to if (u.id in r.managers) 1 else 0,
                "roomId" to r.id, "roomRole" to roomRole(r, u.id)))
            mapOf("data" to mapOf("targetUserRoomRole" to roomRole(r, u.id)))
        }
        Api.on("matchmakingKickOut") { c ->
            val r = mm(c)
            mmManager(c, r)
            val u = c.userArg("targetUserId", "userId")
            if (u.id == r.ownerId) fail("不能踢出房主")
            leave(r, u.id)
            r.kicked[u.id] = System.currentTimeMillis() + 3600_000L
            Im.privateMessage(r.ownerId, u.id, "TF:LiveRoomKickOut", mapOf("roomId" to r.id))
            null
        }
        Api.on("matchmakingShareRoom") { c ->
            val me = c.me()
            val r = mm(c)
            val u = c.userArg("userId", "toUserId")
            Im.privateMessage(me.id, u.id, "TF:LiveRoomShare", mapOf("roomId" to r.id, "nickName" to Store.users[r.ownerId]?.nickname,
                "pic" to Store.users[r.ownerId]?.avatar))
            mapOf("message" to "分享成功")
        }
        Api.on("matchmakerApply") { c ->
            val me = c.me()
            // The codes MatchmakerApplyDialog tells apart: 3002 level, 3009 real name, 3001 real person
            if (Shapes.richLevel(me) < 5 && Shapes.charmLevel(me) < 5) throw ApiError(3002, "财富等级或魅力等级达到5级才能申请")
            if (!me.nameAuth) throw ApiError(3009, "请先完成实名认证")
            if (!me.realPersonAuth) throw ApiError(3001, "请先完成真人认证")
            matchmakers.add(me.id)
            null
        }
        Api.on("liveRoomUserStatus") { c ->
            val u = c.userArg("userId", "pickUserId", "id")
            val r = matchmakingRoomOf(u.id)?.let { matchmaking[it] }
            mapOf("data" to mapOf("roomId" to r?.id, "onStream" to (r?.seats?.any { it?.userId == u.id } == true)))
        }
    }

    /** Gift coins in a matchmaking room: the throne and the fate value follow them. */
    fun matchmakingGift(roomId: String, from: Long, coins: Long) {
        val r = matchmaking[roomId] ?: return
        r.coins[from] = (r.coins[from] ?: 0) + coins
        r.fateValue += coins
        syncThrone(r)
    }

    /** The room (a system sender, so that everyone hears it) tells that [who] came in (event 0) or left (1). */
    private fun viewersChanged(r: MmRoom, event: Int, who: Long) {
        Im.chatroomMessage(r.chatroomId, Social.SYSTEM, "TF:LiveRoomViewerChange", mapOf("event" to event, "viewerCount" to r.viewers.size,
            "users" to listOfNotNull(Store.users[who]).map { viewer(r, it, null) }, "rank" to r.coins.keys.take(3).mapNotNull { Store.users[it] }.map { viewer(r, it, null) }))
    }

    /** The room tells everyone, the host too, that its seat applications changed (the queue count). */
    private fun applicationsChanged(r: MmRoom) =
        Im.chatroomMessage(r.chatroomId, Social.SYSTEM, "TF:LiveRoomApplyStreamerInform", mapOf("roomId" to r.id, "msgType" to 0, "message" to ""))

    private fun invite(r: MmRoom, from: User, u: User, index: Int) {
        r.invitations[u.id] = index
        val matchmaker = r.seats[0]?.let { Store.users[it.userId] }
        Im.privateMessage(from.id, u.id, "TF:LiveRoomInviteUpStreamer", mapOf("roomId" to r.id, "inviterNickname" to from.nickname,
            "roomMatchMakerExists" to (matchmaker != null), "roomMatchMakerSex" to (matchmaker?.sexName ?: ""), "index" to index, "price" to 0))
    }

    private fun seatName(index: Int) = when (index) {
        0 -> "红娘位"; 1 -> "男嘉宾位"; 2 -> "女嘉宾位"; else -> "${index - 2}号麦"
    }

    private fun openRoomInfo(r: MmRoom) = mapOf("roomId" to r.id, "status" to if (r.open) "LIVING" else "INIT",
        "chatroomId" to r.chatroomId, "zegoRoomId" to r.zegoRoomId, "ownerId" to r.ownerId)
}
