/*
 * /_stub/ endpoints of the backend stand-in: ways to act as another user while the app runs as the
 * logged-in one ("me" below is the user who logged in last; "from" defaults to the first seeded
 * user). GET or POST, parameters in the query or a JSON body:
 *   users                                  the users, with ids, names and balances
 *   sms-code?phone=                        the last SMS code sent to the phone
 *   as/<userId>/api/v1/<method>            any main-API method, called as that user
 *   message?from=&to=&text=[&group=]       a private text message (IM), or one in a group such as TF:CSS:<id>
 *     [&type=&content=]                    or a message of another type (its MessageTag name) with the JSON that
 *                                          it decodes ({url} in it stands for this stand-in's address; in a
 *                                          query # is written %23), e.g.
 *                                          type=VIP:LinkMsg&content={"content":{"linkName":"开通会员","linkUrl":"{url}h5/app/mine/vip"}}
 *                                          type=custom-message-with-sender (or custom-message)&content={"title":"..",
 *                                            "items":[{"text":".."}],"href":"#user_homepage#1000001"}   (JumpUtil's links)
 *                                          type=TF:SystemTipMsg&content={"items":[{"content":".."},{"content":"..",
 *                                            "jumpType":"url","jumpPage":"{url}h5/..."}]}
 *                                          type=RC:HQVCMsg&content={"duration":3}[&text=]   a voice clip: its file, silence of
 *                                            that length, is stored here; text= is what is said in it (voiceToText's answer)
 *                                          from=2339, the system account (TF:2339), sends the system conversation's
 *                                            notices: type=TF:SystemInformMsg&content={"title":"..","txt":"..",
 *                                            "jumpType":"url","jumpPage":"{url}h5/..."}
 *   call?from=&to=&category=AUDIO|VIDEO    from calls me (or to)
 *   call-accept|call-decline|call-hangup?callId=   the other side of a call answers or hangs up
 *   join-room?userId=&roomId=              enters a live, matchmaking or party room (and its RTC room)
 *   room-chat?userId=&roomId=&text=        says something in a live, matchmaking or party room
 *   apply-seat?userId=&roomId=&index=      applies for a matchmaking seat
 *   gift?from=&to=&giftId=&count=&roomId=  sends a gift (in the live room when roomId is given)
 *   pk-answer?roomId=&agree=true|false     the invited streamer answers a PK invitation
 *   release?version=&force=true|false      publishes a new app version (an APK in the file store)
 *   credit?userId=&delta=&reason=          the service team changes my credit score (a notice tells me)
 *   credit-level?userId=                   the service team tells me my credit level
 *   ban?userId=&type=&reason=&explain=&funcs=a,b&minutes=   the service team bans a user (me) for a while
 *                                          (funcs 登录: from logging in; each call of theirs then answers 907)
 */
package com.garrenex.backend

import io.rong.imlib.ImCloud
import io.rong.imlib.model.Conversation
import okhttp3.mockwebserver.MockResponse

object StubEndpoints {
    private fun bot(c: Call, name: String): User =
        c.long(name)?.let { Store.users[it] ?: fail("用户不存在") } ?: Store.users[Store.bots.first()]!!

    private fun me(c: Call, name: String): User =
        c.long(name)?.let { Store.users[it] ?: fail("用户不存在") } ?: Store.users[Store.lastLogin] ?: fail("还没有用户登录")

    /** <userId>/api/v1/<method>: the method called with a session of that user. */
    fun actAs(c: Call, path: String): MockResponse {
        val user = Store.users[path.substringBefore('/').toLongOrNull()] ?: fail("用户不存在")
        val session = Store.sessions.values.firstOrNull { it.userId == user.id && it.expiresAt > System.currentTimeMillis() }
            ?: Store.newSession(user)
        return Router.api(Call(c.request, session.token), "/" + path.substringAfter('/'))
    }

