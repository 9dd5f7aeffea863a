/*
 * One-to-one calls for the backend stand-in: launch (the callee hears an INVITE push), the "call
 * me" invitation card, accept (the caller is told to publish, PUSH_STREAM) or decline, hang up
 * (EXIT while ringing, END once talking), a 60 s ring timeout, the per-minute charge of the callee's
 * price against the caller's balance (BALANCE_NOT_ENOUGH when one more minute cannot be paid, END
 * when none can), call records, prices and their charm-level limits, the video-match wall and the
 * quick ("pretty") match. Pushes travel as the IM message TF:CallPushMessage through Im.
 */
package com.garrenex.backend

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class CallSession(val id: String, val caller: Long, val callee: Long, val category: String, val price: Long, val type: String) {
    var status = "CALLING"          // CALLING, TALKING, CANCEL, REFUSE, TIMEOUT, FINISHED (talked)
    val created = System.currentTimeMillis()
    var acceptedAt = 0L
    var endedAt = 0L
    var minutesPaid = 0L
    var payId = 0L
    val deletedBy = mutableSetOf<Long>()
    val live get() = status == "CALLING" || status == "TALKING"
}

object Calls {
    val calls = linkedMapOf<String, CallSession>()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "backend-calls").apply { isDaemon = true } }
    /** A minute of talk in milliseconds; tests may shorten it. */
    @JvmStatic var minuteMillis = 60_000L

    init {
        timer.scheduleAtFixedRate({ synchronized(Store) { tick() } }, 1, 1, TimeUnit.SECONDS)
    }

    private val prices = listOf(0 to 1, 20 to 1, 40 to 3, 60 to 5, 80 to 8, 100 to 10)

    fun busy(userId: Long) = calls.values.any { it.live && (it.caller == userId || it.callee == userId) }

    private fun push(from: Long, to: Long, type: String, body: Map<String, Any?>) =
        Im.privateMessage(from, to, "TF:CallPushMessage", mapOf("msgType" to type, "bodyStr" to Router.gson.toJson(body),
            "replay" to false, "replayId" to ""))

    private fun callUser(u: User, viewer: User?) = Shapes.visit(u, viewer) + mapOf("userID" to u.id, "userName" to u.nickname)

    fun launch(me: User, callee: User, category: String, type: String, source: String? = null): CallSession {
        if (me.id == callee.id) fail("不能呼叫自己")
        if (category != "AUDIO" && category != "VIDEO") fail("通话类型不正确")
        if (Store.blocked(callee.id, me.id)) fail("对方已将你拉黑")
        if (Store.blocked(me.id, callee.id)) fail("你已将对方拉黑")
        if (callee.callAccept[category] == false) fail("对方已关闭${if (category == "AUDIO") "语音" else "视频"}通话")
        if (busy(me.id)) fail("您正处于通话中，无法发起通话")
        if (busy(callee.id)) fail("对方忙线中，请稍后再试")
        val price = (callee.callPrice[category] ?: 0).toLong()
        if (price > 0 && me.coins < price) throw ApiError(905, "余额不足，请先充值")
        val call = CallSession("c" + System.currentTimeMillis() + Store.hex(2), me.id, callee.id, category, price, type)
        calls[call.id] = call
        push(me.id, callee.id, if (type == "PRETTY_MATCH") "PRETTY_MATCH_INVITE" else "INVITE", mapOf("callId" to call.id, "surplusTime" to surplus(me, price), "user" to callUser(me, callee),
            "category" to category, "unitIncomeMoney" to price / 20.0, "unitIncomeIntegral" to price / 2, "free" to (price == 0L),
            "extra" to Router.gson.toJson(mapOf("source" to source))))
        return call
    }

    /** Seconds of talk the caller's balance pays for. */
    private fun surplus(u: User, price: Long) = if (price == 0L) 3600L else u.coins / price * 60

    fun accept(me: User, call: CallSession): Map<String, Any?> {
        if (call.callee != me.id) fail("通话不存在")
        if (call.status != "CALLING") fail("通话已结束")
        call.status = "TALKING"
        call.acceptedAt = System.currentTimeMillis()
        call.payId = call.caller
        charge(call)
        val caller = Store.users[call.caller]!!
        push(call.callee, call.caller, "PUSH_STREAM", mapOf("callId" to call.id, "payId" to call.payId,
            "streamId" to "s_${call.caller}_${call.id}", "surplusTime" to surplus(caller, call.price)))
        return mapOf("payId" to call.payId, "callId" to call.id, "streamId" to "s_${me.id}_${call.id}",
            "surplusTime" to surplus(caller, call.price), "extra" to "")
    }

    /** Ends a call for [by] (0 = the server) and tells the other side. */
    fun end(call: CallSession, by: Long, status: String, text: String? = null) {
        if (!call.live) return
        val talking = call.status == "TALKING"
        call.status = status
        call.endedAt = System.currentTimeMillis()
        if (!talking) {
            if (by != call.callee) push(call.caller, call.callee, "EXIT", mapOf("callId" to call.id, "status" to status, "text" to (text ?: "对方已取消通话")))
            if (by != call.caller) push(call.callee, call.caller, "END", mapOf("callId" to call.id, "userId" to by, "endType" to status, "text" to text))
        } else {
            val targets = if (by == 0L) listOf(call.caller, call.callee) else listOf(if (by == call.caller) call.callee else call.caller)
            targets.forEach { push(if (it == call.caller) call.callee else call.caller, it, "END",
                mapOf("callId" to call.id, "userId" to by, "endType" to status, "text" to text)) }
        }
        val seconds = if (talking) (call.endedAt - call.acceptedAt) / 1000 else 0
        Im.privateMessage(call.caller, call.callee, "TF:CallRecordMessage", mapOf("status" to status, "callId" to call.id,
            "category" to call.category, "time" to seconds, "text" to recordText(status, seconds), "inviterId" to call.caller,
            "coinBalanceLack" to (text == "余额不足，通话已结束")))
    }

    private fun recordText(status: String, seconds: Long) = when (status) {
        "FINISHED" -> "通话时长 %02d:%02d".format(seconds / 60, seconds % 60)
        "REFUSE" -> "已拒绝"
        "TIMEOUT" -> "未接通"
        else -> "已取消"
    }

    /** Charges each started minute of talk: the caller pays the callee's price, the callee earns half. */
    private fun charge(call: CallSession) {
        val caller = Store.users[call.caller] ?: return
        val callee = Store.users[call.callee] ?: return
        if (call.price == 0L) return
        if (caller.coins < call.price) {
            end(call, 0, "FINISHED", "余额不足，通话已结束")
            return
        }
        val level = Shapes.richLevel(caller)
        caller.coins -= call.price
        caller.costTotal += call.price
        Settings.payLevel(caller, level)
        callee.integral += call.price / 2
        callee.incomeTotal += call.price
        Store.addIntimacy(caller.id, callee.id, call.price)
        call.minutesPaid++
        if (caller.coins < call.price) {
            push(call.callee, call.caller, "BALANCE_NOT_ENOUGH", mapOf("callId" to call.id, "payId" to call.payId,
                "balanceLackChargeMoney" to call.price, "surplusTime" to 60, "extra" to ""))
        }
    }

    private fun tick() {
        val now = System.currentTimeMillis()
        for (call in calls.values.toList()) {
            if (call.status == "CALLING" && now - call.created > 60_000) end(call, 0, "TIMEOUT", "无人接听，通话已取消")
            if (call.status == "TALKING" && (now - call.acceptedAt) / minuteMillis >= call.minutesPaid) charge(call)
        }
    }

    fun callConfig(u: User) = mapOf(
        "price" to listOf("AUDIO", "VIDEO").associateWith { cat ->
            val price = u.callPrice[cat] ?: 0
            mapOf("price" to price, "unitIncomeCny" to price / 20.0, "unitIncomeIntegral" to price / 2, "vipCoinReturn" to 0,
                "accept" to (u.callAccept[cat] ?: true))
        },
        "vipReturnCoinSpeeds" to mapOf("AUDIO" to "0", "VIDEO" to "0"),
        "pricesConfig" to listOf("AUDIO", "VIDEO").associateWith { cat ->
            prices.map { (p, level) -> mapOf("price" to (if (cat == "VIDEO") p * 2 else p), "charmLevel" to level) }
        }
    )

    private fun record(call: CallSession, me: User): Map<String, Any?> {
        val other = Store.users[if (call.caller == me.id) call.callee else call.caller]!!
        val seconds = if (call.acceptedAt > 0) ((if (call.endedAt > 0) call.endedAt else System.currentTimeMillis()) - call.acceptedAt) / 1000 else 0
        return mapOf("id" to call.id, "callId" to call.id, "category" to call.category, "status" to call.status,
            "createTime" to call.created, "time" to seconds, "outgoing" to (call.caller == me.id),
            "targetUser" to callUser(other, me), "user" to callUser(other, me))
    }

    fun register() {
        Api.on("launchCall") { c ->
            val me = c.me()
            val callee = c.userArg("inviteeId", "targetId", "userId")
            val call = launch(me, callee, c.str("category") ?: "VIDEO", c.str("callType") ?: "INITIATIVE_LAUNCH", c.str("source"))
            mapOf("data" to mapOf("callId" to call.id, "user" to callUser(callee, me), "category" to call.category,
                "surplusTime" to surplus(me, call.price), "free" to (call.price == 0L), "freeReason" to null, "extra" to ""))
        }
        Api.on("inviteCall") { c ->
            val me = c.me()
            val invitee = c.userArg("inviteeId", "targetId", "userId")
            if (Store.blocked(invitee.id, me.id)) fail("对方已将你拉黑")
            val category = c.str("category") ?: "VIDEO"
            Im.privateMessage(me.id, invitee.id, "TF:CallInviteLaunchImMessage", mapOf("user" to callUser(me, invitee),
                "category" to category, "surplusTime" to surplus(invitee, (me.callPrice[category] ?: 0).toLong()),
                "unitPrice" to (me.callPrice[category] ?: 0), "text" to "邀请你进行${if (category == "AUDIO") "语音" else "视频"}通话", "extra" to ""))
            null
        }
        Api.on("receiveInvite") { c ->
            val me = c.me()
            val call = calls[c.str("callId")] ?: fail("通话不存在")
            if (c.bool("receive") == true) mapOf("data" to accept(me, call).also {
                // A seeded caller, played by the stand-in, publishes its stream once answered
                if (call.caller in Store.bots) Rtc.publish(call.id, Store.users[call.caller]!!, "s_${call.caller}_${call.id}")
            }) else {
                if (call.callee != me.id) fail("通话不存在")
                end(call, me.id, "REFUSE", "对方拒绝了你的通话")
                mapOf("data" to mapOf("callId" to call.id))
            }
        }
        Api.on("endCall") { c ->
            val me = c.me()
            val call = calls[c.str("callId")] ?: fail("通话不存在")
            if (me.id != call.caller && me.id != call.callee) fail("通话不存在")
            end(call, me.id, if (call.status == "TALKING") "FINISHED" else "CANCEL")
            null
        }
        Api.on("checkCallStatus") { c ->
            val call = calls[c.str("roomId", "callId")] ?: fail("通话不存在")
            mapOf("data" to mapOf("status" to if (call.live) call.status else "CANCEL", "callId" to call.id))
        }
        Api.on("reportCallStatus", "callPushMessageReplay", "reportPrettyMatchInvite") { c -> c.me(); null }
        Api.on("systemLaunchCall") { c ->
            // After a man stays on a woman's page: she calls him, if she takes calls and is free.
            val me = c.me()
            val target = Store.users[c.long("userId", "targetId", "toUserId")] ?: return@on null
            if (target.sex == 2 && me.sex == 1 && !busy(target.id) && !busy(me.id)) launch(target, me, "VIDEO", "SYSTEM_LAUNCH", "USER_INFO_PAGE")
            null
        }
        Api.on("getCallRecordList") { c ->
            val me = c.me()
            val list = calls.values.filter { (it.caller == me.id || it.callee == me.id) && me.id !in it.deletedBy }.reversed().map { record(it, me) }
            mapOf("data" to page(list, c.int("page"), c.int("size", "pageSize")))
        }
        Api.on("deleteCallRecord") { c ->
            val me = c.me()
            (calls[c.str("callId", "id")] ?: fail("记录不存在")).deletedBy.add(me.id)
            null
        }
        Api.on("callCommonConfig") { c -> mapOf("data" to callConfig(c.me())) }
        Api.on("getUserCallPrice") { c -> mapOf("data" to callConfig(c.userArg("userId", "targetId", "id"))) }
        Api.on("updateCallConfig") { c ->
            val me = c.me()
            val charm = Shapes.charmLevel(me)
            val config = c.body["price"].asMap()
            for (cat in listOf("AUDIO", "VIDEO")) {
                val item = config[cat].asMap().takeIf { it.isNotEmpty() } ?: continue
                val price = item["price"].asLong()?.toInt() ?: continue
                val need = prices.firstOrNull { (p, _) -> (if (cat == "VIDEO") p * 2 else p) == price }?.second ?: fail("价格不在可选范围")
                if (need > charm && price > (me.callPrice[cat] ?: 0)) fail("魅力等级不足")
                me.callPrice[cat] = price
                (item["accept"] as? Boolean)?.let { me.callAccept[cat] = it }
            }
            null
        }
        Api.on("getPublishCdbUrl") { c ->
            val stream = c.str("streamId") ?: fail("参数错误")
            mapOf("data" to mapOf("pushKey" to stream, "pushUrl" to BackendServer.url.replace("http", "rtmp") + "live/$stream"))
        }
        Api.on("videoMatchList") { c ->
            val me = c.me()
            val list = Store.users.values.filter { it.id != me.id && it.sex != me.sex && it.complete && !Store.blocked(it.id, me.id) }
            mapOf("data" to slice(list, c.int("page", "currentPage"), c.int("size", "pageSize")).map {
                Shapes.visit(it, me) + mapOf("callConfig" to mapOf("first" to callConfig(it)["price"].asMap()["VIDEO"],
                    "second" to callConfig(it)["price"].asMap()["AUDIO"]))
            })
        }
        Api.on("getPrettyMatchStatus") { c ->
            val me = c.me()
            val pending = calls.values.lastOrNull { it.type == "PRETTY_MATCH" && it.caller == me.id && it.live }
            mapOf("data" to mapOf("useFreeMatch" to 0, "dayTotalFreeMatch" to 3, "dayFreeMatch" to 3, "matchTimeout" to 30,
                "canGetFreeMatch" to true, "coolingTime" to 0, "hasPending" to (pending != null), "pickId" to pending?.id,
                "callTimeOut" to 30, "pickBill" to 0))
        }
        Api.on("getPrettyMatch") { c ->
            val me = c.me()
            val match = Store.users.values.firstOrNull { it.id != me.id && it.sex != me.sex && it.online && !busy(it.id) && it.complete }
                ?: fail("暂时没有匹配到合适的人，请稍后再试")
            val call = launch(match, me, "VIDEO", "PRETTY_MATCH")
            mapOf("data" to mapOf("callId" to call.id, "timeout" to 30))
        }
        Api.on("getPrettyMatchCancel") { c ->
            val me = c.me()
            calls.values.filter { it.type == "PRETTY_MATCH" && it.callee == me.id && it.status == "CALLING" }.forEach { end(it, me.id, "CANCEL") }
            null
        }
    }
}
