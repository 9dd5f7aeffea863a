/*
 * Money for the backend stand-in: the gift catalogue, the backpack, sending gifts in every scene
 * (private chat, call, live room, matchmaking room, party room) against the sender's balance, with
 * the receiver's income, levels, intimacy, gift wall and the notices each scene shows; props;
 * recharge items; pay orders (Alipay / WeChat) and VIP orders, which all stay unpaid, as no payment
 * can be made here; the pay API's test recharge refuses.
 */
package com.garrenex.backend

class Gift(val id: Long, val name: String, val price: Long, val showType: String)

class Order(val id: String, val userId: Long, val kind: String, val amount: Double, val detail: Map<String, Any?>) {
    var status = "UNPAID"
    val created = System.currentTimeMillis()
}

object Commerce {
    val gifts = linkedMapOf<Long, Gift>()
    val orders = linkedMapOf<String, Order>()
    var catalogTime = System.currentTimeMillis() / 1000

    init {
        listOf(
            Gift(1, "玫瑰", 1, "热门"), Gift(2, "棒棒糖", 5, "热门"), Gift(3, "爱心", 10, "热门"), Gift(4, "蛋糕", 52, "热门"),
            Gift(5, "跑车", 520, "豪华"), Gift(6, "城堡", 1314, "豪华"), Gift(7, "真爱戒指", 30, "真爱团")
        ).forEach { gifts[it.id] = it }
    }

    fun giftJson(g: Gift): Map<String, Any?> = mapOf(
        "id" to g.id, "name" to g.name, "desc" to "${g.name}，${g.price}钻石", "pic_url" to BackendServer.url + "files/seed/gift-${g.id}.png",
        "preview_url" to BackendServer.url + "files/seed/gift-${g.id}.png", "price" to g.price, "original_price" to g.price,
        "type" to "NORMAL", "bonus" to 0, "show_type" to g.showType, "sale" to true, "enable" to true
    )

    fun bagJson(u: User) = mapOf("items" to u.bag.filter { it.value > 0 }.mapNotNull { (id, count) ->
        gifts[id]?.let { mapOf("gift" to giftJson(it), "count" to count, "expire_time" to null) }
    })

    /**
     * Moves the gift's price from the sender (or takes it from their backpack) to the receivers: half
     * of the coins become the receiver's income points; levels, intimacy and the gift wall follow.
     */
    fun give(from: User, toIds: List<Long>, gift: Gift, count: Long, bag: Boolean) {
        val receivers = toIds.distinct().mapNotNull { Store.users[it] }.filter { it.id != from.id }
        if (receivers.isEmpty()) fail("请选择赠送对象")
        if (count <= 0) fail("数量不正确")
        // A low social credit score limits gifts (code 910, with the limit notice)
        if (from.creditScore < 60) throw ApiError(910, "信用分低功能被限制", extra = mapOf("errorData" to mapOf("type" to "0",
            "title" to "功能被限制", "reason" to "你的社交信用分为${from.creditScore}，低于60分暂时无法送礼")))
        receivers.firstOrNull { Store.blocked(it.id, from.id) }?.let { fail("对方已将你拉黑") }
        val total = gift.price * count * receivers.size
        val level = Shapes.richLevel(from)
        if (bag) {
            val have = from.bag[gift.id] ?: 0
            if (have < count * receivers.size) throw ApiError(1122, "背包礼物不足")
            from.bag[gift.id] = have - count * receivers.size
        } else {
            if (from.coins < total) throw ApiError(905, "钻石余额不足")
            from.coins -= total
            from.costTotal += total
            Settings.payLevel(from, level)
        }
        for (r in receivers) {
            val value = gift.price * count
            r.integral += value / 2
            r.incomeTotal += value
            r.giftWall[gift.id] = (r.giftWall[gift.id] ?: 0) + count
            val before = Shapes.intimacyLevel(Store.intimacy(from.id, r.id))
            Store.addIntimacy(from.id, r.id, value)
            val after = Shapes.intimacyLevel(Store.intimacy(from.id, r.id))
            if (after > before) Im.privateMessage(from.id, r.id, "TF:IntimateUpMessage", mapOf("newLevel" to after,
                "desc" to "亲密度升到${after}级", "currIntimateVal" to Store.intimacy(from.id, r.id)))
        }
    }

