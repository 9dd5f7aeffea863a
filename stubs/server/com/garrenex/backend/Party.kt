/*
 * Party rooms ("派对房") for the backend stand-in: the raw REST paths of party/PartyRepository and its
 * callers (/api/v1/funny-room/..., /api/v1/homepage/funny-rooms, /api/v1/room/..., /api/v1/gift/...,
 * /api/v1/user/..., /api/v1/<entity>/report/<id>, /api/v1/multiRoom/token), answering code 200 as
 * the repository checks, and the room's socket.io events (funny_room.*, chat, gift echoes).
 * Seats 0..8 (0..4 in layout 2) and the host seat 100; only streamers (ACTOR, GUILD_PEOPLE) apply.
 */
package com.garrenex.backend

class PartySeat(val index: Int, var uid: Long = 0) {
    var voice = 1
    var video = 0
    var timestamp = System.currentTimeMillis()
    var score = 0L
}

class PartyRoom(val id: Long, val ownerId: Long) {
    var title = ""
    var cover = ""
    var status = 1
    var mode = 1                     // 1: video allowed
    var layout = 1
    var programme = ""
    var type = "PERFORM"             // GUILD or PERFORM, the kinds the app tells apart
    val seats = (0..8).map { PartySeat(it) } + PartySeat(100)
    val applications = linkedMapOf<Long, Int>()
    val approved = linkedMapOf<Long, Int>()          // accepted applicant -> the seat she may take
    val admins = linkedSetOf<Long>()
    val heartbeats = linkedMapOf<Long, Long>()
    val shutUp = HashMap<Long, Long>()
    val kicked = HashMap<Long, Long>()
    var globalShutUp = false
    var masterInvite: Long? = null
    val contribution = linkedMapOf<Long, Long>()
}

object Party {
    val rooms = linkedMapOf<Long, PartyRoom>()

    fun seed(users: List<User>) {
        val owner = users.first { it.sex == 1 }
        owner.identity = "ACTOR"
        rooms[5001] = PartyRoom(5001, owner.id).also {
            it.title = "${owner.nickname}的派对"
            it.cover = owner.avatar
            it.seats.last().uid = owner.id
        }
    }

    private fun identity(r: PartyRoom, userId: Long) = when {
        userId == r.ownerId -> 1
        r.seats.last().uid == userId -> 2
        userId in r.admins -> 5
        else -> 0
    }

    private fun seatJson(r: PartyRoom, s: PartySeat): Map<String, Any?> {
        val u = Store.users[s.uid]
        return mapOf("index" to s.index, "uid" to s.uid, "nickname" to u?.nickname, "avatar" to u?.avatar,
            "voice" to s.voice, "video" to s.video, "timestamp" to s.timestamp, "score" to s.score, "benefit" to s.score,
            "seat_name" to if (s.index == 100) "主持" else "${s.index + 1}号麦", "host_seat" to (s.index == 100),
            "identity" to u?.let { if (it.identity == "ACTOR" || it.identity == "GUILD_PEOPLE") 3 else 0 })
    }

    fun detail(r: PartyRoom, viewer: User): Map<String, Any?> {
        val owner = Store.users[r.ownerId]!!
        val count = if (r.layout == 2 || r.layout == 12) 5 else 9
        return mapOf(
            "code" to 200, "id" to r.id, "room_ids" to r.id.toString(), "title" to r.title, "cover" to r.cover,
            "status" to r.status, "mode" to r.mode, "layout_type" to r.layout, "room_type" to r.type,
            "owner_id" to r.ownerId, "my_identity" to identity(r, viewer.id), "programme" to r.programme,
            "hosts" to listOf(mapOf("id" to r.ownerId)), "host_label" to mapOf("id" to r.seats.last().uid),
            "seats" to r.seats.take(count).map { seatJson(r, it) }, "host_seat" to seatJson(r, r.seats.last()),
            "global_shut_up" to r.globalShutUp, "user" to Shapes.tfUser(owner),
            "funny_room_data" to mapOf("id" to r.id, "type" to r.type)
        )
    }

    private fun event(r: PartyRoom, name: String, data: Map<String, Any?>, toUser: Long? = null) {
        val message = mapOf("action" to "funny_room.$name", "data" to mapOf("room_id" to r.id) + data)
        if (toUser == null) SocketIo.toRoom(r.id, message) else SocketIo.toRoomUser(r.id, toUser, message)
    }

