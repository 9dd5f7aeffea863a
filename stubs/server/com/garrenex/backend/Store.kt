/*
 * The backend stand-in's memory: users and their sessions, relations, posts, rooms, calls, gifts,
 * orders and the rest, with a few seeded users and rooms so that the lists the app opens on are
 * not empty. Handlers change it under its lock (Router takes it for every API request).
 */
package com.garrenex.backend

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class User(val id: Long) {
    var phone: String? = null
    var nickname = ""
    var avatar = ""
    var sex = 0                      // 1 male, 2 female, 0 not chosen yet
    var birthday: String? = null
    var sign = ""
    var city = ""
    var height: Int? = null
    var wish: String? = null
    var photos = mutableListOf<String>()
    var voiceSignature: String? = null
    var voiceSignatureTime: Long? = null
    var crbtUrl: String? = null      // ring video shown to callers
    var identity = "NORMAL"          // NORMAL, ACTOR, GUILD_OWNER, GUILD_PEOPLE
    var guildId: Long? = null
    val roomIds = mutableListOf<Long>()
    var coins = 0L                   // balance (diamonds) spent on gifts, calls and chat
    var integral = 0L                // income points earned from received gifts and calls
    var chargeTotal = 0L
    var costTotal = 0L
    var incomeTotal = 0L
    var vipUntil = 0L
    var qqOpenId: String? = null
    var wxOpenId: String? = null
    var prettyNo: Int? = null
    var avatarFrameId: Int? = null
    var speakFrameId: Int? = null
    val switches = linkedMapOf("RECOMMEND" to true, "NOTIFY" to true, "SEND_GIFT_GLOBAL_NOTICE" to true)
    var chatPrice = 0
    val callPrice = linkedMapOf("AUDIO" to 0, "VIDEO" to 0)
    val callAccept = linkedMapOf("AUDIO" to true, "VIDEO" to true)
    var certifyName: String? = null
    var certifyIdCard: String? = null
    var nameAuth = false
    var realPersonAuth = false
    val matchmaking = linkedMapOf("openPullWiresMale" to false, "openPullWiresFemale" to false, "pullWiresFemaleDnd" to false)
    val greetings = mutableListOf<Map<String, Any?>>()
    val phrases = mutableListOf<Map<String, Any?>>()
    val bag = linkedMapOf<Long, Long>()                 // gift id -> count
    val giftWall = linkedMapOf<Long, Long>()            // gift id -> count received
    var liveApply: Map<String, Any?>? = null
    var deleteRequestedAt = 0L
    var creditScore = 100
    var signInDays = 0
    var lastSignIn = ""
    val awardedTasks = mutableSetOf<String>()
    var createdAt = System.currentTimeMillis()
    var lastActive = System.currentTimeMillis()
    var inviteCode = "I" + id.toString(36).uppercase()
    var invitedBy: String? = null

    val vip get() = vipUntil > System.currentTimeMillis()
    val online get() = System.currentTimeMillis() - lastActive < 5 * 60_000 || Store.bots.contains(id)
    val age: Int?
        get() = birthday?.take(4)?.toIntOrNull()?.let { java.time.Year.now().value - it }
    val sexName get() = if (sex == 2) "FEMALE" else if (sex == 1) "MALE" else ""
    val complete get() = nickname.isNotEmpty() && avatar.isNotEmpty() && sex != 0
}

class Session(val token: String, val refresh: String, val userId: Long, val expiresAt: Long)

class Post(val id: String, val userId: Long, val content: String, val tag: String?, val photos: List<String>) {
    val time = System.currentTimeMillis()
    val likes = linkedSetOf<Long>()
    var visits = 0
}

class Report(val reporter: Long, val kind: String, val target: String, val reason: String, val extra: Map<String, Any?>)

