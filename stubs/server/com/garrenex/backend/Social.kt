/*
 * The social side of the backend stand-in: dynamics (posts with photos, topics, likes, visits,
 * deletion), greetings (chat-ups, delivered as TF:ChatUpTxtMsg), chat prices and saved phrases,
 * intimacy, reports and feedback, the customer-service questions and the dedicated service group,
 * ban logs (a ban from logging in answers the user's calls with 907), and the credit-score quiz.
 */
package com.garrenex.backend

import io.rong.imlib.ImCloud

object Social {
    private val tags = listOf(
        mapOf("name" to "日常", "tagColor" to "#FFE4EC", "contentColor" to "#FF4D88"),
        mapOf("name" to "旅行", "tagColor" to "#E3F2FF", "contentColor" to "#2D8CF0"),
        mapOf("name" to "美食", "tagColor" to "#FFF4E0", "contentColor" to "#F08C00")
    )
    private val categories = listOf(
        "账号问题" to listOf("如何修改昵称？" to "在「我的」页面点击头像进入编辑资料即可修改昵称。",
            "账号被封禁怎么办？" to "可在「账号状态」中查看封禁原因并提交申诉。"),
        "充值问题" to listOf("充值没有到账怎么办？" to "支付完成后钻石一般即时到账，如未到账请联系客服并提供订单号。"),
        "防骗指南" to listOf("遇到诈骗怎么办？" to "请不要向陌生人转账，并立即举报对方。")
    )
    /** (from, to) of each greeting sent: the sender sees 聊天 (buttonType 1) instead of 搭讪 from then on. */
    val greeted = HashSet<Pair<Long, Long>>()
    private val questionStats = HashMap<String, Pair<Int, MutableMap<Long, String>>>()   // id -> praise count, user -> action
    /** Bans given by the service team (/_stub/ban): type, reason, explanation, limited functions, from, until. */
    val bans = mutableListOf<Pair<Long, Map<String, Any?>>>()
    /** A ban from logging in (funcs 登录) answers each call of that user with 907 and the ban, as the app's notice reads it. */
    fun checkLoginBan(u: User) {
        val ban = bans.lastOrNull { it.first == u.id && "登录" in (it.second["limit_funcs"] as List<*>)
            && (it.second["banned_end_time"] as Long) > System.currentTimeMillis() }?.second ?: return
        throw ApiError(907, "账号被封禁", extra = mapOf("errorData" to mapOf("type" to ban["type"], "reason" to ban["reason"],
            "explain" to ban["explain"], "bannedEndTime" to Store.time(ban["banned_end_time"] as Long), "rongCloudToken" to Store.imToken(u))))
    }
    private val quiz = listOf(
        Triple("平台是否允许线下交易？", listOf("允许", "不允许"), 1),
        Triple("遇到辱骂骚扰应该怎么做？", listOf("举报对方", "以牙还牙"), 0),
        Triple("是否可以发布低俗内容？", listOf("可以", "不可以"), 1)
    )

    fun seed(users: List<User>) {
        users.take(3).forEachIndexed { i, u ->
            val post = Post(Store.newId("d"), u.id, "今天天气真好，出来走走～", tags[i]["name"] as String,
                listOf(BackendServer.url + "files/seed/photo-${u.id}.png"))
            Store.posts[post.id] = post
        }
    }

    fun post(p: Post, viewer: User?): Map<String, Any?> {
        val u = Store.users[p.userId]!!
        val tag = tags.firstOrNull { it["name"] == p.tag }
        return Shapes.visit(u, viewer) + mapOf(
            "dynamicId" to p.id, "content" to p.content, "tag" to p.tag, "tagColor" to tag?.get("tagColor"),
            "tagTextColor" to tag?.get("contentColor"), "photos" to p.photos, "visitCount" to p.visits, "likeCount" to p.likes.size,
            "hasLike" to (viewer != null && viewer.id in p.likes), "sendTime" to Store.time(p.time), "distance" to 0.0
        )
    }

    private fun postArg(c: Call): Post = Store.posts[c.str("id", "dynamicId")] ?: fail("动态不存在或已删除")

    private fun chatConfig(u: User) = mapOf(
        "price" to u.chatPrice, "hasGiftWindow" to true,
        "prices" to listOf(0 to 1, 10 to 3, 20 to 5, 30 to 8).map { (p, l) -> mapOf("price" to p, "charmLevel" to l) },
        "phrases" to u.phrases, "shortcutMessages" to listOf("你好呀", "在干嘛呢？", "可以认识一下吗？"),
        "hotTopics" to listOf("最近在追什么剧？", "周末一般怎么过？", "喜欢什么样的旅行？")
    )