    fun handle(c: Call, path: String): Map<String, Any?> {
        when (path) {
            "users" -> return mapOf("me" to Store.lastLogin, "users" to Store.users.values.map {
                mapOf("id" to it.id, "nickname" to it.nickname, "sex" to it.sex, "coins" to it.coins, "phone" to it.phone,
                    "rooms" to it.roomIds, "bot" to (it.id in Store.bots))
            })
            "sms-code" -> return mapOf("code" to Accounts.lastSmsCode[c.str("phone")])
            "message" -> {
                // the system account is no user: its notices carry no sender's info
                val fromId = c.long("from")?.takeIf { it == Social.SYSTEM } ?: bot(c, "from").id
                val from = Store.users[fromId]
                val type = c.str("type") ?: "RC:TxtMsg"
                // {url} in the content stands for this stand-in's address (its H5 pages lie under {url}h5/).
                val given = ((c.body["content"] as? Map<*, *>)?.let { Router.gson.toJson(it) } ?: c.str("content"))
                    ?.replace("{url}", BackendServer.url)?.let { Router.gson.fromJson(it, Map::class.java) }
                // A voice clip without a file gets one, of its duration (2 bytes a millisecond), with the words said in it.
                val clip = if (type == "RC:HQVCMsg" && given?.get("remoteUrl") == null)
                    Files.store("voice", "aac", ByteArray(2000 * ((given?.get("duration") as? Number)?.toInt() ?: 1)))
                        .also { url -> c.str("text")?.let { Settings.spoken[url] = it } } else null
                // The sender's user info travels with the message, as the app's own messages carry it.
                val content = (from?.let { mapOf("user" to mapOf("id" to Im.imId(it.id), "name" to it.nickname, "portrait" to it.avatar)) } ?: emptyMap()) +
                    (given?.mapKeys { it.key.toString() } ?: mapOf("content" to (c.str("text") ?: "你好"))) +
                    (clip?.let { mapOf("remoteUrl" to it) } ?: emptyMap())
                val group = c.str("group")
                if (group != null) {
                    ImCloud.joinGroup(group, Im.imId(fromId))
                    ImCloud.sendAs(Im.imId(fromId), Conversation.ConversationType.GROUP, group, type, Router.gson.toJson(content))
                } else Im.privateMessage(fromId, me(c, "to").id, type, content)
            }
            "call" -> {
                val call = Calls.launch(bot(c, "from"), me(c, "to"), c.str("category") ?: "VIDEO", "INITIATIVE_LAUNCH")
                return mapOf("callId" to call.id)
            }
            "call-accept", "call-decline", "call-hangup" -> {
                val call = Calls.calls[c.str("callId")] ?: Calls.calls.values.lastOrNull { it.live } ?: fail("通话不存在")
                // The side that acts is the one the app's user is not.
                val actor = Store.users[if (call.callee == Store.lastLogin) call.caller else call.callee]!!
                when (path) {
                    "call-accept" -> Calls.accept(actor, call)
                    "call-decline" -> Calls.end(call, actor.id, "REFUSE", "对方拒绝了你的通话")
                    else -> Calls.end(call, actor.id, if (call.status == "TALKING") "FINISHED" else "CANCEL")
                }
                if (path == "call-accept") Rtc.publish(call.id, actor, "s_${actor.id}_${call.id}")
                return mapOf("callId" to call.id, "status" to call.status)
            }
            "join-room" -> {
                val u = bot(c, "userId")
                val id = c.str("roomId") ?: fail("参数错误")
                Rooms.live[id.toLongOrNull()]?.let { it.heartbeats[u.id] = System.currentTimeMillis(); Rtc.join(id, u) }
                Rooms.matchmaking[id]?.let {
                    actAs(c, "${u.id}/api/v1/live-room-join")
                    Rtc.join(it.zegoRoomId, u)
                    ImCloud.joinChatRoomAs(it.chatroomId, Im.imId(u.id))
                }
                Party.rooms[id.toLongOrNull()]?.let { it.heartbeats[u.id] = System.currentTimeMillis(); Rtc.join(id, u) }
            }
            "room-chat" -> {
                val u = bot(c, "userId")
                val id = c.long("roomId") ?: fail("参数错误")
                val text = c.str("text") ?: "大家好"
                Party.rooms[id]?.let { Party.chat(it, u, text, emptyMap()) }
                    ?: Rooms.live[id]?.let { Rooms.liveChat(it, u, text, emptyMap()) }
                    // in a matchmaking room, a chat-room text with the sender and their tags, as the app sends it
                    ?: Rooms.matchmaking[id.toString()]?.let { Im.chatroomMessage(it.chatroomId, u.id, "RC:TxtMsg", mapOf("content" to text,
                        "user" to mapOf("id" to Im.imId(u.id), "name" to u.nickname, "portrait" to u.avatar,
                            "extra" to Router.gson.toJson(mapOf("userInfo" to Rooms.viewer(it, u, null)))))) } ?: fail("房间不存在")
            }
            "apply-seat" -> return parseJsonObject(actAs(c, "${bot(c, "userId").id}/api/v1/matchmaking-room-apply-seat").getBody()!!.readUtf8())
            "gift" -> {
                val from = bot(c, "from")
                val to = me(c, "to")
                val gift = Commerce.gifts[c.long("giftId") ?: 1] ?: fail("礼物不存在")
                val count = c.long("count") ?: 1
                val room = c.long("roomId")?.let { Rooms.live[it] }
                Commerce.give(from, listOf(to.id), gift, count, false)
                if (room != null) {
                    room.contribution[from.id] = (room.contribution[from.id] ?: 0) + gift.price * count
                    SocketIo.toRoom(room.id, mapOf("action" to "gift.notify", "data" to mapOf("target" to "SINGLE_USER",
                        "from" to Shapes.tfUser(from), "to" to Shapes.tfUser(to), "gift" to Commerce.giftJson(gift), "count" to count, "room_id" to room.id)))
                } else {
                    Im.privateMessage(from.id, to.id, "TF:GiftMsg", mapOf("giftId" to gift.id, "giftName" to gift.name, "giftCount" to count,
                        "giftImg" to Commerce.giftJson(gift)["pic_url"], "toUser" to mapOf("id" to to.id, "nickName" to to.nickname, "pic" to to.avatar)))
                }
            }
            "pk-answer" -> {
                val roomId = c.long("roomId") ?: fail("参数错误")
                val play = Pk.plays.values.lastOrNull { roomId in it.rooms && it.state == "WAIT" } ?: fail("没有待回应的邀请")
                Pk.answer(play, roomId, c.bool("agree") != false)
                return Pk.status(play, null)
            }
            "release" -> {
                val version = c.str("version") ?: "9.9.9"
                val apk = Files.store("apk", "apk", "garrenex $version".toByteArray())
                Settings.release = mapOf("package_id" to "com.garrenex.android", "force_update" to (c.bool("force") == true),
                    "version" to version, "update_log" to "修复已知问题", "update_url" to apk, "md5" to "")
            }
            "credit" -> Social.changeCredit(me(c, "userId"), c.int("delta") ?: -10, c.str("reason") ?: "违规发言")
            "credit-level" -> Social.releaseCredit(me(c, "userId"))
            "ban" -> {
                val u = me(c, "userId")
                val now = System.currentTimeMillis()
                Social.bans.add(u.id to mapOf("type" to (c.str("type") ?: "禁言"), "reason" to (c.str("reason") ?: "违规发言"),
                    "explain" to (c.str("explain") ?: "发布违规内容"), "limit_funcs" to (c.str("funcs") ?: "私聊").split(','),
                    "timestamp" to now, "banned_end_time" to now + (c.long("minutes") ?: 60) * 60_000))
            }
            else -> throw ApiError(404, "no such stub: $path", 404)
        }
        return mapOf("ok" to true)
    }
}