    private fun giftMessage(g: Gift, count: Long, from: User, to: User) = mapOf(
        "giftId" to g.id, "giftImg" to giftJson(g)["pic_url"], "giftName" to g.name, "giftCount" to count,
        "content" to "送出${g.name}x$count", "animationFormat" to "", "animationUrl" to "",
        "toUser" to mapOf("id" to to.id, "nickName" to to.nickname, "pic" to to.avatar),
        "sendUser" to mapOf("id" to from.id, "nickName" to from.nickname, "pic" to from.avatar)
    )

    /** sendGift in both forms: a SendGiftBody (IM, CALL, LIVE_ROOM) or the scalar form (ROOM and others). */
    private fun sendGift(c: Call): Map<String, Any?>? {
        val me = c.me()
        val giftId = c.long("giftId", "gift_id") ?: fail("礼物不存在")
        val gift = gifts[giftId] ?: fail("礼物不存在")
        val count = c.long("number", "count") ?: 1
        val to = c.body["toUserIdList"]?.asList()?.mapNotNull { it.asLong() }
            ?: c.str("toUserIds").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
        val scene = c.str("scene") ?: "IM"
        val bag = c.bool("backpack", "isBackpackGift") == true
        give(me, to, gift, count, bag)
        val extra = c.body["extra"].asMap()
        val receivers = to.distinct().mapNotNull { Store.users[it] }
        when (scene) {
            "ROOM" -> {
                val room = Rooms.live[c.long("roomId", "room_id")] ?: fail("房间不存在")
                val value = gift.price * count * receivers.size
                room.contribution[me.id] = (room.contribution[me.id] ?: 0) + value
                // A follower's gift to the streamer makes him a member of her fans team; the room hears it and reloads its info
                if (receivers.any { it.id == room.ownerId } && me.id !in room.fans && Store.follows(me.id, room.ownerId)) {
                    room.fans[me.id] = 0
                    SocketIo.toRoom(room.id, mapOf("action" to "user.join_fans", "data" to mapOf("fans_user_id" to me.id)))
                }
                room.fans[me.id]?.let { room.fans[me.id] = it + value }
                Pk.gift(room.id, value)
                receivers.forEach {
                    SocketIo.toRoom(room.id, mapOf("action" to "gift.notify", "data" to mapOf("target" to (c.str("target") ?: "SINGLE_USER"),
                        "from" to Shapes.tfCurrent(me) - "rong_cloud_data" - "finance", "to" to Shapes.tfUser(it), "gift" to giftJson(gift),
                        "count" to count, "room_id" to room.id)))
                }
            }
            "LIVE_ROOM" -> {
                val roomId = (extra["roomId"] ?: c.str("roomId"))?.toString()?.let { if (it.endsWith(".0")) it.dropLast(2) else it }
                val room = roomId?.let { Rooms.matchmaking[it] }
                Rooms.matchmakingGift(roomId ?: "", me.id, gift.price * count * receivers.size)
                receivers.forEach {
                    val msg = giftMessage(gift, count, me, it) + mapOf("id" to Store.newId("g"))
                    if (room != null) {
                        Im.chatroomMessage(room.chatroomId, me.id, "TF:GiftXxlMsg", msg)
                        AppSocket.send(room.viewers.keys + room.ownerId, "LIVE_ROOM_SEND_GIFT_PD", mapOf("roomId" to room.id,
                            "sendUser" to Shapes.visit(me, null), "toUser" to Shapes.visit(it, null), "giftId" to gift.id,
                            "giftName" to gift.name, "giftCount" to count, "giftImg" to giftJson(gift)["pic_url"]))
                    }
                }
            }
            else -> receivers.forEach { Im.privateMessage(me.id, it.id, "TF:GiftMsg", giftMessage(gift, count, me, it)) }
        }
        return null
    }