object Store {
    val random = SecureRandom()
    val users = linkedMapOf<Long, User>()
    val sessions = HashMap<String, Session>()
    val refreshTokens = HashMap<String, Session>()
    val smsCodes = HashMap<String, Pair<String, Long>>()   // phone -> code, expiry
    val follows = linkedSetOf<Pair<Long, Long>>()          // follower -> followed
    val blacks = linkedSetOf<Pair<Long, Long>>()           // who -> blocked
    val visits = mutableListOf<Triple<Long, Long, Long>>()  // visitor, visited, time
    val intimacy = HashMap<Pair<Long, Long>, Long>()       // ordered pair (min, max) -> value
    val posts = linkedMapOf<String, Post>()
    val reports = mutableListOf<Report>()
    val feedback = mutableListOf<Map<String, Any?>>()
    /** Seeded users that act on their own side through /_stub/ (they count as online). */
    val bots = linkedSetOf<Long>()
    /** The user who logged in last: the app's user, for /_stub/. */
    var lastLogin = 0L
    private var nextUserId = 1_000_001L
    private var nextId = 1L

    fun newId(prefix: String = ""): String = prefix + (nextId++)

    fun hex(n: Int): String = ByteArray(n).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    fun time(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(millis))

    fun newUser(): User = User(nextUserId++).also { users[it.id] = it }

    fun userByToken(token: String?): User? {
        val session = sessions[token ?: return null] ?: return null
        if (session.expiresAt < System.currentTimeMillis()) return null
        return users[session.userId]?.also { it.lastActive = System.currentTimeMillis() }
    }

    fun newSession(user: User): Session {
        val session = Session("at_" + hex(16), "rt_" + hex(16), user.id, System.currentTimeMillis() + 7 * 24 * 3600_000L)
        sessions[session.token] = session
        refreshTokens[session.refresh] = session
        user.lastActive = System.currentTimeMillis()
        return session
    }

    fun imToken(user: User): String = Im.token(user)

    fun follows(a: Long, b: Long) = follows.contains(a to b)
    fun blocked(a: Long, b: Long) = blacks.contains(a to b)
    fun friends(a: Long, b: Long) = follows(a, b) && follows(b, a)
    fun followers(id: Long) = follows.filter { it.second == id }.map { it.first }
    fun following(id: Long) = follows.filter { it.first == id }.map { it.second }

    fun intimacy(a: Long, b: Long): Long = intimacy[minOf(a, b) to maxOf(a, b)] ?: 0L
    fun addIntimacy(a: Long, b: Long, value: Long) {
        val key = minOf(a, b) to maxOf(a, b)
        intimacy[key] = (intimacy[key] ?: 0L) + value
    }

    /** Level n needs 100·n² experience; 50 at most. */
    fun level(exp: Long): Int {
        var n = 0
        while (n < 50 && 100L * (n + 1) * (n + 1) <= exp) n++
        return n
    }

    fun seedAvatar(id: Long) = BackendServer.url + "files/seed/avatar-$id.png"

    @Synchronized
    fun seed() {
        if (users.isNotEmpty()) return
        val names = listOf("小雨" to 2, "阿杰" to 1, "晴天" to 2, "木子" to 2, "大鹏" to 1, "星星" to 2)
        names.forEachIndexed { i, (name, sex) ->
            val u = newUser()
            u.nickname = name
            u.sex = sex
            u.avatar = seedAvatar(u.id)
            u.birthday = "${1995 + i}-0${1 + i}-1${i}"
            u.city = listOf("北京", "上海", "广州", "深圳", "杭州", "成都")[i]
            u.sign = "你好，我是$name"
            u.phone = "1390000000$i"
            u.coins = 5000
            u.incomeTotal = 2000L * (i + 1)
            u.costTotal = 1500L * (i + 1)
            u.callPrice["AUDIO"] = 20
            u.callPrice["VIDEO"] = 40
            u.crbtUrl = null
            if (sex == 2) u.realPersonAuth = true
            bots.add(u.id)
        }
        Rooms.seed(users.values.toList())
        Party.seed(users.values.toList())
        Social.seed(users.values.toList())
    }
}