    private fun seatsChanged(r: PartyRoom) {
        val count = if (r.layout == 2 || r.layout == 12) 5 else 9
        event(r, "room_seat_member_change_v2", mapOf("seats" to r.seats.take(count).map { seatJson(r, it) },
            "host_seat" to seatJson(r, r.seats.last())))
    }

    /** Tells the room's managers how many applications wait. */
    private fun applicationsChanged(r: PartyRoom) = (listOf(r.ownerId) + r.admins + r.seats.last().uid).distinct().forEach {
        event(r, "room_seat_apply_notice", mapOf("count" to r.applications.size), toUser = it)
    }

    fun chat(r: PartyRoom, user: User, content: String, to: Map<String, Any?>) {
        val now = System.currentTimeMillis()
        if ((r.globalShutUp && identity(r, user.id) == 0) || (r.shutUp[user.id] ?: 0) > now) return
        SocketIo.toRoom(r.id, mapOf("action" to "room.tf_text_msg", "room_id" to r.id, "content" to content,
            "to" to to.takeIf { it.isNotEmpty() }, "from" to mapOf("id" to user.id, "nickname" to user.nickname,
                "avatar" to user.avatar, "level" to Shapes.richLevel(user), "charm_level" to Shapes.charmLevel(user))))
    }

    private fun manager(r: PartyRoom, u: User) {
        if (identity(r, u.id) == 0) fail("没有权限")
    }

    /** Answers a party path, or null when the path is not one of them. */
    fun route(c: Call, path: String): Map<String, Any?>? {
        val p = path.removePrefix("/api/v1/").split('/')
        val ok = mapOf("code" to 200, "message" to "ok")
        when {
            path == "/api/v1/homepage/funny-rooms" -> {
                val list = rooms.values.filter { c.int("status") == null || it.status == c.int("status") }
                val size = c.int("size") ?: 15
                return ok + mapOf("items" to slice(list, c.int("page"), size).map {
                    mapOf("id" to it.id, "title" to it.title, "cover" to it.cover, "user" to Shapes.tfUser(Store.users[it.ownerId]!!),
                        "visitor_count" to it.heartbeats.size, "funny_room_data" to mapOf("id" to it.id, "type" to it.type))
                }, "total_page" to (list.size + size - 1) / size)
            }
            p[0] == "funny-room" && p.size >= 3 -> return ok + funnyRoom(c, p[1], p[2].toLong(), p.getOrNull(3)?.toLongOrNull())
            p[0] == "room" && p.size >= 3 && (p[2].toLongOrNull()?.let { rooms[it] } != null) -> return ok + room(c, p)
            path == "/api/v1/gift/last-modify" -> return ok + mapOf("timestamp" to Commerce.catalogTime)
            path == "/api/v1/gift/all" -> return ok + mapOf("items" to Commerce.gifts.values.map { Commerce.giftJson(it) })
            path == "/api/v1/user/bag" -> return ok + Commerce.bagJson(c.me())
            p[0] == "gift" && p.getOrNull(1) == "send-gift" -> {
                val r = rooms[c.long("room_id")] ?: fail("房间不存在")
                val to = c.str("user_ids").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
                val gift = Commerce.gifts[p[3].toLong()] ?: fail("礼物不存在")
                val count = p[4].toLong()
                val me = c.me()
                Commerce.give(me, to, gift, count, c.bool("send_by_bag") == true)
                r.contribution[me.id] = (r.contribution[me.id] ?: 0) + gift.price * count
                to.forEach { uid -> r.seats.firstOrNull { it.uid == uid }?.let { it.score += gift.price * count } }
                to.mapNotNull { Store.users[it] }.forEach {
                    SocketIo.toRoom(r.id, mapOf("action" to "gift.notify", "data" to mapOf("room_id" to r.id, "target" to c.str("target"),
                        "from" to Shapes.tfUser(me), "to" to Shapes.tfUser(it), "gift" to Commerce.giftJson(gift), "count" to count)))
                }
                event(r, "room_top_interact_change", mapOf("top_users" to r.contribution.entries.sortedByDescending { it.value }.take(3)
                    .mapNotNull { Store.users[it.key] }.map { Shapes.tfUser(it) }))
                return ok
            }
            p[0] == "user" && p.size >= 3 && p[1] in setOf("follow", "un-follow", "black") -> {
                val me = c.me()
                val target = Store.users[p[2].toLong()] ?: fail("用户不存在")
                when (p[1]) {
                    "follow" -> Accounts.follow(me, target)
                    "un-follow" -> Store.follows.remove(me.id to target.id)
                    else -> Accounts.block(me, target)
                }
                return ok
            }
            p.size == 3 && p[1] == "report" -> {
                Store.reports.add(Report(c.me().id, p[0].uppercase(), p[2], c.str("reason").orEmpty(), c.body))
                return ok
            }
            path == "/api/v1/multiRoom/token" -> {
                val id = c.long("roomId") ?: fail("房间不存在")
                return ok + mapOf("token" to Rtc.token(c.me(), id.toString()))
            }
        }
        return null
    }