    fun register() {
        Api.on("getDynamicRecommentList") { c ->
            val me = c.me()
            val friendsOnly = c.bool("friend", "isFriend") == true
            val list = Store.posts.values.filter { !friendsOnly || Store.follows(me.id, it.userId) }
                .filter { !Store.blocked(me.id, it.userId) && !Store.blocked(it.userId, me.id) }.reversed().map { post(it, me) }
            mapOf("data" to page(list, c.int("page", "currentPage"), c.int("size", "pageSize")))
        }
        Api.on("getDynamicList") { c ->
            val me = c.me()
            val uid = c.long("userId", "toUserId", "uid") ?: me.id
            val list = Store.posts.values.filter { it.userId == uid }.reversed().map { post(it, me) }
            mapOf("data" to page(list, c.int("page", "currentPage"), c.int("size", "pageSize")))
        }
        Api.on("getDynamicInfo") { c ->
            val p = postArg(c)
            if (c.me().id != p.userId) p.visits++
            mapOf("data" to post(p, c.user))
        }
        Api.on("dynamicLike") { c ->
            val me = c.me()
            val p = postArg(c)
            if (!p.likes.remove(me.id)) p.likes.add(me.id)
            null
        }
        Api.on("dynamicDel") { c ->
            val p = postArg(c)
            if (p.userId != c.me().id) fail("只能删除自己的动态")
            Store.posts.remove(p.id)
            null
        }
        Api.on("dynamicPush") { c ->
            val me = c.me()
            val content = c.str("content").orEmpty().trim()
            val photos = c.body["photos"].asList().map { it.toString() }
            if (content.isEmpty() && photos.isEmpty()) fail("请输入动态内容")
            if (photos.size > 4) fail("最多4张图片")
            if (me.sex == 2 && !me.realPersonAuth) fail("请先完成真人认证")
            val p = Post(Store.newId("d"), me.id, content, c.str("tag")?.takeIf { it.isNotEmpty() }, photos)
            Store.posts[p.id] = p
            null
        }
        Api.on("dynamicTags") { _ -> mapOf("data" to tags) }

        Api.on("chatUpSend") { c ->
            val me = c.me()
            val to = c.userArg("toId", "userId", "toUserId", "id")
            if (to.id == me.id) fail("不能和自己搭讪")
            if (Store.blocked(to.id, me.id)) fail("对方已将你拉黑")
            if (me.sex == 2 && !me.realPersonAuth) fail("请先完成真人认证")
            val text = me.greetings.firstOrNull { it["contentType"] == "TEXT" }?.get("content")?.toString() ?: "你好呀，可以认识一下吗？"
            Im.privateMessage(me.id, to.id, "TF:ChatUpTxtMsg", mapOf("content" to text, "chatUpId" to Store.newId("cu")))
            greeted.add(me.id to to.id)
            null
        }
        Api.on("reportChatUpMsgId", "reportWiresMsgId", "reportMessageReCall") { c -> c.me(); null }
        Api.on("chatCommonConfig") { c -> mapOf("data" to chatConfig(c.me())) }
        Api.on("updateChatPrice") { c ->
            val me = c.me()
            val price = c.int("price") ?: fail("价格不正确")
            val need = listOf(0 to 1, 10 to 3, 20 to 5, 30 to 8).firstOrNull { it.first == price }?.second ?: fail("价格不在可选范围")
            if (need > Shapes.charmLevel(me) && price > me.chatPrice) fail("魅力等级不足")
            me.chatPrice = price
            null
        }
        Api.on("addPhrase") { c ->
            val me = c.me()
            val text = c.str("text")?.trim().orEmpty()
            if (text.isEmpty()) fail("请输入内容")
            if (me.phrases.size >= 10) fail("最多添加10条")
            me.phrases.add(mapOf("id" to Store.newId("p"), "text" to text, "reviewing" to false))
            mapOf("data" to mapOf("result" to 1))
        }
        Api.on("deletePhrase") { c ->
            val id = c.str("id")
            c.me().phrases.removeAll { it["id"] == id }
            null
        }
        Api.on("queryPrivateIntimacyConfig") { c ->
            val me = c.me()
            val other = c.userArg("userId", "pickUserId", "targetId", "id")
            val v = Store.intimacy(me.id, other.id)
            val level = Shapes.intimacyLevel(v)
            val config = (0..10).map { mapOf("intimacyLevel" to it, "intimacyValue" to 100L * it * it, "desc" to "亲密度${it}级") }
            mapOf("data" to mapOf("intimateId" to "${minOf(me.id, other.id)}_${maxOf(me.id, other.id)}", "currLevel" to level,
                "currValue" to v, "nextLevelDiff" to (100L * (level + 1) * (level + 1) - v).coerceAtLeast(0),
                "requires" to mapOf("call" to config[1], "voice" to config[0]), "config" to config))
        }

        Api.on("addReport") { c ->
            val me = c.me()
            val target = c.userArg("userId")
            if (c.body["imgs"].asList().isEmpty()) fail("请上传至少一张截图")
            Store.reports.add(Report(me.id, c.str("type") ?: "USER", target.id.toString(), c.str("category").orEmpty(), c.body))
            null
        }
        Api.on("userReport") { c ->
            Store.reports.add(Report(c.me().id, "USER", c.userArg("userId", "id").id.toString(), c.str("reason", "content").orEmpty(), c.body))
            null
        }
        Api.on("userFeedback") { c ->
            val me = c.me()
            val content = c.str("content")?.trim().orEmpty()
            if (content.isEmpty()) fail("请输入反馈内容")
            Store.feedback.add(mapOf("userId" to me.id, "type" to c.str("type"), "content" to content, "time" to Store.now()))
            null
        }

        Api.on("csQuestionsAll") { c ->
            val me = c.me()
            mapOf("data" to categories.mapIndexed { i, (name, qs) ->
                mapOf("id" to i + 1, "name" to name, "sort" to i, "problems" to qs.mapIndexed { j, q -> question("${(i + 1) * 100 + j + 1}", q, me) })
            })
        }
        Api.on("queryQuestion") { c ->
            val me = c.me()
            val key = c.str("title", "keyword").orEmpty()
            // An empty title asks for the hot questions: all of them
            val found = categories.flatMapIndexed { i, (_, qs) -> qs.mapIndexed { j, q -> "${(i + 1) * 100 + j + 1}" to q } }
                .filter { key.isEmpty() || it.second.first.contains(key) || it.second.second.contains(key) }
            mapOf("data" to mapOf("items" to found.map { question(it.first, it.second, me) }))
        }
        Api.on("recordQuestionDetailAction") { c ->
            val me = c.me()
            val id = c.str("id") ?: fail("问题不存在")
            val action = c.str("action") ?: "ACCESS"
            val stat = questionStats.getOrPut(id) { 0 to HashMap() }
            if (action == "PRAISE" && stat.second[me.id] != "PRAISE") questionStats[id] = stat.first + 1 to stat.second
            if (action != "ACCESS") questionStats[id]!!.second[me.id] = action
            null
        }
        Api.on("queryUserBannedLogs") { c ->
            val me = c.me()
            val now = System.currentTimeMillis()
            mapOf("data" to bans.filter { it.first == me.id && (it.second["banned_end_time"] as Long) > now }.map { it.second })
        }
        Api.on("getCsInfo") { c ->
            val u = Store.users[c.long("userId", "id")] ?: c.me()
            // The user's service group; an agent answers through /_stub/message?group=TF:CSS:<id>.
            ImCloud.joinGroup("TF:CSS:${u.id}", Im.imId(u.id))
            mapOf("data" to mapOf("groupId" to "TF:CSS:${u.id}", "groupName" to "专属客服", "groupPic" to BackendServer.url + "files/seed/cs.png",
                "groupLevel" to if (u.vip) 2 else 1, "groupServiceTeams" to listOf("客服小美")))
        }
        Api.on("getCreditScoreQuestions") { c ->
            c.me()
            mapOf("data" to mapOf("title" to "社区规范答题", "questions" to quiz.map { (q, options, right) ->
                mapOf("question" to q, "multipleChoice" to false, "options" to options.mapIndexed { i, t -> mapOf("text" to t, "answer" to (i == right)) })
            }))
        }
        Api.on("finishCreditScoreAnswer") { c ->
            changeCredit(c.me(), 5, "完成社交规范答题")
            null
        }
    }