    fun register() {
        Api.on("giftLastModify") { _ -> mapOf("timestamp" to catalogTime) }
        Api.on("giftAll") { _ -> mapOf("items" to gifts.values.map { giftJson(it) }) }
        Api.on("giftBags") { c -> bagJson(c.me()) }
        Api.on("sendGift") { c -> sendGift(c) }
        Api.on("getGiftWall") { c ->
            val u = c.userArg("userId", "targetUserId", "id")
            val lit = c.bool("lit", "light", "isLight", "type") != false
            mapOf("items" to gifts.values.filter { (u.giftWall[it.id] != null) == lit }.map {
                mapOf("gift" to giftJson(it), "count" to (u.giftWall[it.id] ?: 0), "price_group" to if (it.price >= 500) 2 else 1)
            })
        }
        Api.on("getPropsLastModify") { _ -> mapOf("timestamp" to catalogTime) }
        Api.on("getPropsAllList") { _ ->
            mapOf("items" to listOf(
                mapOf("id" to 1, "name" to "星光头像框", "type" to "AVATAR_FRAME", "pic_url" to BackendServer.url + "files/seed/frame-1.png",
                    "resources" to emptyMap<String, Any>(), "price" to 100, "enable" to true),
                mapOf("id" to 2, "name" to "粉色气泡", "type" to "SPEAK_FRAME", "pic_url" to BackendServer.url + "files/seed/bubble-2.png",
                    "resources" to emptyMap<String, Any>(), "price" to 100, "enable" to true)
            ))
        }
        Api.on("getUserPropInfo") { c ->
            val me = c.me()
            mapOf("data" to mapOf("freeCall" to if (me.vip) 1 else 0, "chatCard" to 0, "chatUpCard" to 0))
        }
        Api.on("getRechargeList") { _ ->
            mapOf("data" to listOf(6, 30, 68, 128, 328, 648).mapIndexed { i, cny ->
                mapOf("id" to "r$cny", "coin" to cny * 10, "ratio" to 10, "cny" to cny.toDouble(), "title" to "${cny * 10}钻石",
                    "subTitle" to "${cny * 10}钻石", "sort" to i, "productId" to "coin_$cny", "start" to (i == 1))
            })
        }
        Api.on("getNewUserLimitPackageInfo") { c ->
            val me = c.me()
            val left = me.createdAt + 24 * 3600_000L - System.currentTimeMillis()
            mapOf("data" to mapOf("show" to (left > 0 && me.chargeTotal == 0L), "showSurplusTime" to left.coerceAtLeast(0) / 1000,
                "price" to 6.0, "reducePrice" to 30.0, "showImg" to BackendServer.url + "files/seed/package.png"))
        }
        Api.on("vipConfig") { c ->
            c.me()
            fun plan(days: Int, price: Double, origin: Int) = mapOf(
                "NOT_RENEW" to mapOf("day" to days, "dayUnit" to price / days, "payPrice" to price, "originPrice" to origin,
                    "discountPrice" to (origin - price).toInt(), "productId" to "vip_$days"),
                "RENEW" to mapOf("day" to days, "dayUnit" to (price - 2) / days, "payPrice" to price - 2, "originPrice" to origin,
                    "discountPrice" to (origin - price + 2).toInt(), "productId" to "vip_renew_$days"))
            mapOf("data" to mapOf("buys" to mapOf("WEEK" to plan(7, 18.0, 30), "MONTH" to plan(30, 58.0, 98)),
                "activeRenewTimes" to mapOf("WEEK" to false, "MONTH" to false), "hasOpenRenew" to false, "hasDefaultSelectRenew" to false))
        }
        Api.on("vipBuySigned") { c ->
            val me = c.me()
            val o = order(me, "VIP_SIGN", if (c.str("timeType") == "MONTH") 56.0 else 16.0, c.body)
            // The returned Alipay order string has no sign or sign_type parameter, which the
            // Alipay SDK needs before it will pay, so this order cannot be paid and stays UNPAID.
            mapOf("data" to mapOf("body" to "alipay_sdk=stand-in&out_trade_no=${o.id}&total_amount=${o.amount}"))
        }
        // VIP and new-user package orders: created unpaid, with the payload the chosen pay SDK takes
        fun buyOrder(c: Call, kind: String, amount: Double): Map<String, Any?> {
            val o = order(c.me(), kind, amount, c.body)
            // Here "sign" and "nonceStr" are random hex strings and "partnerId" is fixed, so
            // WeChat Pay cannot verify the payload and the payment cannot complete.
            val wx = if (c.str("payType") == "WEI_XIN_PAY") mapOf("appid" to c.str("appId"), "partnerId" to "stand-in",
                "prepayId" to o.id, "packageVal" to "Sign=WXPay", "nonceStr" to Store.hex(8),
                "timestamp" to (o.created / 1000).toString(), "sign" to Store.hex(16)) else null
            return mapOf("data" to mapOf("productId" to kind.lowercase(), "outTradeNo" to o.id, "weiXinPayment" to wx,
                "aliBody" to if (wx == null) "app_id=${c.str("appId")}&out_trade_no=${o.id}&total_amount=$amount" else null))
        }
        Api.on("vipOrderBuy") { c -> buyOrder(c, "VIP_" + (c.str("timeType") ?: "WEEK"), if (c.str("timeType") == "MONTH") 58.0 else 18.0) }
        Api.on("vipOrderSignBuy") { c -> buyOrder(c, "VIP_SIGN_" + (c.str("timeType") ?: "WEEK"), if (c.str("timeType") == "MONTH") 56.0 else 16.0) }
        Api.on("newUserTimeLimitOrderBuy") { c -> buyOrder(c, "NEW_USER_PACKAGE", 6.0) }
        Api.on("getUserInvite") { c ->
            val me = c.me()
            val invited = Store.users.values.count { it.invitedBy == me.inviteCode }
            mapOf("invite_code" to me.inviteCode, "charge_reward_ratio" to 0.1, "receive_gift_reward_ratio" to 0.05,
                "invite_user_count" to invited, "reward_total_amount" to 0, "reward_income_total_amount" to 0)
        }
    }

