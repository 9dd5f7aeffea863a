/*
 * The main API's table: each MainApiService method is served at api/v1/<its name in kebab-case>
 * (getUserInfo -> api/v1/get-user-info). A handler returns the fields of the result bean the app
 * reads; Router adds code and message. Beans derived from BaseResult succeed with code 0, the
 * CallResult ones with code 200, as RetrofitRequest checks them. Also the shapes users are shown in
 * (TFSimpleUser, UserVisitInfo, OtherUserInfo, the older camel-case lists) and paging.
 */
package com.garrenex.backend

typealias Handler = (Call) -> Map<String, Any?>?

object Api {
    val handlers = HashMap<String, Handler>()

    /** Methods whose result is a CallResult<T>: success is code 200 and the payload is in data. */
    val callResults = setOf(
        "login", "get-current-user-info", "get-user-prop-info", "get-visit-user-info", "voice-to-text",
        "pull-wires-female-content", "matchmaking-setting-config", "video-match-list", "get-new-user-limit-package-info",
        "live-room-join", "matchmaking-apply-seat-list", "matchmaking-room-send-invite-up-streamer", "matchmaking-mute-status",
        "matchmaking-set-manager", "matchmaking-room-viewers", "matchmaking-my-viewer-info",
        "user-auth-notify"      // a BaseResult, but RealNameAuthActivity checks its isSuccess (200)
    )

    fun kebab(name: String) = name.replace(Regex("([A-Z])")) { "-" + it.value.lowercase() }

    fun on(vararg names: String, handler: Handler) {
        for (n in names) handlers[kebab(n)] = handler
    }

    init {
        Accounts.register()
        Social.register()
        Rooms.register()
        Calls.register()
        Commerce.register()
        Settings.register()
    }
}

/** A page of a list, 1-based, in the shape the older lists read (page, size, totalPage, total, content). */
fun <T> page(list: List<T>, page: Int?, size: Int?): Map<String, Any?> {
    val s = (size ?: 20).coerceAtLeast(1)
    val p = (page ?: 1).coerceAtLeast(1)
    val items = list.drop((p - 1) * s).take(s)
    return mapOf(
        "page" to p, "size" to s, "total" to list.size, "totalPage" to (list.size + s - 1) / s,
        "content" to items, "list" to items, "items" to items, "hasNext" to (p * s < list.size)
    )
}

fun <T> slice(list: List<T>, page: Int?, size: Int?): List<T> {
    val s = (size ?: 20).coerceAtLeast(1)
    return list.drop(((page ?: 1).coerceAtLeast(1) - 1) * s).take(s)
}

object Shapes {
    /** Level: the totals that reach this level (now) and the next (total), and what is left to the next (upgrade). */
    fun level(exp: Long): Map<String, Any?> {
        val n = Store.level(exp)
        val next = 100L * (n + 1) * (n + 1)
        return mapOf(
            "level" to n, "title" to "Lv$n", "level_total_exp" to next,
            "level_upgrade_exp" to (next - exp).coerceAtLeast(0), "next_level" to n + 1, "now_level_exp" to 100L * n * n
        )
    }

    fun charmLevel(u: User) = Store.level(u.incomeTotal)
    fun richLevel(u: User) = Store.level(u.costTotal)

    /** TFSimpleUser: the snake-case user of the newer API. */
    fun tfUser(u: User): Map<String, Any?> = mapOf(
        "id" to u.id, "nickname" to u.nickname, "avatar" to u.avatar, "pic" to u.avatar, "sex" to u.sex,
        "age" to u.age, "birthday" to u.birthday, "identity" to u.identity, "level" to level(u.costTotal),
        "charm_level" to level(u.incomeTotal), "pay_level" to richLevel(u), "pretty_no" to u.prettyNo,
        "address" to mapOf("province" to u.city, "city" to u.city, "area" to ""), "time" to Store.time(u.createdAt),
        "sign" to u.sign, "room_ids" to u.roomIds, "switch_data" to u.switches,
        "avatar_frame_id" to u.avatarFrameId, "speak_frame_id" to u.speakFrameId
    )