    /** The system account (target TF:2339) that sends the credit notices. */
    const val SYSTEM = 2339L

    fun creditLevel(score: Int) = when { score >= 90 -> "极好"; score >= 70 -> "良好"; score >= 50 -> "一般"; else -> "较差" }

    /** Changes a user's credit score (0..100) and tells them with a TF:CreditScoreChange notice. */
    fun changeCredit(u: User, delta: Int, reason: String) {
        val old = u.creditScore
        u.creditScore = (old + delta).coerceIn(0, 100)
        Im.privateMessage(SYSTEM, u.id, "TF:CreditScoreChange", mapOf("form" to if (delta >= 0) 1 else 2,
            "inc" to Math.abs(u.creditScore - old), "oldScore" to old, "newScore" to u.creditScore, "category" to "社交信用",
            "reason" to reason, "topTip" to "信用分${if (delta >= 0) "增加" else "扣除"}${Math.abs(u.creditScore - old)}分",
            "bottomTip" to "当前信用${creditLevel(u.creditScore)}"))
    }

    /** Tells a user their credit level (TF:CreditScoreRelease). */
    fun releaseCredit(u: User) =
        Im.privateMessage(SYSTEM, u.id, "TF:CreditScoreRelease", mapOf("score" to u.creditScore, "level" to creditLevel(u.creditScore)))

    private fun question(id: String, q: Pair<String, String>, me: User): Map<String, Any?> {
        val stat = questionStats[id]
        return mapOf("id" to id, "title" to q.first, "answer" to "<p>${q.second}</p>", "praiseCount" to (stat?.first ?: 0),
            "actionStatus" to when (stat?.second?.get(me.id)) { "PRAISE" -> 1; "BAD" -> 2; else -> 0 })
    }
}
