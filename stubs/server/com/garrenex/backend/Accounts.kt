/*
 * Accounts for the backend stand-in: SMS codes (written to stdout as "[backend] SMS code for
 * <phone>: <code>"), phone / QQ / WeChat login with phone binding, access and refresh tokens, the
 * IM token, the user's own record and profile edits, other users' pages, follows, fans, friends,
 * the blacklist and visits.
 */
package com.garrenex.backend

object Accounts {
    /** The last code sent to each phone, for /_stub/sms-code and the launcher's steps. */
    val lastSmsCode = HashMap<String, String>()

    fun register() {
        Api.on("getSmsCode") { c ->
            val phone = c.str("phone", "mobile") ?: fail("请输入手机号")
            if (!Regex("1\\d{10}").matches(phone)) fail("手机号格式不正确")
            val code = (1000 + Store.random.nextInt(9000)).toString()
            Store.smsCodes[phone] = code to System.currentTimeMillis() + 10 * 60_000
            lastSmsCode[phone] = code
            BackendServer.log("SMS code for $phone: $code")
            null
        }
        Api.on("phoneLogin") { c ->
            val phone = checkCode(c.str("mobile", "phone"), c.str("verifyCode", "code", "smsCode"))
            val user = Store.users.values.firstOrNull { it.phone == phone } ?: Store.newUser().also {
                it.phone = phone
                it.invitedBy = c.str("inviteCode", "invite_code")
            }
            login(user)
        }
        Api.on("qqLogin") { c -> thirdPartyLogin(c, qq = true) }
        Api.on("wxLogin") { c -> thirdPartyLogin(c, qq = false) }
        Api.on("bindPhoneForQQLogin") { c -> bindPhoneLogin(c, qq = true) }
        Api.on("bindPhoneForWeixinLogin") { c -> bindPhoneLogin(c, qq = false) }
        Api.on("bindMobile") { c ->
            val me = c.me()
            val phone = checkCode(c.str("mobile"), c.str("verifyCode"))
            if (Store.users.values.any { it !== me && it.phone == phone }) fail("该手机号已绑定其他账号")
            me.phone = phone
            null
        }
        Api.on("login") { c ->
            // LoginRequestData: type SMS / QQ / WECHAT / GEETEST with its form.
            val user = when (c.str("type")) {
                "SMS" -> {
                    val form = c.body["smsLoginForm"].asMap()
                    val phone = checkCode(form["phoneNumber"]?.toString(), form["smsCode"]?.toString())
                    Store.users.values.firstOrNull { it.phone == phone } ?: Store.newUser().also { it.phone = phone }
                }
                "QQ" -> Store.users.values.firstOrNull { it.qqOpenId == c.body["qqLoginForm"].asMap()["openId"] }
                "WECHAT" -> Store.users.values.firstOrNull { it.wxOpenId == c.body["weChatLoginForm"].asMap()["accessToken"] }
                else -> fail("一键登录不可用，请使用手机号登录")
            } ?: throw ApiError(1288, "请先绑定手机号")
            val session = Store.newSession(user)
            user.deleteRequestedAt = 0
            mapOf("data" to mapOf(
                "id" to user.id, "nickName" to user.nickname, "pic" to user.avatar, "accessToken" to session.token,
                "rongCloudToken" to Store.imToken(user), "userDataStatus" to if (user.complete) "COMPLETE" else "INCOMPLETE",
                "isRegister" to !user.complete, "needRealAuth" to false
            ))
        }
        Api.on("refreshToken") { c ->
            val old = Store.refreshTokens.remove(c.str("refreshToken", "refresh_token", "token"))
                ?: throw ApiError(401, "请重新登录", 401)
            Store.sessions.remove(old.token)
            val user = Store.users[old.userId] ?: throw ApiError(401, "请重新登录", 401)
            login(user)
        }
        Api.on("getRongYunToken") { c -> mapOf("token" to Store.imToken(c.me())) }
        Api.on("getUserInfo") { c -> Shapes.tfCurrent(c.me()) }
        Api.on("getCurrentUserInfo") { c -> mapOf("data" to currentUserData(c.me())) }
        Api.on("getSimpleUsersInfo") { c ->
            val ids = c.str("ids", "userIds", "s").orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
            mapOf("items" to ids.mapNotNull { Store.users[it] }.map { Shapes.tfUser(it) })
        }
        Api.on("getVisitUserInfo") { c ->
            val target = c.userArg("userId", "toUserId", "id")
            visited(c.user, target)
            mapOf("data" to Shapes.visit(target, c.user))
        }
        Api.on("getVisitUserState") { c ->
            val me = c.me()
            val visits = Store.visits.filter { it.second == me.id }
            val last = visits.lastOrNull()?.let { Store.users[it.first] }
            mapOf("data" to mapOf("count" to visits.map { it.first }.distinct().size, "lastUser" to last?.let { Shapes.visit(it, me) }))
        }
        Api.on("getUserHomePage") { c ->
            val me = c.me()
            val target = c.userArg("userId", "pickUserId", "id")
            visited(me, target)
            val room = target.roomIds.firstOrNull()?.let { Rooms.live[it] }?.takeIf { it.live }
            Shapes.other(target, me) + mapOf(
                "follow_count" to Store.following(target.id).size, "fans_count" to Store.followers(target.id).size,
                "black" to Store.blocked(me.id, target.id), "room" to room?.let { Rooms.roomInfo(it) },
                "gift_wall_owned_count" to target.giftWall.size,
                "gift_wall_not_owned_count" to (Commerce.gifts.size - target.giftWall.size).coerceAtLeast(0)
            )
        }
        Api.on("userDataEdit") { c ->
            val u = c.me()
            c.str("nickname")?.let { name ->
                if (name.isBlank()) fail("昵称不能为空")
                if (Store.users.values.any { it !== u && it.nickname == name }) fail("昵称已被使用")
                u.nickname = name
            }
            c.str("avatar")?.let { u.avatar = it }
            c.int("sex")?.let { if (u.sex == 0 || u.sex == it) u.sex = it else fail("性别设置后不能修改") }
            c.str("birthday")?.let { u.birthday = it }
            c.str("sign")?.let { u.sign = it }
            c.body["address"].asMap()["city"]?.let { u.city = it.toString() }
            null
        }
        Api.on("userDataUpdate") { c ->
            val u = c.me()
            c.str("nickname")?.let { u.nickname = it }
            c.str("pic")?.let { u.avatar = it }
            if (c.bool("delPhotos") == true) u.photos.clear()
            c.body["photos"]?.asList()?.let { list -> u.photos.addAll(list.map { it.toString() }) }
            c.int("height")?.let { u.height = it }
            c.str("wish")?.let { u.wish = it }
            c.str("voiceSignature")?.let { u.voiceSignature = it }
            c.long("voiceSignatureTime")?.let { u.voiceSignatureTime = it }
            c.str("birthday")?.let { u.birthday = it }
            c.str("hometown")?.let { u.city = it }
            null
        }
        Api.on("userUpload") { c ->
            c.me()
            val bytes = c.parts.values.firstOrNull() ?: fail("没有文件")
            mapOf("url" to Files.store(c.str("type", "uploadType") ?: "file", "jpg", bytes))
        }
        Api.on("userDeleteAccount") { c ->
            c.me().deleteRequestedAt = System.currentTimeMillis()
            null
        }

        // Follows, fans, friends and the blacklist, under each name the app calls them by.
        Api.on("followUser", "userFollow", "followRoomUsers") { c -> follow(c.me(), c.userArg("userId", "pickUserId", "toUserId", "id")); null }
        Api.on("unFollowUser", "userFollowCancel", "cancelFollowRoomUsers") { c ->
            Store.follows.remove(c.me().id to c.userArg("userId", "pickUserId", "toUserId", "id").id); null
        }
        Api.on("blackUser") { c ->
            val me = c.me()
            val target = c.userArg("userId", "pickUserId", "id")
            if (c.int("type", "status", "black") == 0) Store.blacks.remove(me.id to target.id) else block(me, target)
            null
        }
        Api.on("userBlack") { c -> block(c.me(), c.userArg("userId", "toUserId", "id")); null }
        Api.on("userBlackCancel") { c -> Store.blacks.remove(c.me().id to c.userArg("userId", "toUserId", "id").id); null }
        Api.on("userBlackList") { c ->
            val me = c.me()
            val list = Store.blacks.filter { it.first == me.id }.mapNotNull { Store.users[it.second] }.map {
                mapOf("userId" to it.id, "nickName" to it.nickname, "pic" to it.avatar,
                    "onlineStatus" to if (it.online) "ON_LINE" else "OFF_LINE", "height" to it.height, "wish" to it.wish)
            }
            mapOf("data" to page(list, c.int("page"), c.int("pageSize", "size")))
        }
        Api.on("userFriends") { c -> userList(c) { me -> Store.following(me.id).filter { Store.follows(it, me.id) } } }
        Api.on("userFollows") { c -> userList(c) { me -> Store.following(me.id) } }
        Api.on("userFanss") { c -> userList(c) { me -> Store.followers(me.id) } }
        Api.on("getFriendList") { c -> friendPage(c) { me -> Store.following(me.id).filter { Store.follows(it, me.id) } } }
        Api.on("getFollowFriendList") { c -> friendPage(c) { me -> Store.following(me.id) } }
        Api.on("getFansFriendList") { c -> friendPage(c) { me -> Store.followers(me.id) } }
        Api.on("getIntimateFriendList") { c ->
            friendPage(c) { me -> Store.users.keys.filter { it != me.id && Store.intimacy(me.id, it) > 0 }.sortedByDescending { Store.intimacy(me.id, it) } }
        }
    }