    /** TFCurrentUserData: the logged-in user's own record, with tokens, money and verification. */
    fun tfCurrent(u: User): Map<String, Any?> = tfUser(u) + mapOf(
        "mobile" to u.phone, "exp" to u.costTotal,
        "rong_cloud_data" to mapOf("token" to Store.imToken(u)),
        "certify_data" to if (u.nameAuth) mapOf("name" to u.certifyName, "id_card" to u.certifyIdCard,
            "face_certify" to u.realPersonAuth, "time" to Store.now()) else null,
        "qq_user_data" to u.qqOpenId?.let { mapOf("open_id" to it, "union_id" to it, "nickname" to u.nickname) },
        "wx_user_data" to u.wxOpenId?.let { mapOf("open_id" to it, "union_id" to it, "nickname" to u.nickname) },
        "guild_info" to u.guildId?.let { mapOf("id" to it, "owner_user_id" to it, "type" to "NORMAL", "time" to Store.now()) },
        "finance" to finance(u)
    )

    fun finance(u: User) = mapOf(
        "balance" to u.coins, "cost_total" to u.costTotal, "charge_total" to u.chargeTotal,
        "income" to u.integral, "income_total" to u.incomeTotal, "shallot" to u.integral
    )

    /** UserVisitInfo and its kin: the camel-case user of the older API, as the viewer sees them. */
    fun visit(u: User, viewer: User?): Map<String, Any?> {
        val v = viewer?.id ?: 0L
        val intimate = if (v > 0) Store.intimacy(v, u.id) else 0L
        return mapOf(
            "userId" to u.id, "onlineStatus" to if (u.online) "ON_LINE" else "OFF_LINE", "inactive" to !u.online,
            "nickName" to u.nickname, "pic" to u.avatar, "photos" to u.photos, "voiceSignature" to u.voiceSignature,
            "voiceSignatureTime" to u.voiceSignatureTime, "sex" to u.sexName, "age" to u.age, "height" to u.height,
            "city" to u.city, "hometown" to u.city, "wish" to u.wish, "intimateVal" to intimate,
            "intimateLevel" to intimacyLevel(intimate), "intimacyLevel" to intimacyLevel(intimate), "hasAuth" to u.realPersonAuth,
            "hasNameAuth" to u.nameAuth, "hasFollow" to (v > 0 && Store.follows(v, u.id)), "charmLevel" to charmLevel(u),
            "coinLevel" to richLevel(u), "richLevel" to richLevel(u), "hasVip" to u.vip, "buttonType" to if ((v to u.id) in Social.greeted) 1 else 2,
            "meHasBlackHe" to (v > 0 && Store.blocked(v, u.id)), "heHasBlackMe" to (v > 0 && Store.blocked(u.id, v)),
            "creditScoreDesc" to "信用分${u.creditScore}", "role" to role(u), "blindDateRoomId" to Rooms.matchmakingRoomOf(u.id),
            "isNewUser" to (System.currentTimeMillis() - u.createdAt < 7 * 24 * 3600_000L), "crbtUrl" to u.crbtUrl,
            "crbtFragmentUrl" to u.crbtUrl, "hasChoicenessFemale" to false, "birthday" to u.birthday
        )
    }

    /** OtherUserInfo: a user wrapped with the viewer's relation and, in a room, their role there. */
    fun other(u: User, viewer: User?, identity: String? = null, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> =
        mapOf(
            "user" to tfUser(u), "follow" to (viewer != null && Store.follows(viewer.id, u.id)),
            "identity" to identity
        ) + extra

    fun role(u: User): Int = 1 or (if (u.vip) 2 else 0) or (if (Rooms.isMatchmaker(u.id)) 4 else 0)

    /** Intimacy level n needs 100·n² points (0..10). */
    fun intimacyLevel(value: Long): Int {
        var n = 0
        while (n < 10 && 100L * (n + 1) * (n + 1) <= value) n++
        return n
    }
}
