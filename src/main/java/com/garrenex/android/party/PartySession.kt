/*
 * Keeps the live state of one party room for the signed-in user: room detail loaded over HTTP, the
 * seat application progress, mute flags and a socket that pushes room events. refresh() loads the
 * room into detail and calls reconcile(), which derives the apply state and generation counters;
 * the first successful load also opens the socket, whose messages flow into receive(). receive()
 * patches detail in place or starts another refresh. User actions run on workScope through work(),
 * and every visible change ends in changed(). start() must run first, close() ends everything, and
 * counters plus the login check drop stale results.
 */
package com.garrenex.android.party

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.garrenex.android.framework.bean.LoginLocalInfo
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.framework.repo.net.retrofit.HeaderInterceptor
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.appVersionName
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import org.json.JSONArray
import org.json.JSONObject

/**
 * changed is called after each state change the UI may show, and notice receives user-facing
 * messages. The Job in scope parents all work this session launches.
 */
class PartySession(
    val businessId: Long,
    val scope: CoroutineScope,
    val changed: () -> Unit,
    val notice: (String) -> Unit
) {
    /**
     * Normal path: applySeat sets Submitting, a successful post sets Pending, a
     * room_seat_me_change event sets Approved, join sets Joining, and reconcile sets OnSeat once
     * mine() finds the user. off sets Leaving until the seat disappears.
     */
    enum class Apply { Idle, Submitting, Pending, Approved, Joining, OnSeat, Leaving }
    private val main = Handler(Looper.getMainLooper())
    private val applicationRequests = Mutex()
    /**
     * The SupervisorJob is a child of the caller's Job, so one failing work block does not cancel
     * its siblings or the caller's scope. close() can cancel only this session's work, and
     * cancelling the caller's scope also ends it.
     */
    private val workScope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))
    /**
     * Kept in a field so close() can check by identity whether PartyCommands still points at this
     * session. Commands arriving this way are marked as not coming from the room socket.
     */
    private val commandReceiver: (String) -> Unit = { receive(it, false) }
    /**
     * Read once at construction. Later account switches are detected by passing a fresh loginId to
     * readiness, not by comparing with this value.
     */
    val userId = TFLoginInfoManager.loginId()
    val repo = PartyRepository()
    val closed: Boolean get() = closedFlag
    private var closedFlag = false
    var detail: JSONObject? = null
        private set
    var globalMute = false
        private set
    var personalMute = false
        private set
    var topUsers: List<JSONObject> = emptyList()
        private set
    var apply = Apply.Idle
        private set
    var applyIndex = -1
        private set
        /**
         * Starts as businessId and is replaced after each room load; the socket query and
         * heartbeat path use it.
         */
        var socketId: Long = businessId
        private set
        var rtcId: String = businessId.toString()
        private set
        /**
         * modeGeneration grows each time reconcile sees a different room mode, and seatGeneration
         * follows the user's own seat. Observers can compare these numbers to notice a change
         * without diffing detail.
         */
        var modeGeneration = 0L
        private set
        var seatGeneration = 0L
        private set
        var count = 0
        private set
        /**
         * ordinary receives socket messages outside the party namespace, plus the template config
         * at connect. raw receives messages that forwardRawMessage admits. invitation receives
         * "approved", "device" or "master" with the event data.
         */
        var ordinary: ((JSONObject) -> Unit)? = null
        var raw: ((JSONObject) -> Unit)? = null
        var invitation: ((String, JSONObject) -> Unit)? = null
        var applicationsChanged: (() -> Unit)? = null

    private var socket: Socket? = null
    /**
     * Incremented by every party event for this room and by each successful device change.
     * refresh() compares it before and after loading so a response that started before a local
     * change is not applied.
     */
    private var revision = 0L
    private var profileLoading = false
    private var cancellingApplication = false
    /**
     * Each applySeat and cancelApply takes a new number. A response only changes apply if its
     * number is still current, so a late reply from an older request cannot overwrite newer state.
     */
    private var applicationVersion = 0L
    private val readiness = PartyApplicationReadiness(userId)
    private var rtcCredential: String? = null
    /**
     * Hands the token out once and clears it. It is also cleared when the room's rtc id changes
     * and on close.
     */
    fun takeRtcCredential(): String? =
        rtcCredential?.also { rtcCredential = null }
    private var lastMode = -1
    private var lastSeat: Pair<Int, Long>? = null
    private var heartbeatJob: Job? = null
    /**
     * Runs whenever login info changes. If the current login is no longer the one readiness
     * tracks, the UI is told to re-evaluate; after close it stays silent.
     */
    private val accountObserver = Observer<LoginLocalInfo> {
        if (!readiness.active(TFLoginInfoManager.loginId()) && !closedFlag) changed()
    }

    val open get() = detail?.optInt("status") == 1
    val identity get() = detail?.optInt("my_identity", -1) ?: -1
    /**
     * layout_type 12 is treated as 2, other values pass through, and a missing detail gives 0.
     * Example: 12 becomes 2, so seatCount is 5; any other value gives 9.
     */
    val layout get() = detail?.optInt("layout_type")?.let { if (it == 12) 2 else it } ?: 0
    val seatCount get() = if (layout == 2) 5 else 9
    val canSendGift get() = PartyStateRules.canSendGift(
        identity,
        detail?.optString("room_type") == "GUILD",
        canApply()
    )
    val applicationBadge get() = PartyStateRules.applicationBadge(manager(), count)
    val videoEnabled get() = PartyStateRules.videoEnabled(detail?.optInt("mode", -1) ?: -1)
    /**
     * Negative counts from the server are stored as 0.
     */
    var applicationCount: Int
        get() = count
        set(value) {
            count = value.coerceAtLeast(0)
            changed()
        }
    fun canHost(): Boolean {
        val guild = detail?.optString("room_type") == "GUILD"
        // The userId > 0 check matters because optLong returns 0 for a missing owner_id, which
        // would otherwise match a user id of 0.
        val owner = userId > 0L && detail?.optLong("owner_id") == userId
        val host = detail?.let { d -> d.objects("hosts").any { it.optLong("id") == userId } } == true
        return PartyStateRules.canHost(guild, identity, owner, host)
    }
    fun canApply(): Boolean {
        if (closedFlag) return false
        val guild = detail?.optString("room_type") == "GUILD"
        return readiness.canApply(
            TFLoginInfoManager.loginId(),
            guild,
            detail?.optLong("owner_id") ?: 0L
        )
    }

    /**
     * At most one profile request runs at a time, and none once readiness reports the profile
     * ready. The callback discards its result if the session closed or the account changed
     * meanwhile, and profileLoading is then left set.
     */
    private fun refreshProfile() {
        if (profileLoading || closedFlag || !readiness.active(TFLoginInfoManager.loginId()) ||
            readiness.profileReady
        ) {
            return
        }
        profileLoading = true
        TFLoginInfoManager.getInstance().getUserInfoResult { profile ->
            if (closedFlag || !readiness.active(TFLoginInfoManager.loginId())) return@getUserInfoResult
            profileLoading = false
            readiness.profileResult(
                TFLoginInfoManager.loginId(),
                profile?.id,
                profile?.guild_info?.owner_user_id,
                profile?.identity
            )
            changed()
            traceApplication("profile_callback")
        }
    }

    /**
     * Ordinary seats outside 0 until seatCount are dropped; with layout 2, indexes 5 to 8 are
     * hidden. The host seat comes from host_seat, or else from the seat at index 100. Its index is
     * forced to 100 on the shared object inside detail. After room_off, host_seat is
     * JSONObject.NULL, optJSONObject returns null, and no host seat is listed.
     */
    fun seats(): List<JSONObject> {
        val data = detail ?: return emptyList()
        val normal = data.objects("seats").filter { it.seatIndex() in 0 until seatCount }
        val host = if (data.has("host_seat")) data.optJSONObject("host_seat")
            else data.objects("seats").firstOrNull { it.seatIndex() == 100 }
        host?.put("index", 100)
        return normal + listOfNotNull(host)
    }

    /**
     * Returns null whenever the room is not open, even if a seat still lists the user. A userId of
     * 0 never matches.
     */
    fun mine(): JSONObject? =
        if (!open) null else seats().firstOrNull { it.uid() == userId && userId > 0 }

    fun manager(): Boolean {
        val data = detail ?: return false
        val guild = data.optString("room_type") == "GUILD"
        val owner = data.optLong("owner_id") == userId
        val host = data.objects("hosts").any { it.optLong("id") == userId }
        val hostSeat = seats().any { it.seatIndex() == 100 && it.uid() == userId }
        val hostLabel = data.optJSONObject("host_label")?.optLong("id") == userId
        return PartyStateRules.manager(guild, identity, owner, host, hostSeat, hostLabel)
    }

    /**
     * Registers the account observer and the command receiver, then starts the first room load,
     * which in turn opens the socket.
     */
    fun start() {
        TFLoginInfoManager.getInstance().getLoginInfoLiveData().observeForever(accountObserver)
        PartyCommands.receiver = commandReceiver
        refresh()
    }

    /**
     * Nothing launches after close, and the flag is checked again when the block starts.
     * CancellationException is rethrown so cancellation still propagates. Any other exception
     * becomes a notice using its message, or the generic retry text when the message is null.
     */
    fun work(block: suspend () -> Unit) {
        if (closedFlag) return
        workScope.launch {
            try {
                if (!closedFlag) block()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Exception) {
                if (!closedFlag) notice(error.message ?: "请求失败，请重试")
            }
        }
    }

        /**
         * Ignored after close or when the login has changed; each call also starts a profile load
         * if one is needed.
         */
        fun refresh() {
        if (closedFlag || !readiness.active(TFLoginInfoManager.loginId())) return
        refreshProfile()
        val requestRevision = revision
        // Each call takes a new id. Only a result whose id is still the latest may update state,
        // so overlapping refreshes resolve to the last one issued.
        val request = ++requestId
        work {
            val loaded = try {
                repo.room(businessId)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Only the latest request reports a failed load to readiness and rethrows, so work
                // shows a notice. Failures of superseded requests are dropped silently.
                if (!closedFlag && request == requestId && readiness.active(TFLoginInfoManager.loginId())) {
                    readiness.roomResult(TFLoginInfoManager.loginId(), false)
                    changed()
                    throw error
                }
                return@work
            }
            // Only the latest request may apply its result.
            if (closedFlag || request != requestId || !readiness.active(TFLoginInfoManager.loginId())) return@work
            // Local state changed while loading; load again.
            if (requestRevision != revision) {
                // Starts a fresh request with a new id and revision, so this result is discarded
                // in favour of one loaded after the change.
                refresh()
                return@work
            }
            // Normalises the payload so host_seat exists whenever the seat list has an index-100
            // entry; seats() and event merges rely on that field.
            if (!loaded.has("host_seat")) {
                loaded.objects("seats").firstOrNull { it.seatIndex() == 100 }?.let {
                    loaded.put("host_seat", it)
                }
            }
            detail = loaded
            readiness.roomResult(TFLoginInfoManager.loginId(), true)
            traceApplication("room_loaded")
            // Prefers room_ids if it parses to a positive number, then a positive id, then
            // businessId. Example: room_ids "" gives null and id 0 is rejected, so businessId is
            // used.
            socketId = loaded.optString("room_ids").toLongOrNull()?.takeIf { it > 0 }
                ?: loaded.optLong("id").takeIf { it > 0 }
                ?: businessId
            val nextRtcId = loaded.optLong("id", businessId).toString()
            // A credential obtained for a different rtc room is dropped so takeRtcCredential
            // cannot return it.
            if (nextRtcId != rtcId) rtcCredential = null
            rtcId = nextRtcId
            reconcile()
            applicationsChanged?.invoke()
            // The socket stays non-null until close, so only the first successful load connects;
            // later loads reuse it.
            if (socket == null) connect()
        }
    }

    private var requestId = 0L

    /**
     * Called after every change to detail, whether loaded or patched by an event.
     */
    fun reconcile() {
        val mode = detail?.optInt("mode", -1) ?: -1
        if (lastMode != mode) {
            modeGeneration += 1
            lastMode = mode
        }
        val seat = mine()?.let { it.seatIndex() to it.optLong("timestamp") }
        seatGeneration = PartyStateRules.nextSeatGeneration(lastSeat, seat, seatGeneration)
        lastSeat = seat
        // Closed room: reset. User seated: OnSeat. Seat gone while OnSeat or Leaving: Idle.
        // Submitting, Pending, Approved and Joining are left unchanged while the user has no seat.
        when {
            !open -> { apply = Apply.Idle; applyIndex = -1 }
            mine() != null -> apply = Apply.OnSeat
            apply == Apply.OnSeat || apply == Apply.Leaving -> {
                apply = Apply.Idle; applyIndex = -1
            }
        }
        changed()
    }

    /**
     * The token is read once, so the header fallback and the query both use the token current at
     * connect time.
     */
    private fun connect() {
        val token = TFLoginInfoManager.getInstance().accessToken
        val client = RetrofitService.getSocketClient().newBuilder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                val authorization = request.header("Authorization")
                // A missing header, or a literal "Bearer null" or "Bearer undefined" in any case,
                // is replaced with the token captured above. Any other header passes unchanged.
                if (authorization == null || authorization.trim().equals("Bearer null", true)
                    || authorization.trim().equals("Bearer undefined", true)) {
                    chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
                } else {
                    chain.proceed(request)
                }
            })
            .build()
        val options = IO.Options().apply {
            // multiplex = false gives this session its own connection instead of a shared one, and
            // automatic reconnection gives up after 5 attempts.
            multiplex = false
            reconnection = true
            reconnectionAttempts = 5
            callFactory = client
            webSocketFactory = client
            // The token is URL-encoded because it travels in the query string next to the room id,
            // platform and app version.
            query = "room_id=$socketId&platform=Android&version=${appVersionName}&access_token=" +
                URLEncoder.encode(token, "UTF-8")
        }
        val next = IO.socket(AppUrl.getWsMainUrl(), options)
        socket = next
        // The configured template, if it parses as JSON, is handed to ordinary before connecting;
        // invalid JSON is skipped.
        NacosManager.getNacosConfig().roomSystemInfoConvertTemplateMsg?.let { raw ->
            runCatching { JSONObject(raw) }.getOrNull()?.let { ordinary?.invoke(it) }
        }
        next.on(Socket.EVENT_CONNECT) {
            // The heartbeat starts only if this socket is still the session's current one, so a
            // stale connect event after close or replacement does nothing.
            scope.launch { if (!closedFlag && socket === next) heartbeat() }
        }
        // Only the first argument is used. receive() moves itself onto the main looper if it is
        // called off it.
        next.on("message") { values -> values.firstOrNull()?.let { scope.launch { receive(it.toString()) } } }
        next.connect()
    }

        /**
         * On return to the foreground the room is reloaded, the heartbeat restarts and the socket
         * reconnects if it had dropped.
         */
        fun foreground() {
        if (closedFlag) return
        refresh()
        heartbeat()
        socket?.connect()
    }

        /**
         * Only the heartbeat stops; the socket stays open.
         */
        fun background() {
        heartbeatJob?.cancel()
    }

        /**
         * Cancelling the previous job first keeps a single loop alive. Failures are ignored and
         * the next beat follows 60 seconds later, until the job is cancelled or the session
         * closes. A room_heart_confirm event restarts the loop.
         */
        fun heartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = scope.launch {
            while (isActive && !closedFlag) {
                runCatching {
                    repo.request("POST", "/api/v1/room/heartbeat/$socketId", json("room_id" to socketId))
                }
                delay(60_000)
            }
        }
    }

    /**
     * Returns false and notifies when muted or disconnected. The message is sent as a JSON string
     * carrying user, room and content, with the optional recipient nested inside msg.
     */
    fun send(text: String, to: JSONObject? = null): Boolean {
        if (globalMute || personalMute) {
            notice("当前已被禁言")
            return false
        }
        if (socket?.connected() != true) {
            notice("连接已断开，消息未发送，请重试")
            return false
        }
        val message = json("content" to text)
        if (to != null) message.put("to", to)
        socket?.emit("message", json("user_id" to userId, "room_id" to socketId, "msg" to message).toString())
        return true
    }

        /**
         * Guild rooms where the user may not apply return silently. Other blocking reasons are
         * checked in order and the first one shown wins. Example: index 7 with seatCount 5 gives
         * the seat-unavailable notice.
         */
        fun applySeat(index: Int) {
        traceApplication("apply_click", index)
        if (closedFlag || !readiness.active(TFLoginInfoManager.loginId())) return
        val guild = detail?.optString("room_type") == "GUILD"
        if (guild && !canApply()) {
            return
        }
        val reason = when {
            detail == null -> "房间信息尚未加载完成，请稍后再试"
            !open -> "派对厅未开启"
            mine() != null -> "您已在麦位上，无需重复上麦"
            apply == Apply.Pending || apply == Apply.Submitting -> "已申请上麦，请等待主持人同意"
            manager() -> "请通过主持位上麦"
            !canApply() -> "当前身份不支持申请上麦，需先获得本厅主播资格"
            index !in 0 until seatCount -> "该麦位不可申请"
            seats().any { it.seatIndex() == index && it.uid() > 0 } -> "该麦位不可申请"
            else -> null
        }
        if (reason != null) {
            traceApplication("apply_blocked:$reason", index)
            notice(reason)
            return
        }
        // An already approved user gets the approval invitation again instead of a second
        // application.
        if (apply == Apply.Approved) {
            invitation?.invoke("approved", json())
            return
        }
        // An application still in progress or a pending cancel makes the call a no-op.
        if (apply != Apply.Idle || cancellingApplication) return
        val version = ++applicationVersion
        applyIndex = index
        apply = Apply.Submitting
        changed()
        work {
            try {
                // The mutex serialises apply posts and cancel deletes, so requests from this
                // session reach the server in the order they were made.
                applicationRequests.withLock {
                    traceApplication("apply_post", index)
                    repo.action(businessId, "seat-apply", body = json("index" to index))
                }
                if (PartyStateRules.acceptApplyResponse(closedFlag, version, applicationVersion, apply)) {
                    apply = Apply.Pending
                    changed()
                    notice("上麦申请已提交，请等待主持人同意")
                }
                traceApplication("apply_response", index)
            } catch (error: Exception) {
                traceApplication("apply_failed:${error.javaClass.simpleName}", index)
                // Rolls back only when no newer apply or cancel has started and the state is still
                // Submitting; the error then reaches work as a notice.
                if (version == applicationVersion && apply == Apply.Submitting) {
                    apply = Apply.Idle
                    applyIndex = -1
                    changed()
                }
                throw error
            }
        }
    }

        /**
         * Only Submitting, Pending or Approved applications can be withdrawn, and only one
         * withdrawal runs at a time.
         */
        fun cancelApply() {
        if (closedFlag || cancellingApplication || apply !in listOf(Apply.Submitting, Apply.Pending, Apply.Approved)) return
        cancellingApplication = true
        val version = ++applicationVersion
        work {
            try {
                applicationRequests.withLock { repo.action(businessId, "seat-apply", "DELETE") }
                // apply is left alone if a newer request started or the user was seated in the
                // meantime.
                if (!closedFlag && version == applicationVersion && mine() == null) {
                    apply = Apply.Idle; applyIndex = -1; changed()
                }
            } finally {
                // Runs on failure too, so a failed delete does not block later cancels; work still
                // reports the error.
                cancellingApplication = false
            }
        }
    }

        /**
         * The host path needs host rights and an empty index-100 seat, meaning uid 0. A guest must
         * be Approved and join exactly the index they applied for.
         */
        fun join(index: Int, host: Boolean = false) {
        if (!open || mine() != null || apply == Apply.Joining || cancellingApplication) return
        if (host) {
            if (!canHost() || seats().none { it.seatIndex() == 100 && it.uid() == 0L }) return
        } else if (apply != Apply.Approved || index != applyIndex || index !in 0 until seatCount) return
        apply = Apply.Joining
        changed()
        work {
            try {
                val activeRtc = rtcId
                val response = repo.action(businessId, "seat-on", body = json(
                    "index" to index,
                    "type" to if (host) 2 else 1
                )) as? JSONObject
                // If the room was reloaded onto another rtc id during the request, the returned
                // credential belongs to the old room and is dropped.
                if (closedFlag || activeRtc != rtcId) return@work
                // The first non-blank value of token or zego_rtc_token is kept; the literal string
                // "null" counts as missing.
                rtcCredential = listOf("token", "zego_rtc_token")
                    .firstNotNullOfOrNull { field -> response?.optString(field)?.takeIf { it.isNotBlank() && it != "null" } }
                refresh()
            } catch (error: Exception) {
                // A failed host join returns to Idle. A failed guest join returns to Approved so
                // the same approval can be retried.
                if (apply == Apply.Joining) apply = if (host) Apply.Idle else Apply.Approved
                changed()
                throw error
            }
        }
    }

        /**
         * uid may be another user's id, for example when a manager removes someone. Only leaving
         * one's own seat shows the Leaving state.
         */
        fun off(uid: Long = userId) {
        work {
            val previous = apply
            if (uid == userId) { apply = Apply.Leaving; changed() }
            try {
                repo.action(businessId, "seat-off", body = json("type" to 0), target = uid)
                if (!closedFlag) refresh()
            } catch (error: Exception) {
                // Restores the earlier state only if nothing else replaced Leaving during the
                // request.
                if (apply == Apply.Leaving) apply = previous
                changed()
                throw error
            }
        }
    }

        /**
         * The decision, including whether video changes are allowed in the current mode, comes
         * from canChangeDevice.
         */
        fun device(index: Int, type: Int, value: Int) {
        val accountActive = !closedFlag && readiness.active(TFLoginInfoManager.loginId())
        val allowed = PartyStateRules.canChangeDevice(
            accountActive,
            open,
            mine()?.seatIndex(),
            index,
            type,
            value,
            videoEnabled
        )
        traceDevice("device_request allowed=$allowed index=$index type=$type operate=$value")
        if (!allowed) return
        work {
            try {
                repo.action(
                    businessId,
                    "seat-turn",
                    "PUT",
                    json("target_user_id" to userId, "index" to index, "type" to type, "operate" to value)
                )
                if (!closedFlag && readiness.active(TFLoginInfoManager.loginId())) {
                    traceDevice("device_http_success index=$index type=$type operate=$value")
                    // Raising revision forces any refresh already in flight to load again, so it
                    // cannot overwrite the new device state with older data.
                    revision += 1
                    refresh()
                }
            } catch (error: Exception) {
                traceDevice("device_http_failed kind=${error.javaClass.simpleName}")
                throw error
            }
        }
    }

        /**
         * A generic room call. done runs only after success and only while the session is open;
         * failures become notices through work.
         */
        fun action(
        name: String,
        method: String = "POST",
        body: JSONObject? = null,
        target: Long? = null,
        done: () -> Unit = {}
    ) {
        work {
            repo.action(businessId, name, method, body, target)
            if (!closedFlag) done()
        }
    }

    fun receive(text: String, fromRoomSocket: Boolean = true) {
        // Trace hook; records nothing.
        fun trace(message: String) {}

        // Reposts itself to the main looper, so every state change happens on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post { receive(text, fromRoomSocket) }
            return
        }
        if (closedFlag || !readiness.active(TFLoginInfoManager.loginId())) {
            trace("ignored=closed_or_inactive")
            return
        }
        val message = runCatching { JSONObject(text) }.getOrNull()
        if (message == null) {
            trace("ignored=invalid_json")
            return
        }
        val action = message.optString("action")
        trace(
            "received action=${Regex("[^A-Za-z0-9_.-]").replace(action.take(96), "_")}" +
                " bridgeAttached=${raw != null}"
        )
        // forwardRawMessage decides from the source and the room id whether raw listeners see the
        // message, independently of the handling below.
        if (PartyStateRules.forwardRawMessage(fromRoomSocket, message.optJSONObject("data")?.opt("room_id"), businessId)) {
            raw?.invoke(message)
        }
        // Non-party actions only toggle the mute flags that send() checks, then go to the ordinary
        // listener.
        if (!action.startsWith("funny_room.")) {
            when (action) {
                "room.un_shut_up" -> personalMute = false
                "room.un_global_shut_up" -> globalMute = false
                "room.global_shut_up" -> globalMute = true
                "room.shut_up" -> personalMute = true
            }
            ordinary?.invoke(message)
            return
        }
        val data = message.optJSONObject("data")
        if (data == null) {
            trace("ignored=missing_party_data")
            return
        }
        val roomId = data.opt("room_id")
        // Only a numeric room_id equal to businessId matches; a string id is treated as another
        // room.
        val roomMatches = roomId is Number && roomId.toDouble() == businessId.toDouble()
        if (action.startsWith("funny_room.room_seat_")) {
            traceDevice(
                "seat_event action=${action.take(80)} roomMatches=$roomMatches" +
                    " roomType=${roomId?.javaClass?.simpleName} index=${data.seatIndex()}" +
                    " voice=${data.optInt("voice", -1)} video=${data.optInt("video", -1)}" +
                    " type=${data.optInt("type", -1)} operate=${data.optInt("operate", -1)}"
            )
        }
        if (!roomMatches) {
            trace("ignored=room_mismatch")
            return
        }
        // Marks local state as changed so a refresh already in flight loads again.
        revision += 1
        when (action.removePrefix("funny_room.")) {
            "room_seat_turn_on_invite_v2" -> {
                if (mine()?.seatIndex() == data.seatIndex()) invitation?.invoke("device", data)
            }
            "room_off" -> {
                // Marks the room closed locally and clears the seats and host seat, so reconcile
                // resets apply at once; refresh then confirms with the server.
                detail?.put("status", 0)?.put("seats", JSONArray())?.put("host_seat", JSONObject.NULL)
                apply = Apply.Idle
                applyIndex = -1
                reconcile()
                refresh()
            }
            "room_seat_msg_notice" -> {
                if (data.optString("status") == "reject" && mine() == null) {
                    apply = Apply.Idle
                    applyIndex = -1
                    notice("上麦申请已被拒绝")
                    changed()
                }
            }
            "room_seat_master_invite" -> {
                if (mine() != null) invitation?.invoke("master", data)
            }
            "room_top_interact_change" -> {
                topUsers = data.objects("top_users")
                changed()
            }
            "room_seat_member_change_v2" -> {
                // Without a seat list in the event the whole room is reloaded; the return ends
                // receive here.
                if (!data.has("seats")) {
                    refresh()
                    return
                }
                detail?.put("seats", data.optJSONArray("seats"))
                if (data.has("host_seat")) detail?.put("host_seat", data.opt("host_seat"))
                reconcile()
            }
            "room_seat_me_change" -> {
                // Only an application still in progress is promoted, so a stale approval cannot
                // move Idle or OnSeat.
                if (apply in listOf(Apply.Submitting, Apply.Pending)) {
                    apply = Apply.Approved
                    changed()
                    invitation?.invoke("approved", data)
                }
            }
            "room_info_change", "room_ready", "room_on", "room_layout_change" -> refresh()
            "room_seat_turn_notice" -> {
                // Type 0 sets voice and 1 sets video on the user's own seat, only for operate
                // values 0 or 1; other values are ignored.
                val seat = mine() ?: return
                val type = data.optInt("type", -1)
                val operate = data.optInt("operate", -1)
                if (type in 0 until 2 && operate in 0 until 2) {
                    seat.put(if (type == 0) "voice" else "video", operate)
                    reconcile()
                }
            }
            "room_seat_apply_notice" -> {
                // A missing count reads as 0, and unlike setApplicationCount the value is not
                // clamped.
                count = data.optInt("count")
                changed()
                applicationsChanged?.invoke()
            }
            "room_heart_confirm" -> heartbeat()
            "room_seat_video_change_v2", "room_seat_voice_change_v2",
            "room_seat_name_change", "room_seat_score_change_v2" -> {
                // Copies only the listed keys present in the event onto the matching seat; an
                // unknown seat triggers a full reload.
                val seat = seats().firstOrNull { it.seatIndex() == data.seatIndex() }
                if (seat == null) {
                    refresh()
                } else {
                    for (key in listOf("voice", "video", "seat_name", "score", "benefit")) {
                        if (data.has(key)) seat.put(key, data.opt(key))
                    }
                    reconcile()
                }
            }
        }
    }

    fun close() {
        if (closedFlag) return
        // Recorded before teardown so the seat can still be released afterwards.
        val wasOnSeat = mine() != null
        closedFlag = true
        readiness.invalidate()
        TFLoginInfoManager.getInstance().getLoginInfoLiveData().removeObserver(accountObserver)
        // Cancels every pending work block; the caller's scope is left running.
        workScope.cancel()
        rtcCredential = null
        applicationsChanged = null
        heartbeatJob?.cancel()
        socket?.off()
        socket?.disconnect()
        socket = null
        raw = null
        // Clears the shared receiver only if a newer session has not already replaced it.
        if (PartyCommands.receiver == commandReceiver) PartyCommands.receiver = null
        if (wasOnSeat) {
            // Leave the seat on a scope that outlives the session.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                // One attempt, with failures ignored. The scope cancels itself afterwards, so
                // nothing outlives the request.
                runCatching { repo.action(businessId, "seat-off", body = json("type" to 0), target = userId) }
                cancel()
            }
        }
    }

    // Trace hook; records nothing.
    internal fun traceApplication(event: String, index: Int = -1) {}

    // Trace hook; records nothing.
    internal fun traceDevice(event: String) {}
}