    private fun checkCode(phone: String?, code: String?): String {
        if (phone.isNullOrEmpty()) fail("请输入手机号")
        val sent = Store.smsCodes[phone]
        if (sent == null || sent.second < System.currentTimeMillis()) fail("请先获取验证码")
        if (sent.first != code) fail("验证码错误")
        Store.smsCodes.remove(phone)
        return phone
    }

    /** TFLoginResultData: a new session for the user; first_auth while the profile is not filled in. */
    fun login(user: User): Map<String, Any?> {
        if (user.deleteRequestedAt > 0 && System.currentTimeMillis() - user.deleteRequestedAt > 15 * 24 * 3600_000L) {
            fail("账号已注销")
        }
        user.deleteRequestedAt = 0
        Store.lastLogin = user.id
        val session = Store.newSession(user)
        return mapOf(
            "access_token" to session.token, "refresh_token" to session.refresh,
            "expires_in" to (session.expiresAt - System.currentTimeMillis()) / 1000, "first_auth" to !user.complete,
            "id" to user.id, "nickName" to user.nickname, "pic" to user.avatar, "rongCloudToken" to Store.imToken(user)
        )
    }

    /** A QQ / WeChat token stands for its account; an account not bound to a phone yet answers 1288. */
    private fun thirdPartyLogin(c: Call, qq: Boolean): Map<String, Any?> {
        val openId = c.str("token", "qqToken", "accessToken", "code", "wxToken") ?: fail("授权失败")
        val user = Store.users.values.firstOrNull { (if (qq) it.qqOpenId else it.wxOpenId) == openId }
            ?: throw ApiError(1288, "请先绑定手机号")
        return login(user)
    }