    private fun funnyRoom(c: Call, action: String, id: Long, target: Long?): Map<String, Any?> {
        val me = c.me()
        val r = rooms[id] ?: fail("房间不存在")
        val count = if (r.layout == 2 || r.layout == 12) 5 else 9
        fun mine() = r.seats.firstOrNull { it.uid == me.id }
        when (action) {
            "data" -> return detail(r, me)
            "seat-apply" -> when (c.method) {
                "DELETE" -> { r.applications.remove(me.id); r.approved.remove(me.id) }
                else -> {
                    if (me.identity != "ACTOR" && me.identity != "GUILD_PEOPLE") fail("当前身份不支持申请上麦，需先获得本厅主播资格")
                    val index = c.int("index") ?: fail("请选择麦位")
                    if (index !in 0 until count || r.seats[index].uid != 0L) fail("该麦位不可申请")
                    if (mine() != null) fail("您已在麦位上，无需重复上麦")
                    r.applications[me.id] = index
                    applicationsChanged(r)
                }
            }
            "seat-apply-list" -> return mapOf("list" to r.applications.mapNotNull { (uid, index) ->
                Store.users[uid]?.let { mapOf("user" to Shapes.tfUser(it), "index" to index) }
            }, "count" to r.applications.size)
            "seat-accept", "seat-reject" -> {
                manager(r, me)
                val uid = target ?: fail("参数错误")
                val index = r.applications.remove(uid) ?: fail("申请已失效")
                applicationsChanged(r)
                if (action == "seat-accept") { r.approved[uid] = index; event(r, "room_seat_me_change", mapOf("index" to index), toUser = uid) }
                else event(r, "room_seat_msg_notice", mapOf("status" to "reject"), toUser = uid)
            }
            "seat-on" -> {
                val index = c.int("index") ?: fail("请选择麦位")
                val host = c.int("type") == 2
                if (host) {
                    if (identity(r, me.id) == 0 || r.seats.last().uid != 0L) fail("主持位不可用")
                } else if (r.approved[me.id] != index) fail("请先申请上麦")
                val seat = if (host) r.seats.last() else r.seats.getOrNull(index)?.takeIf { it.index < count } ?: fail("该麦位不可用")
                if (seat.uid != 0L) fail("该麦位已有人")
                mine()?.uid = 0
                seat.uid = me.id
                seat.voice = 1
                seat.video = if (r.mode == 1) 1 else 0
                seat.timestamp = System.currentTimeMillis()
                r.approved.remove(me.id)
                seatsChanged(r)
                return mapOf("token" to Rtc.token(me, r.id.toString()), "zego_rtc_token" to Rtc.token(me, r.id.toString()))
            }
            "seat-off" -> {
                val uid = target ?: me.id
                if (uid != me.id) manager(r, me)
                val seat = r.seats.firstOrNull { it.uid == uid } ?: fail("不在麦上")
                seat.uid = 0
                seatsChanged(r)
            }
            "seat-turn" -> {
                val uid = c.long("target_user_id") ?: me.id
                if (uid != me.id) manager(r, me)
                val seat = r.seats.firstOrNull { it.uid == uid } ?: fail("不在麦上")
                val type = c.int("type") ?: 0
                val operate = c.int("operate") ?: 0
                if (type == 1 && r.mode != 1) fail("当前模式不支持视频")
                if (type == 0) seat.voice = operate else seat.video = operate
                event(r, if (type == 0) "room_seat_voice_change_v2" else "room_seat_video_change_v2",
                    mapOf("index" to seat.index, "voice" to seat.voice, "video" to seat.video))
                if (uid != me.id) event(r, "room_seat_turn_notice", mapOf("type" to type, "operate" to operate), toUser = uid)
            }
            "seat-turn-invite" -> {
                manager(r, me)
                val uid = c.long("target_user_id") ?: fail("参数错误")
                event(r, "room_seat_turn_on_invite_v2", mapOf("index" to (c.int("index") ?: 0), "type" to (c.int("type") ?: 0)), toUser = uid)
            }
            "seat-master-invite" -> {
                manager(r, me)
                val uid = target ?: c.long("target_user_id") ?: fail("参数错误")
                r.masterInvite = uid
                event(r, "room_seat_master_invite", mapOf("index" to 100), toUser = uid)
            }
            "seat-master-accept", "seat-master-reject" -> {
                if (r.masterInvite != me.id) fail("邀请已失效")
                r.masterInvite = null
                if (action == "seat-master-accept") {
                    if (r.seats.last().uid != 0L) fail("主持位已有人")
                    mine()?.uid = 0
                    r.seats.last().uid = me.id
                    seatsChanged(r)
                }
            }
            "layout-type" -> {
                manager(r, me)
                r.layout = c.int("layout_type") ?: r.layout
                event(r, "room_layout_change", emptyMap())
            }
            "programme" -> {
                manager(r, me)
                r.programme = c.str("text").orEmpty()
                event(r, "room_info_change", emptyMap())
            }
            "switch" -> {
                manager(r, me)
                val flag = c.int("switch_flag") ?: 0
                r.status = if (flag == 0) 0 else 1
                if (r.status == 0) { r.seats.forEach { if (it.index != 100) it.uid = 0 }; event(r, "room_off", emptyMap()) }
                else event(r, "room_on", emptyMap())
            }
            else -> fail("未知操作")
        }
        return emptyMap()
    }

