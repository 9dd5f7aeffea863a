/*
 * Settings and verification for the backend stand-in: switches (notify, recommend, gift notices),
 * matchmaking settings, custom greetings, the ring video, real-name and real-person verification
 * (the face check itself belongs to the face SDK's stand-in), streamer applications and guilds,
 * upload tokens for PPImageUploader, welfare sign-in and tasks, pay-level client commands, the app
 * version, and voice-to-text (no speech recognition here: a clip's text is the words /_stub/message sent
 * with it, kept by its file's URL; a clip without them, such as one the app recorded, is not understood).
 */
package com.garrenex.backend

import io.rong.imlib.ImCloud
import io.rong.message.MediaMessageContent

object Settings {
    /** A newer version published through /_stub/release, with its APK's address. */
    var release: Map<String, Any?>? = null

    class Command(val id: String, val userId: Long, val old: Int, val new: Int) {
        var status = "PENDING"
    }

    val commands = linkedMapOf<String, Command>()
    private val certifications = HashMap<String, Triple<Long, String, String>>()   // certifyId -> user, name, id number
    /** The words said in a voice clip, by its file's URL. */
    val spoken = HashMap<String, String>()
    val guilds = linkedMapOf(8001L to "星光公会", 8002L to "月光公会")
    /** How long the real-person red packet is offered to a woman after her registration. */
    val redPacketOffer = 24 * 3600_000L

    /** A rise in wealth (pay) level becomes a PAY_LEVEL_UPGRADE command, announced on the user's socket channel. */
    fun payLevel(u: User, before: Int) {
        val now = Shapes.richLevel(u)
        if (now <= before) return
        val cmd = Command(Store.newId("cmd"), u.id, before, now)
        commands[cmd.id] = cmd
        SocketIo.toUser(u.id, mapOf("action" to "client_command.created",
            "data" to mapOf("command_type" to "PAY_LEVEL_UPGRADE", "command_id" to cmd.id)))
    }

    /** A Chinese ID number: 18 characters with the right check digit. */
    fun validIdNumber(id: String): Boolean {
        if (!Regex("\\d{17}[\\dXx]").matches(id)) return false
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
        return "10X98765432"[sum % 11] == id[17].uppercaseChar()
    }