    private fun bindPhoneLogin(c: Call, qq: Boolean): Map<String, Any?> {
        val phone = checkCode(c.str("mobile", "phone"), c.str("verifyCode", "code", "smsCode"))
        val openId = c.str("token", "code", "qqToken", "weixinCode", "accessToken") ?: fail("授权失败")
        val user = Store.users.values.firstOrNull { it.phone == phone } ?: Store.newUser().also {
            it.phone = phone
            it.invitedBy = c.str("inviteCode", "invite_code")
        }
        if (qq) user.qqOpenId = openId else user.wxOpenId = openId
        return login(user)
    }

    private fun currentUserData(u: User): Map<String, Any?> = Shapes.visit(u, u) + mapOf(
        "id" to u.id, "phone" to u.phone, "charmLevel" to Shapes.charmLevel(u), "richLevel" to Shapes.richLevel(u),
        "realPersonAuth" to u.realPersonAuth, "idNameAuth" to u.nameAuth, "hasVip" to u.vip,
        "vipExpireTime" to if (u.vip) Store.time(u.vipUntil) else null, "userDataStatus" to if (u.complete) "COMPLETE" else "INCOMPLETE",
        "inviteCode" to u.inviteCode, "status" to "NORMAL", "crbtStatus" to if (u.crbtUrl != null) 1 else 0
    )

    fun visited(visitor: User?, target: User) {
        if (visitor == null || visitor.id == target.id) return
        Store.visits.add(Triple(visitor.id, target.id, System.currentTimeMillis()))
    }

    fun follow(me: User, target: User) {
        if (me.id == target.id) fail("不能关注自己")
        if (Store.blocked(target.id, me.id)) fail("对方已将你拉黑")
        Store.follows.add(me.id to target.id)
    }

    fun block(me: User, target: User) {
        if (me.id == target.id) fail("不能拉黑自己")
        Store.blacks.add(me.id to target.id)
        Store.follows.remove(me.id to target.id)
        Store.follows.remove(target.id to me.id)
    }

    /** TFUserListResult: items are users in both the snake-case and the wrapped (OtherUserInfo) shape. */
    private fun userList(c: Call, ids: (User) -> List<Long>): Map<String, Any?> {
        val me = c.me()
        val users = ids(me).mapNotNull { Store.users[it] }
        return mapOf("items" to slice(users, c.int("page"), c.int("size", "pageSize")).map {
            Shapes.tfUser(it) + Shapes.other(it, me) + mapOf("online" to it.online)
        })
    }

    /** IntimateFriendsListResult: a page of IntimateFriendsItem. */
    private fun friendPage(c: Call, ids: (User) -> List<Long>): Map<String, Any?> {
        val me = c.me()
        val list = ids(me).mapNotNull { Store.users[it] }.map {
            val v = Store.intimacy(me.id, it.id)
            mapOf("userId" to it.id, "nickName" to it.nickname, "pic" to it.avatar,
                "onlineStatus" to if (it.online) "ON_LINE" else "OFF_LINE", "inactive" to !it.online,
                "intimacyValue" to v, "intimacyLevel" to Shapes.intimacyLevel(v), "buttonType" to 1,
                "hasVip" to it.vip, "sex" to it.sexName, "age" to it.age, "unreadCount" to 0)
        }
        return mapOf("data" to page(list, c.int("page", "pageIndex"), c.int("size", "pageSize")))
    }
}