    fun order(u: User, kind: String, amount: Double, detail: Map<String, Any?>): Order =
        Order("T" + System.currentTimeMillis() + Store.hex(3), u.id, kind, amount, detail).also { orders[it.id] = it }

    /** The pay API under pay/: orders are created and left unpaid; the test recharge refuses. */
    fun pay(c: Call, path: String): Map<String, Any?> {
        val me = c.me()
        val amount = c.str("amount")?.toDoubleOrNull() ?: fail("充值参数不对")
        if (amount <= 0) fail("充值参数不对")
        val rid = c.str("rid")?.toLongOrNull() ?: me.id
        Store.users[rid] ?: fail("充值账号不存在")
        return when {
            path.startsWith("/api/v1/alipay/orders/") -> {
                val o = order(me, "ALI_PAY", amount, c.body)
                // As in vipBuySigned, this Alipay order string carries no sign or sign_type, so
                // the Alipay SDK cannot pay it.
                mapOf("code" to 0, "message" to "ok", "trade_id" to o.id,
                    "body" to "app_id=${path.split('/')[5]}&out_trade_no=${o.id}&total_amount=$amount&subject=${c.str("subject").orEmpty()}")
            }
            path.startsWith("/api/v1/weixin/orders/") -> {
                val o = order(me, "WEI_XIN_PAY", amount, c.body)
                // The "sign" is random hex rather than a signature WeChat Pay can check, so no
                // payment can follow from this order.
                mapOf("code" to 0, "message" to "ok", "appid" to path.split('/')[5], "noncestr" to Store.hex(8),
                    "package" to "Sign=WXPay", "partnerid" to "stand-in", "prepayid" to o.id, "sign" to Store.hex(16),
                    "timestamp" to (o.created / 1000).toString())
            }
            else -> throw ApiError(403, "测试充值不可用", 403)
        }
    }
}