    /** /api/v1/room/<action>/<room>[/<uid>] on a party room (socket id = party room id). */
    private fun room(c: Call, p: List<String>): Map<String, Any?> {
        val me = c.me()
        val r = rooms[p[2].toLong()]!!
        val uid = p.getOrNull(3)?.toLongOrNull()
        when (p[1]) {
            "heartbeat" -> {
                r.heartbeats[me.id] = System.currentTimeMillis()
                event(r, "room_heart_confirm", emptyMap(), toUser = me.id)
            }
            "visitor" -> return mapOf("items" to r.heartbeats.filter { System.currentTimeMillis() - it.value < 180_000 }.keys
                .mapNotNull { Store.users[it] }.map { Shapes.other(it, me, if (it.id in r.admins) "ADMIN" else null) })
            "other-user-info" -> {
                val u = Store.users[uid] ?: fail("用户不存在")
                val owner = Store.users[r.ownerId]!!
                return Shapes.other(u, me, if (u.id == r.ownerId) "OWNER" else if (u.id in r.admins) "ADMIN" else null) +
                    mapOf("fans_info" to owner.roomIds.firstOrNull()?.let { Rooms.live[it] }?.let { Rooms.fansInfo(it, u.id) })
            }
            "admins" -> {
                if (me.id != r.ownerId) fail("只有房主可以设置管理")
                if (c.method == "DELETE") r.admins.remove(uid) else uid?.let { r.admins.add(it) }
            }
            "global-shut-up" -> {
                manager(r, me)
                r.globalShutUp = c.method != "DELETE"
                SocketIo.toRoom(r.id, mapOf("action" to if (r.globalShutUp) "room.global_shut_up" else "room.un_global_shut_up",
                    "data" to mapOf("room_id" to r.id)))
            }
            else -> {
                manager(r, me)
                val target = uid ?: fail("参数错误")
                val kick = p[1].contains("off") || p[1].contains("kick")
                val map = if (kick) r.kicked else r.shutUp
                if (c.method == "DELETE") map.remove(target) else {
                    map[target] = System.currentTimeMillis() + (c.int("minute") ?: 10) * 60_000L
                    if (kick) r.seats.firstOrNull { it.uid == target }?.let { it.uid = 0; seatsChanged(r) }
                    SocketIo.toRoomUser(r.id, target, mapOf("action" to if (kick) "room.fuck_off" else "room.shut_up",
                        "data" to mapOf("room_id" to r.id, "minute" to c.int("minute"))))
                }
            }
        }
        return emptyMap()
    }
}