    fun register() {
        Api.on("userSwitch") { c ->
            val me = c.me()
            val type = c.str("type") ?: fail("参数错误")
            if (type !in me.switches) fail("未知开关")
            me.switches[type] = c.bool("flag", "open", "isChecked", "value") ?: !me.switches[type]!!
            null
        }
        Api.on("matchmakingSettingConfig") { c ->
            val me = c.me()
            mapOf("data" to me.matchmaking + mapOf("allUpload" to (me.greetings.map { it["contentType"] }.toSet().size == 3)))
        }
        Api.on("changeMatchmakingSetting") { c ->
            val me = c.me()
            for (key in me.matchmaking.keys.toList()) c.bool(key)?.let {
                if (key == "openPullWiresFemale" && it && Shapes.charmLevel(me) < 6) fail("魅力等级达到6级才能开启")
                me.matchmaking[key] = it
            }
            mapOf("data" to me.matchmaking)
        }
        Api.on("pullWiresFemaleContent") { c ->
            val me = c.me()
            mapOf("data" to mapOf("useings" to me.greetings, "existsAuditText" to false, "existsAuditImg" to false, "existsAuditAudio" to false))
        }
        Api.on("pullWiresFemaleContentAdd") { c ->
            val me = c.me()
            val type = c.str("contentType") ?: fail("参数错误")
            if (type !in setOf("TEXT", "IMAGE", "AUDIO")) fail("参数错误")
            val content = c.str("content")?.takeIf { it.isNotBlank() } ?: fail("内容不能为空")
            me.greetings.removeAll { it["contentType"] == type }
            me.greetings.add(mapOf("id" to Store.newId("h"), "content" to content, "contentType" to type, "audioTime" to c.int("audioTime")))
            mapOf("data" to null)
        }
        Api.on("pullWiresFemaleContentDel") { c ->
            val id = c.str("id")
            if (!c.me().greetings.removeAll { it["id"] == id }) fail("内容不存在")
            null
        }
        Api.on("uploadCrbt") { c ->
            c.me().crbtUrl = c.str("url") ?: fail("请先上传视频")
            null
        }
        Api.on("userAuthGen") { c ->
            val me = c.me()
            val name = c.str("idName", "name")?.trim().orEmpty()
            val id = c.str("idNo", "idCard")?.trim().orEmpty()
            if (name.length < 2) fail("请输入真实姓名")
            if (!validIdNumber(id)) fail("身份证号码不正确")
            if (Store.users.values.any { it !== me && it.certifyIdCard == id }) fail("该身份证已被认证")
            val certifyId = "cert_" + Store.hex(8)
            certifications[certifyId] = Triple(me.id, name, id)
            mapOf("data" to mapOf("certifyId" to certifyId))
        }
        Api.on("userAuthNotify") { c ->
            val me = c.me()
            val cert = certifications.remove(c.str("verifyId", "verifyID", "certifyId")) ?: fail("认证已失效，请重新认证")
            if (cert.first != me.id) fail("认证已失效，请重新认证")
            me.certifyName = cert.second
            me.certifyIdCard = cert.third
            me.nameAuth = true
            null
        }
        Api.on("userAuthReal") { c ->
            val me = c.me()
            val url = c.str("sourceUrl", "url") ?: fail("请先拍摄照片")
            if (!Files.exists(url)) fail("照片上传失败，请重试")
            me.realPersonAuth = true
            // The newcomer task is done: its award waits to be claimed (welfareCenterGetAward)
            Im.privateMessage(Social.SYSTEM, me.id, "TF:TaskFinish", mapOf("taskId" to "COMPLETE_REAL_PERSON", "taskName" to "完成真人认证",
                "taskType" to "NEWER", "awardDesc" to "获得玫瑰 x1", "items" to listOf(mapOf("icon" to BackendServer.url + "files/seed/gift-2.png",
                "iconText" to "玫瑰", "awardType" to "GIFT", "awardCount" to 1))))
            null
        }
        Api.on("getUserLiveApplyStatus") { c -> c.me().liveApply ?: emptyMap() }
        Api.on("userLiveApply") { c ->
            val me = c.me()
            if (me.liveApply?.get("status") == "PASS") fail("你已经是主播了")
            val name = c.str("certify_name").orEmpty()
            val idCard = c.str("certify_id_card").orEmpty()
            if (name.isBlank() || !validIdNumber(idCard)) fail("请填写正确的姓名和身份证号")
            val pics = listOf("hand_id_card_pic", "front_id_card_pic", "back_id_card_pic").map { c.str(it) }
            if (pics.any { it.isNullOrBlank() }) fail("请上传身份证照片")
            val guild = c.long("guild_id")
            if (guild != null && guild !in guilds) fail("公会不存在")
            me.liveApply = mapOf("certify_name" to name, "certify_id_card" to idCard, "settlement_type" to c.str("settlement_type"),
                "hand_id_card_pic" to pics[0], "front_id_card_pic" to pics[1], "back_id_card_pic" to pics[2], "guild_id" to guild,
                "remark" to "审核中", "status" to "AUDITING")
            me.liveApply
        }
        Api.on("guildFindName") { c -> mapOf("name" to (guilds[c.long("guildId", "id")] ?: fail("公会不存在"))) }
        Api.on("getQiNiuToken") { c ->
            c.me()
            val suffix = c.str("suffix")?.trim('.')?.takeIf { it.isNotEmpty() } ?: "jpg"
            val key = "${c.str("channel") ?: "photo"}/${c.str("type") ?: "file"}/${Store.hex(8)}.$suffix"
            val token = Files.token(key)
            mapOf("data" to mapOf("token" to token, "key" to key, "uploadUrl" to BackendServer.url + "upload",
                "domain" to BackendServer.url + "files/", "url" to BackendServer.url + "files/" + key))
        }
        Api.on("getLastestVersion") { _ ->
            release ?: mapOf("package_id" to "com.garrenex.android", "force_update" to false, "version" to "1.0.2",
                "update_log" to "", "update_url" to "", "md5" to "")
        }
        Api.on("welfareCenterSignIn") { c ->
            val me = c.me()
            val today = Store.now().take(10)
            if (me.lastSignIn == today) fail("今天已经签到过了")
            me.signInDays = me.signInDays % 7 + 1
            me.lastSignIn = today
            me.bag[1] = (me.bag[1] ?: 0) + me.signInDays
            null
        }
        Api.on("welfareCenterGetAward") { c ->
            val me = c.me()
            val task = c.str("taskId", "id") ?: fail("任务不存在")
            if (!me.awardedTasks.add(task)) fail("奖励已领取")
            me.bag[2] = (me.bag[2] ?: 0) + 1
            null
        }
        Api.on("femaleStepReward") { c ->
            val me = c.me()
            if (me.sex != 2) fail("仅限女用户")
            if (!me.awardedTasks.add("guide_${c.int("step")}")) fail("奖励已领取")
            // 0.036 yuan a step, as the guide's messages tell (1000 income points a yuan)
            me.integral += 36
            me.incomeTotal += 36
            null
        }
        Api.on("queryUserActionData") { c ->
            val me = c.me()
            // the income earned so far in yuan; the newcomer tasks are the guide's (0.072 yuan) and the real-person check
            val earned = me.incomeTotal / 1000.0
            mapOf("data" to mapOf("userId" to me.id, "hasVideoMatch" to (me.crbtUrl != null),
                // the time left on a woman's red-packet offer (ms), counted from her registration; -1: none
                "femaleRealPersonRedPacket" to ((me.createdAt + redPacketOffer - System.currentTimeMillis()).takeIf { me.sex == 2 && it > 0 } ?: -1L),
                "hasAllNewTask" to (earned >= 0.072 && me.realPersonAuth),
                "integralCnyGetTotal" to earned, "newHandReward" to 1.0, "withdrawStatus" to false, "hasRiskUser" to false))
        }
        Api.on("pendingClientCommands") { c ->
            val me = c.me()
            val status = c.str("status") ?: "PENDING"
            mapOf("items" to commands.values.filter { it.userId == me.id && it.status == status }.map {
                mapOf("id" to it.id, "type" to "PAY_LEVEL_UPGRADE", "status" to it.status, "payload" to mapOf("old_level" to it.old, "new_level" to it.new))
            })
        }
        Api.on("completeClientCommand") { c ->
            val cmd = commands[c.str("commandId", "id")] ?: fail("指令不存在")
            if (cmd.userId != c.me().id) fail("指令不存在")
            cmd.status = c.str("status") ?: "COMPLETED"
            null
        }
        Api.on("voiceToText") { c ->
            val clip = ImCloud.byUid(Im.imId(c.me().id), c.str("msgId"))?.content as? MediaMessageContent
            mapOf("data" to mapOf("text" to (spoken[clip?.mediaUrl?.toString()] ?: fail("未识别到语音内容"))))
        }
    }
}
