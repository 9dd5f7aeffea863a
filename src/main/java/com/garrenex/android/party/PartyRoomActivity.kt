/*
 * The party room screen ("派对房"), opened with the room's id in the room_id extra. It builds its
 * views in code: a top bar (title, online users, rank, share, exit), the host seat above the nine
 * seats, the room chat, and a bottom bar (chat input, seat, mic and camera, gifts, games and the
 * manager's tools). A PartySession holds the room state and its socket; each change it reports
 * ends in render, which binds the seats, the bar and the audio/video engine (PartyRtcController).
 * Invitations, the profile card, the application review, the gift panel and the H5 layer
 * (PartyWebBridge, created once the room has loaded) hang off the activity, which keeps the touch
 * bounds the web layer reads.
 */
package com.garrenex.android.party

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.garrenex.android.databinding.AudinceOnlineListDialogBinding
import com.garrenex.android.databinding.DialogUserDataCardBinding
import com.garrenex.android.ui.liveroom.adapter.AudinceOnlineListAdapter
import com.garrenex.android.view.dialog.BottomListOperPanelDialog
import com.garrenex.android.view.dialog.HCTipsDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Screen for a single party room. onCreate creates the session, the gift combo and the engine
 * controller, builds the views, wires the session's callbacks and only then starts the session.
 * From there on, each state change the session reports comes back through render. Dialogs, the web
 * layer and the touch bounds it reads all hang off this class, and the released flag stops late
 * callbacks once the screen is destroyed.
 */
class PartyRoomActivity : AppCompatActivity() {
    /**
     * Created first in onCreate. Every other part of the screen reads room state from it and sends
     * room requests through it.
     */
    lateinit var session: PartySession
    lateinit var giftCombo: PartyGiftCombo
    private lateinit var rtc: PartyRtcController
    /**
     * Null until the first render that has room detail and an open room. That render creates it,
     * and later renders keep it.
     */
    var web: PartyWebBridge? = null
    /** Set in onDestroy; work that returns later checks it. */
    var released = false
    /** Raised by each application load; a load whose number is no longer current drops its result. */
    var applicationRequest = 0L
    /** The review list while the applications sheet is open. */
    var applicationColumn: LinearLayout? = null
    /** Applicants whose accept or reject is in flight. */
    val reviewingUsers = mutableSetOf<Long>()
    /**
     * Only one invitation dialog is open at a time. showInvitation dismisses the old one before it
     * shows a new one.
     */
    var invitationDialog: Dialog? = null
    internal val invitations = PartyInvitationWindow()
    /**
     * The open gift panel. It is cleared by onGiftPanelDismissed, but only when the dismissed
     * panel is still this one.
     */
    private var giftDialog: PartyGiftDialog? = null
    /** The recipient that "@" on a profile card set for the next chat message. */
    private var chatTo: JSONObject? = null
    /**
     * False until the first onResume. That first onResume skips session.foreground because
     * onCreate has already started the session.
     */
    private var resumed = false

    private lateinit var root: PartyRoomTouchLayout
    private lateinit var topBar: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var programme: TextView
    private lateinit var host: PartySeatView
    private lateinit var seatLayout: PartySeatLayout
    private lateinit var feed: LinearLayout
    private lateinit var feedScroll: ScrollView
    private lateinit var bottomBar: LinearLayout
    private lateinit var input: EditText
    private lateinit var seatButton: TextView
    private lateinit var micButton: TextView
    private lateinit var cameraButton: TextView
    private lateinit var toolsButton: TextView
    private lateinit var clear: PartyRoomClearScreenLayout

    /** Height of the bottom bar in dp; the H5 page keeps its widgets above it. */
    val webBottomSafeDp = 96
    /** The web layer takes no touch above the top bar's bottom edge. */
    val webTouchTop get() = topBar.bottom
    /** In its default area the web layer takes touches only below the seats. */
    val webDefaultTouchTop get() = feedScroll.top
    /**
     * Null until the bottom bar has been laid out with a non-zero height, so the web layer gets no
     * bottom bound before the first layout.
     */
    val webTouchBottom: Int? get() = bottomBar.top.takeIf { bottomBar.height > 0 }
    /**
     * Converts the root width from pixels to dp, for example 1080 px at density 3 gives 360. It is
     * null while the root has not been measured.
     */
    val availableWidthDp: Int? get() = root.width.takeIf { it > 0 }?.let { (it / resources.displayMetrics.density).toInt() }
    /**
     * The getter is exposed to Java as inputActive. The function below returns the same focus
     * check.
     */
    @get:JvmName("inputActive") val isInputActive get() = input.hasFocus()
    fun isInputActive() = isInputActive

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing room_id extra gives room 0. render and toast are passed as callbacks, so every
        // state change the session reports ends in render.
        session = PartySession(intent.getLongExtra("room_id", 0L), lifecycleScope, ::render, ::toast)
        giftCombo = PartyGiftCombo(this, session)
        // Index 100 reaches the host seat through seatView. An index with no seat view is ignored
        // by the safe call.
        rtc = PartyRtcController(this, session, { index, ready -> seatView(index)?.showReady(ready) }, ::toast)
        // The views are built before the session starts, so the renders it triggers find the seats
        // and the bar already in place.
        buildViews()
        session.ordinary = ::onRoomMessage
        session.raw = { web?.receive(it) }
        session.invitation = ::showInvitation
        // Reloads the review list only while the applications sheet is open, which is while
        // applicationColumn is set.
        session.applicationsChanged = { if (applicationColumn != null) loadApplications() }
        // Called last, after the message, invitation and application callbacks are set, so
        // messages from the session's start reach their handlers.
        session.start()
    }

    private fun buildViews() {
        root = PartyRoomTouchLayout(this).apply { setBackgroundColor(0xFF2A1245.toInt()) }
        // Holds the whole native column, so restoreNativeLayer can lift all the native controls
        // above the web layer in one call.
        clear = PartyRoomClearScreenLayout(this)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        titleView = label("", 16f)
        topBar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(12), dp(8), dp(12), dp(8))
            addView(titleView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(button("在线") { showUsers() })
            addView(button("榜单") { showPartyRank(session.socketId) })
            addView(button("分享") { session.work { shareInviteLink(this@PartyRoomActivity) } })
            addView(button("退出") { finish() })
        }
        column.addView(topBar)
        programme = label("", 12f).apply { gravity = Gravity.LEFT; setPadding(dp(12), 0, dp(12), dp(4)) }
        column.addView(programme)
        // 100 is the host seat's index everywhere in this class: in seatView, onSeat, onSeatButton
        // and the canvas map given to the engine.
        host = PartySeatView(this, 100).apply { setOnClickListener { onSeat(100) } }
        column.addView(host, LinearLayout.LayoutParams(dp(120), dp(120)).apply { gravity = Gravity.CENTER_HORIZONTAL })
        seatLayout = PartySeatLayout(this)
        // Each cell reports its own key from the cells map, so one tap handler serves every seat.
        seatLayout.cells.forEach { (index, view) -> view.setOnClickListener { onSeat(index) } }
        column.addView(seatLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = dp(8) })
        feed = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(dp(12), dp(4), dp(12), dp(4)) }
        feedScroll = ScrollView(this).apply { addView(feed) }
        // Zero height with weight 1 lets the chat feed take the space between the seats and the
        // bottom bar. Its top is also webDefaultTouchTop.
        column.addView(feedScroll, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        input = EditText(this).apply {
            hint = "说点什么..."
            textSize = 13f
            setTextColor(Color.WHITE)
            setHintTextColor(0x99FFFFFF.toInt())
            isSingleLine = true
        }
        seatButton = button("申请上麦") { onSeatButton() }
        // 1 - value flips the state: voice 1 sends 0 and voice 0 sends 1. Type 0 is the mic and
        // type 1 is the camera, as both buttons and the seat menu use them.
        micButton = button("闭麦") { session.mine()?.let { device(it.seatIndex(), 0, 1 - it.optInt("voice")) } }
        cameraButton = button("开摄像头") { session.mine()?.let { device(it.seatIndex(), 1, 1 - it.optInt("video")) } }
        toolsButton = button("管理") { showTools() }
        bottomBar = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0x66000000)
            addView(LinearLayout(this@PartyRoomActivity).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(input, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                addView(button("发送") { sendChat() })
            }, LinearLayout.LayoutParams(MATCH_PARENT, dp(48)))
            addView(LinearLayout(this@PartyRoomActivity).apply {
                gravity = Gravity.CENTER_VERTICAL
                listOf(seatButton, micButton, cameraButton, button("礼物") { showGifts(null) },
                    button("游戏") { showPartyGames(session.socketId, showGiftPanel()) }, toolsButton)
                    .forEach { addView(it, LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT, 1f)) }
            }, LinearLayout.LayoutParams(MATCH_PARENT, dp(48)))
        }
        // Two rows of 48 dp fill the webBottomSafeDp height exactly.
        column.addView(bottomBar, LinearLayout.LayoutParams(MATCH_PARENT, dp(webBottomSafeDp)))
        clear.addView(column, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        root.addView(clear, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Added after clear, so the combo starts above the native column. Its bottom margin of 96
        // + 16 = 112 dp keeps it above the bottom bar.
        root.addView(giftCombo.view, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.RIGHT).apply {
            bottomMargin = dp(webBottomSafeDp + 16); rightMargin = dp(16)
        })
        setContentView(root)
        // Renders once with whatever state the session has at this point, before any change is
        // reported.
        render()
    }

    private fun button(text: String, click: () -> Unit) = label(text, 13f).apply {
        setPadding(dp(6), dp(6), dp(6), dp(6))
        setOnClickListener { click() }
    }

    /**
     * Seat indexes other than 100 are looked up in the cells map. An index with no cell gives
     * null.
     */
    private fun seatView(index: Int): PartySeatView? = if (index == 100) host else seatLayout.cells[index]

    /** Shows the session's state: seats, texts, the bar's buttons, then the engine and the gift panel. */
    private fun render() {
        // The session can call render after onDestroy, or before buildViews has set the lateinit
        // views. In both cases render returns without touching them.
        if (released || !::seatLayout.isInitialized) return
        val detail = session.detail
        // A missing or blank title falls back to the default room name.
        titleView.text = detail?.optString("title").orEmpty().ifBlank { "派对房" }
        // A blank programme becomes an empty text, and the next line hides the view when the text
        // is empty.
        programme.text = detail?.optString("programme").orEmpty().let { if (it.isBlank()) "" else "节目单：$it" }
        programme.isVisible = programme.text.isNotEmpty()
        seatLayout.layoutType = session.layout
        val seats = session.seats()
        // While an application is being submitted, is pending or has been approved, the seat at
        // applyIndex is marked as applied for.
        val applying = session.apply in listOf(PartySession.Apply.Submitting, PartySession.Apply.Pending, PartySession.Apply.Approved)
        (seatLayout.cells.values + host).forEach { view ->
            view.bind(seats.firstOrNull { it.seatIndex() == view.index }, applying && view.index == session.applyIndex)
        }
        val mine = session.mine()
        val manager = session.manager()
        // The label follows the apply state and matches what onSeatButton does for that state. An
        // idle manager who may host is offered the host seat instead of an application.
        seatButton.text = when (session.apply) {
            PartySession.Apply.Submitting, PartySession.Apply.Pending -> "取消申请"
            PartySession.Apply.Approved -> "上麦"
            PartySession.Apply.OnSeat, PartySession.Apply.Leaving -> "下麦"
            else -> if (manager && session.canHost()) "上主持位" else "申请上麦"
        }
        // The button stays visible for a seated user and during any application, and otherwise
        // only when PartyStateRules allows applying or a manager may host.
        seatButton.isVisible = mine != null || session.apply != PartySession.Apply.Idle ||
            PartyStateRules.showApplyEntry(manager, false, session.canApply(), session.apply) || manager && session.canHost()
        micButton.isVisible = mine != null
        micButton.text = if (mine?.optInt("voice") == 1) "闭麦" else "开麦"
        // The camera control needs both a seat and video enabled in the session.
        cameraButton.isVisible = mine != null && session.videoEnabled
        cameraButton.text = if (mine?.optInt("video") == 1) "关摄像头" else "开摄像头"
        toolsButton.isVisible = manager
        toolsButton.text = if (session.applicationBadge) "管理(${session.count})" else "管理"
        // The engine is not synced once the room is closed. Otherwise it gets every seat's canvas
        // keyed by index, with the host's under 100.
        if (!session.closed) {
            rtc.sync(seatLayout.cells.mapValues { it.value.canvas } + (100 to host.canvas))
        }
        giftDialog?.updateIdentity()
        giftCombo.refresh()
        // The bridge is created only while web is null, the room detail has loaded and the room is
        // open.
        if (web == null && detail != null && !session.closed) {
            web = PartyWebBridge(this, root, session.socketId, detail.optString("room_type"), ::showGifts)
        }
    }

    /** Keeps the native controls above the web layer unless the page asked to be on top. */
    fun restoreNativeLayer() {
        // Does nothing before buildViews, or while the web page is modal.
        if (!::clear.isInitialized || web?.isModal() == true) return
        // The clear layout is raised before the combo, so the combo stays above the native column.
        clear.bringToFront()
        giftCombo.view.bringToFront()
    }

    fun toast(text: String) {
        // Posts to the UI thread, so work on any thread can report. The released check drops
        // toasts that land after onDestroy.
        runOnUiThread { if (!released) Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
    }

    fun device(index: Int, type: Int, value: Int) = session.device(index, type, value)

    private fun onSeatButton() {
        when (session.apply) {
            // Each branch matches the label render gave the button for the same state. Leaving, or
            // any other state not listed, does nothing.
            PartySession.Apply.Submitting, PartySession.Apply.Pending -> session.cancelApply()
            PartySession.Apply.Approved -> session.join(session.applyIndex)
            PartySession.Apply.OnSeat -> session.off()
            // Takes the first index from 0 up to seatCount whose seat has no uid above 0. With
            // seats 0 and 1 taken, seat 2 is applied for. If no seat is free, a toast says so.
            PartySession.Apply.Idle -> if (session.manager() && session.canHost()) session.join(100, true)
                else (0 until session.seatCount).firstOrNull { i -> session.seats().none { it.seatIndex() == i && it.uid() > 0 } }
                    ?.let { ApplySeatAction(this, it)() } ?: toast("暂无空闲麦位")
            else -> Unit
        }
    }

    /**
     * An empty seat is applied for (or taken, when the application for it was approved; the host
     * seat by a host); the user's own seat offers mic, camera and leaving; another user's seat
     * opens the profile card, or for a manager the seat tools first.
     */
    private fun onSeat(index: Int) {
        // A seat with no entry counts as empty, with uid 0.
        val seat = session.seats().firstOrNull { it.seatIndex() == index }
        val uid = seat?.uid() ?: 0L
        when {
            // An empty host seat is only joined, as host, when canHost allows it. Otherwise the
            // tap does nothing.
            uid == 0L && index == 100 -> if (session.canHost()) session.join(100, true)
            // Joins directly only the seat whose application was approved. Any other empty seat
            // starts a new application.
            uid == 0L -> if (session.apply == PartySession.Apply.Approved && index == session.applyIndex) session.join(index)
                else ApplySeatAction(this, index)()
            uid == session.userId -> choose(listOfNotNull(
                (if (seat!!.optInt("voice") == 1) "闭麦" else "开麦") to { device(index, 0, 1 - seat.optInt("voice")) },
                if (session.videoEnabled) (if (seat.optInt("video") == 1) "关摄像头" else "开摄像头") to { device(index, 1, 1 - seat.optInt("video")) } else null,
                "下麦" to { session.off() },
            ))
            // A manager tapping someone else's seat gets the seat tools. Other users go straight
            // to the profile card.
            session.manager() -> choose(listOfNotNull(
                "查看资料" to { showProfile(uid) },
                "邀请开麦" to SeatInviteAction(0, this, uid, index),
                if (session.videoEnabled) "邀请开摄像头" to SeatInviteAction(1, this, uid, index) else null,
                "抱下麦" to { session.off(uid) },
            ))
            else -> showProfile(uid)
        }
    }

    /** A bottom list of the entries' labels; the picked one runs. */
    private fun choose(entries: List<Pair<String, () -> Unit>>, title: String? = null) {
        // menu turns the entries into the action for the picked position. A null pick from the
        // panel runs nothing.
        val run = menu(entries)
        BottomListOperPanelDialog(this, entries.map { it.first }) { it?.let(run) }.apply { title?.let { setDialogTitle(it) } }.show()
    }

    private fun showTools() {
        // The mute and open labels are read from the session when the sheet opens. The open toggle
        // sends 0 to close an open room and 1 to open a closed one.
        choose(listOf(
            "上麦申请" to ::showApplications,
            (if (session.globalMute) "解除全员禁言" else "全员禁言") to { session.work { globalMuteToggle(this); toast("操作成功") } },
            "切换布局" to {
                // Layout types 0, 1 and 2 correspond to the three labels in order.
                choose(listOf("九宫格" to LayoutTypeAction(this, 0), "一大八小" to LayoutTypeAction(this, 1), "一大四小" to LayoutTypeAction(this, 2)), "切换布局")
            },
            "节目单" to { edit("节目单", session.detail?.optString("programme").orEmpty(), ProgrammeUpdateAction(this)) },
            (if (session.open) "关闭派对厅" else "开启派对厅") to PartyRoomToolsReasonAction(this, if (session.open) 0 else 1),
        ), "房间管理")
    }

    /** A one-line input dialog; submit gets the text when confirmed. */
    fun edit(title: String, value: String = "", submit: (String) -> Unit) {
        // The tips dialog is built from editDataListener and onEditSubmit, so the confirmed text
        // reaches submit.
        HCTipsDialog(this, editDataListener(title, value), onEditSubmit(submit)).show()
    }

    private fun showApplications() {
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(dp(16), 0, dp(16), 0) }
        // Set before the first load, so loadApplications and applicationsChanged have a target
        // while the sheet is open.
        applicationColumn = column
        val dialog = partySheet("上麦申请", ScrollView(this).apply { addView(column) })
        // Clears the field only if it still holds this sheet's column, so dismissing an older
        // sheet leaves a newer one in place.
        dialog.setOnDismissListener { if (applicationColumn === column) applicationColumn = null }
        dialog.show()
        loadApplications()
    }

    /** Starts a new load of the review list, superseding any running one. */
    fun loadApplications() {
        // Each call raises the counter. If loads 1 and 2 are both running, only the one that
        // started as 2 is still current when results arrive.
        val request = ++applicationRequest
        session.work { loadApplications(request) }
    }

    private fun showInvitation(kind: String, data: JSONObject) {
        // The show time and the session's mode generation are captured here and handed to both
        // actions and to the auto-dismiss task.
        val time = SystemClock.elapsedRealtime()
        val generation = session.modeGeneration
        invitationDialog?.dismiss()
        // Kinds other than approved and master are seat device invitations: type 1 is the camera,
        // and anything else is the mic.
        val title = when (kind) {
            "approved" -> "主持人已同意你的上麦申请，是否上麦？"
            "master" -> "主持人邀请你上主持位"
            else -> if (data.optInt("type") == 1) "主持人邀请你打开摄像头" else "主持人邀请你打开麦克风"
        }
        val dialog = partyConfirmation(title, "同意", "拒绝",
            NextInvitationRejectAction(kind, this, data, time, generation),
            NextInvitationAcceptAction(kind, this, data, time, generation))
        invitationDialog = dialog
        // Clears the field only if it still holds this dialog, so a newer invitation is not
        // dropped.
        dialog.setOnDismissListener { if (invitationDialog === dialog) invitationDialog = null }
        dialog.show()
        // Runs in lifecycleScope, so the auto-dismiss task ends with the activity.
        lifecycleScope.launch { NextInvitationDismiss(time, this@PartyRoomActivity, dialog)(this) }
    }

    /** The user's card: follow, report or blacklist, "@" in the chat, and for a manager the moderation tools. */
    private fun showProfile(uid: Long) {
        session.work {
            // The response is cast to JSONObject, so any other response type throws inside this
            // work block.
            val info = session.repo.request("GET", "/api/v1/room/other-user-info/${session.socketId}/$uid") as JSONObject
            // The request may return after the screen is destroyed. In that case no card is built.
            if (released) return@work
            val user = info.optJSONObject("user") ?: JSONObject()
            val nickname = user.optString("nickname")
            val binding = DialogUserDataCardBinding.inflate(layoutInflater)
            val dialog = partyDialog(binding.root)
            binding.nickname.text = nickname
            binding.userId.text = "ID：$uid"
            binding.headPic.loadPicUrl(user.optString("avatar"), dp(40))
            val self = uid == session.userId
            // The follow state and the in-flight flag are shared refs, so ProfileFollowToggle can
            // update them after the tap returns.
            val followed = Ref.BooleanRef().apply { element = info.optBoolean("follow") }
            val following = Ref.BooleanRef()
            binding.followTa.text = if (followed.element) "取消关注" else "关注"
            binding.followTa.isVisible = !self
            binding.followTa.setOnClickListener {
                // Ignores taps while a follow request is still running.
                if (following.element) return@setOnClickListener
                following.element = true
                session.work(ProfileFollowToggle(this, followed, uid, binding, following))
            }
            binding.report.isVisible = !self
            binding.report.setOnClickListener {
                dialog.dismiss()
                choose(listOf("举报" to ProfileReportAction(this, uid), "拉黑" to BlacklistConfirmAction(this, nickname, uid)))
            }
            binding.atTa.isVisible = !self
            binding.atTa.setOnClickListener {
                // Stores the recipient for the next message. sendChat attaches it only while the
                // text still starts with "@" and this nickname.
                chatTo = json("id" to uid, "nickname" to nickname)
                input.setText("@$nickname ")
                input.setSelection(input.text.length)
                dialog.dismiss()
            }
            binding.privChat.isVisible = false
            // Moderation tools need manager rights and never apply to the user's own card. Setting
            // an admin is left to the room owner.
            val moderator = session.manager() && !self
            val owner = session.detail?.optLong("owner_id") == session.userId
            val admin = info.optString("identity") == "ADMIN"
            binding.adminLayout.isVisible = moderator
            binding.settingAdmin.isVisible = owner
            binding.settingAdmin.text = if (admin) "取消管理员" else "设为管理员"
            binding.settingAdmin.setOnClickListener { dialog.dismiss(); ProfileAdminAction(this, admin, session.socketId, uid)() }
            val muted = info.optBoolean("shut_up")
            binding.shutUp.isVisible = moderator
            binding.shutUp.text = if (muted) "取消禁言" else "禁言"
            // The mute and kick buttons differ only in the path segment and label they pass to
            // ProfileCancelAction.
            binding.shutUp.setOnClickListener { dialog.dismiss(); ProfileCancelAction(muted, this, uid, "shut-up", session.socketId, "禁言")() }
            val kicked = info.optBoolean("fuck_off")
            binding.kickRoomOff.isVisible = moderator
            binding.kickRoomOff.text = if (kicked) "取消踢出" else "踢出房间"
            binding.kickRoomOff.setOnClickListener { dialog.dismiss(); ProfileCancelAction(kicked, this, uid, "fuck-off", session.socketId, "踢出")() }
            dialog.show()
        }
    }

    /** Picks how long a mute or a kick lasts, then applies it. */
    fun moderation(uid: Long, path: String) {
        // Durations are in minutes: 10, 60, and 1440 for one day.
        choose(listOf(10 to "10分钟", 60 to "1小时", 1440 to "1天").map { (minute, text) ->
            text to { session.work(ModerationRequest(this, path, uid, minute)) }
        }, "时长")
    }

    /** Picks a reason, then reports the entity. */
    fun report(entity: String, id: Long) {
        // Each reason runs one report submission for the given entity and id.
        choose(listOf("色情低俗", "广告骚扰", "辱骂攻击", "其他").map { reason ->
            reason to { session.work { reportSubmit(this, entity, id, reason) } }
        }, "举报原因")
    }

    private fun showUsers() {
        val binding = AudinceOnlineListDialogBinding.inflate(layoutInflater)
        val adapter = AudinceOnlineListAdapter()
        val gson = Gson()
        binding.mRVAnchor.layoutManager = LinearLayoutManager(this)
        binding.mRVAnchor.adapter = adapter
        val dialog = partyDialog(binding.root)
        // Pull to refresh runs the same load as the initial one below.
        binding.mSmartAnchor.setOnRefreshListener { session.work { loadUserList(dialog, adapter, binding, gson) } }
        // Rows without a user id ignore the tap. Otherwise the list closes and that user's card
        // opens.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).user?.id?.let { dialog.dismiss(); showProfile(it) }
        }
        dialog.show()
        session.work { loadUserList(dialog, adapter, binding, gson) }
    }

    fun showGifts(category: String?) {
        // toast returns Unit, so this line both shows the message and leaves the method.
        if (!session.canSendGift) return toast("当前身份不能送礼")
        // Dismisses any open panel before the new one replaces it.
        giftDialog?.dismiss()
        giftDialog = PartyGiftDialog(this, session, category).also { it.show() }
    }

    internal fun onGiftPanelDismissed(dialog: PartyGiftDialog) {
        if (giftDialog === dialog) giftDialog = null
    }

    private fun sendChat() {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        // The recipient is sent only if the text still starts with "@" and its nickname. With Ann
        // stored, "@Ann hi" sends to Ann, while an edited "hi" sends none. The input and the
        // recipient are cleared only when send returns true, so text that failed to send stays in
        // the box.
        if (session.send(text, chatTo?.takeIf { text.startsWith("@${it.optString("nickname")}") })) {
            input.setText("")
            chatTo = null
        }
    }

    /** Socket messages outside the party events: chat, gifts, mutes and kicks. */
    private fun onRoomMessage(message: JSONObject) {
        // Falls back to the message itself when it carries no data object.
        val data = message.optJSONObject("data") ?: message
        when (message.optString("action")) {
            "room.tf_text_msg" -> {
                // Adds " @nickname" after the sender only when the message names a recipient.
                val to = message.optJSONObject("to")?.optString("nickname")?.let { " @$it" }.orEmpty()
                addFeed("${message.optJSONObject("from")?.optString("nickname").orEmpty()}$to：${message.optString("content")}")
            }
            "gift.notify" -> {
                // The combo sees each gift before the feed line is added.
                giftCombo.onGift(data)
                addFeed("${data.optJSONObject("from")?.optString("nickname").orEmpty()} 送给 " +
                    "${data.optJSONObject("to")?.optString("nickname").orEmpty()} ${data.optJSONObject("gift")?.optString("name").orEmpty()}×${data.optLong("count")}")
            }
            "room.global_shut_up" -> addFeed("主持人开启了全员禁言")
            "room.un_global_shut_up" -> addFeed("主持人解除了全员禁言")
            "room.shut_up" -> toast("你已被禁言")
            "room.fuck_off" -> { toast("你已被踢出房间"); finish() }
        }
    }

    private fun addFeed(text: String) {
        // Keeps at most 100 lines: the oldest line is removed before the 101st is added.
        if (feed.childCount >= 100) feed.removeViewAt(0)
        feed.addView(label(text, 13f).apply { gravity = Gravity.LEFT; setPadding(0, dp(2), 0, dp(2)) })
        // Posted, so the scroll runs after the new line has been laid out.
        feedScroll.post { feedScroll.fullScroll(View.FOCUS_DOWN) }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows the session start in onCreate, so only later resumes call
        // foreground.
        if (resumed) session.foreground()
        resumed = true
        rtc.foreground(true)
    }

    override fun onStop() {
        super.onStop()
        session.background()
        rtc.foreground(false)
    }

    override fun onDestroy() {
        // Set first, so callbacks that arrive during teardown see the screen as released and skip
        // their work.
        released = true
        giftDialog?.dismiss()
        invitationDialog?.dismiss()
        giftCombo.release()
        // The engine is closed before the session.
        rtc.close()
        session.close()
        super.onDestroy()
    }
}
