/*
 * The party room's jobs, each through the app's own classes against the backend stand-in:
 * the room list opens a room, a seat is applied for and withdrawn, invitations are answered, a
 * seated user toggles mic and camera and leaves, the manager reviews applications and uses the
 * tools, gifts, games, the profile card, the invite link, the chat, the online users and the H5
 * layer. Another user acts through the backend's /_stub/ endpoints.
 */
package com.garrenex.android.party

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.R
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.phoneLogin
import com.garrenex.android.view.dialog.ShareInviteLinkDialog
import com.garrenex.backend.BackendServer
import com.garrenex.backend.Party
import com.garrenex.backend.Store
import io.socket.client.IO
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Each test logs in as XIAOYU or AJIE, enters room 5001 through PartyRoomActivity and drives the
 * screen by its visible texts, then checks the outcome in the backend's shared Party and Store
 * state. resetRoom before and leave after each test keep one test's seats, lists and flags from
 * reaching the next.
 */
@RunWith(RobolectricTestRunner::class)
class PartyRoomTest {
    companion object {
        /**
         * Runs once, when the class is first loaded, so every test talks to the same server and
         * reads the same in-memory Store through BackendServer.url.
         */
        init { BackendServer.startForApp() }
        const val XIAOYU = "13900000000"   // a streamer (ACTOR) of the stand-in, not the owner
        const val AJIE = "13900000001"     // the owner of party room 5001, on its host seat
    }

    /**
     * Looked up on each read, not cached; the !! throws if the backend holds no room 5001.
     */
    private val room get() = Party.rooms[5001]!!
    private var controller: ActivityController<PartyRoomActivity>? = null
    /**
     * Throws until enter has built the controller.
     */
    private val activity get() = controller!!.get()
    /**
     * Set by login and read by await conditions such as the heartbeat check; it stays 0 until the
     * first login.
     */
    private var me = 0L

    @Before
    fun resetRoom() = synchronized(Store) {
        room.seats.forEach { it.uid = 0; it.voice = 1; it.video = 0 }
        room.seats.last().uid = room.ownerId
        room.applications.clear(); room.approved.clear(); room.admins.clear(); room.shutUp.clear(); room.kicked.clear(); room.heartbeats.clear()
        room.globalShutUp = false; room.layout = 1; room.programme = ""; room.status = 1; room.masterInvite = null
        Store.follows.clear(); Store.blacks.clear(); Store.reports.clear()
    }

    @After
    fun leave() {
        // Read before destroy, because the session may be gone afterwards.
        val seated = controller?.get()?.session?.mine() != null
        controller?.pause()?.stop()?.destroy()
        // The seat is freed only after destroy. Waiting keeps that change from landing after the
        // next test's reset.
        if (seated) await("the seat left") { room.seats.none { it.uid == me } }
    }

    /**
     * Polls the condition about every 10 ms and idles the main looper between polls, so posted UI
     * work and callbacks run. A condition that is already true returns at once without idling.
     * After 10 s it fails with every shown text of every root, so a timeout reports what was on
     * screen.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; shown: " + roots().flatMap { r -> all(r).filter { it is TextView && it.isShown }.map { (it as TextView).text } }
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun login(phone: String) {
        // The cache is cleared first so phoneLogin starts a fresh login, not one reused from the
        // previous test.
        TFLoginInfoManager.instance.clearLoginCache()
        phoneLogin(phone)
        me = TFLoginInfoManager.instance.getUserId()
    }

    /**
     * Throws NoSuchElementException if no user has that phone.
     */
    private fun uid(phone: String) = Store.users.values.first { it.phone == phone }.id

    /** Enters room 5001 as the app does and waits until it is loaded and its socket is live. */
    private fun enter(intent: Intent = Intent(RuntimeEnvironment.getApplication(), PartyRoomActivity::class.java).putExtra("room_id", 5001L)) {
        // setup() takes the activity through create, start and resume. A heartbeat from me in the
        // backend is the sign that the socket is live, and the loaded detail is the sign that the
        // room is loaded.
        controller = Robolectric.buildActivity(PartyRoomActivity::class.java, intent).setup()
        await("the room and its socket") { activity.session.detail != null && room.heartbeats.containsKey(me) }
    }

    /**
     * A synchronous GET to the backend's _stub/ path whose body is returned. Paths that begin with
     * as/<uid>/ make the call as that other user.
     */
    private fun stub(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(BackendServer.url + "_stub/" + path).build()).execute().body!!.string()

    /**
     * Depth-first and lazy: a parent comes before its children, and searches stop at the first
     * match.
     */
    private fun all(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i)))
    }

    /**
     * The showing dialogs come in reverse of ShadowDialog's list, with the activity's window last.
     * As a result, find looks in dialogs before the room page.
     */
    private fun roots(): List<View> = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
        .map { it.window!!.decorView } + (controller?.get()?.window?.decorView?.let(::listOf) ?: emptyList())

    /**
     * Matches only shown TextViews whose whole text equals the given text, and returns the first
     * hit in root order, or null.
     */
    private fun find(text: String): View? = roots().firstNotNullOfOrNull { root ->
        all(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
    }

    private fun shows(text: String): View {
        var view: View? = null
        await("\"$text\" shown") { view = find(text); view != null }
        return view!!
    }

    private fun tap(text: String) = click(shows(text))

    private fun inDialog(id: Int): View {
        var view: View? = null
        await("view $id in a dialog") {
            view = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.window!!.decorView.findViewById(id) }
            view != null
        }
        return view!!
    }

    private fun click(view: View) {
        var v = view
        // Labels often sit inside a clickable container, so the click goes to the nearest ancestor
        // with a listener. If no ancestor has one, the top view gets performClick, which does
        // nothing.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Index 100 is a separate PartySeatView. Every other index is a cell of the first
     * PartySeatLayout, and the !! fails if that cell is absent, as in a layout that lacks it.
     */
    private fun seat(index: Int) = (if (index == 100) all(activity.window.decorView).filterIsInstance<PartySeatView>().first { it.index == 100 }
        else all(activity.window.decorView).filterIsInstance<PartySeatLayout>().first().cells[index]!!)

    @Test
    fun theRoomListOpensARoom() {
        login(XIAOYU)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, PartyRoomListFragment()).commitNow()
        await("the room card") { all(host.window.decorView).any { it is TextView && it.text == "阿杰的派对" } }
        assertTrue(all(host.window.decorView).any { it is TextView && it.text == "官方派对厅" })
        click(all(host.window.decorView).first { it is TextView && it.text == "阿杰的派对" })
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(PartyRoomActivity::class.java.name, opened.component!!.className)
        enter(opened)
        shows("阿杰的派对")
        assertTrue(all(seat(100)).any { it is TextView && it.text == "阿杰" })
    }

    @Test
    fun aStreamerAppliesForASeatAndWithdraws() {
        login(XIAOYU)
        enter()
        click(seat(2))
        await("the application") { room.applications[me] == 2 }
        assertTrue(all(seat(2)).any { it is TextView && it.text == "已申请" })
        tap("取消申请")
        await("the withdrawal") { room.applications.isEmpty() }
        shows("申请上麦")
    }

    @Test
    fun invitationsAreAnswered() {
        login(XIAOYU)
        enter()
        click(seat(0))
        await("the application") { room.applications[me] == 0 }
        // The owner accepts through the stub, which makes the app ask the user before it takes the
        // seat.
        stub("as/${room.ownerId}/api/v1/funny-room/seat-accept/5001/$me")
        shows("主持人已同意你的上麦申请，是否上麦？")
        tap("同意")
        await("the seat taken") { room.seats[0].uid == me }
        // Empties the host seat directly. The final assertion that it is still 0 then shows that
        // declining left it empty.
        room.seats.last().uid = 0
        stub("as/${room.ownerId}/api/v1/funny-room/seat-master-invite/5001/$me")
        shows("主持人邀请你上主持位")
        tap("拒绝")
        await("the master seat declined") { room.masterInvite == null }
        assertEquals(0L, room.seats.last().uid)
    }

    @Test
    fun aSeatedUserTogglesMicAndCameraAndLeaves() {
        login(XIAOYU)
        // Put on seat 4 before entering, so the activity loads already seated. Each toggle is
        // checked in the backend first, then by its label flipping.
        synchronized(Store) { room.seats[4].uid = me }
        enter()
        tap("闭麦")
        await("the mic off") { room.seats[4].voice == 0 }
        shows("开麦")
        tap("开摄像头")
        await("the camera on") { room.seats[4].video == 1 }
        shows("关摄像头")
        tap("下麦")
        await("the seat left") { room.seats[4].uid == 0L }
        shows("申请上麦")
    }

    @Test
    fun theManagerReviewsApplications() {
        val applicant = uid(XIAOYU)
        val second = uid("13900000002")
        login(AJIE)
        enter()
        // Two users apply through the stub, for indexes 3 and 5. The badge shows the count 2, and
        // the row for index 3 reads 4号麦.
        stub("as/$applicant/api/v1/funny-room/seat-apply/5001?index=3")
        stub("as/$second/api/v1/funny-room/seat-apply/5001?index=5")
        shows("管理(2)")
        tap("管理(2)")
        tap("上麦申请")
        shows("小雨 · 4号麦")
        tap("拒绝")
        // Waits for both the backend list and the screen, because the row may vanish later than
        // the backend changes.
        await("the rejected row gone") { room.applications.keys == setOf(second) && find("小雨 · 4号麦") == null }
        tap("同意")
        await("the application accepted") { room.approved[second] == 5 }
        shows("暂无申请")
        shows("管理")
    }

    @Test
    fun theManagerUsesTheTools() {
        val guest = uid(XIAOYU)
        synchronized(Store) { room.seats[1].uid = guest }
        login(AJIE)
        enter()
        tap("管理"); tap("全员禁言")
        await("the room muted") { room.globalShutUp }
        tap("管理"); tap("切换布局"); tap("一大四小")
        // Layout 2 is confirmed both in the backend and by seat 6 being GONE on screen.
        await("the layout") { room.layout == 2 && seat(6).visibility == View.GONE }
        tap("管理"); tap("节目单")
        // Writes into the first enabled EditText of the newest dialog.
        all(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().first { it.isEnabled }.setText("今晚K歌")
        tap("确定")
        await("the programme") { room.programme == "今晚K歌" }
        shows("节目单：今晚K歌")
        val heard = mutableListOf<String>()
        // The invitation goes to the guest, not to the owner's app. So the test opens a socket.io
        // connection with a fresh guest token and records every "message" payload.
        val token = synchronized(Store) { Store.newSession(Store.users[guest]!!).token }
        val guestSocket = IO.socket(BackendServer.url, IO.Options().apply { query = "room_id=5001&access_token=$token" })
        // Socket callbacks run off the test thread, hence the lock on heard.
        guestSocket.on("message") { synchronized(heard) { heard.add(it[0].toString()) } }
        guestSocket.connect()
        await("the guest's socket") { guestSocket.connected() }
        click(seat(1)); tap("邀请开麦")
        await("the guest invited") { synchronized(heard) { heard.any { "room_seat_turn_on_invite_v2" in it } } }
        guestSocket.disconnect()
        click(seat(1)); tap("查看资料")
        tap("设为管理员")
        await("the admin set") { guest in room.admins }
        click(seat(1)); tap("查看资料")
        tap("禁言"); tap("10分钟")
        // shutUp maps a user id to an end time in milliseconds, so a mute that started counts as
        // long as that time is still ahead.
        await("the guest muted") { (room.shutUp[guest] ?: 0) > System.currentTimeMillis() }
    }

    @Test
    fun giftsGoToASeatedStreamer() {
        login(XIAOYU)
        enter()
        tap("礼物")
        tap("选择收礼主播")
        tap("阿杰 · 主持位")
        shows("送给：阿杰")
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<PartyGiftDialog>().single()
        await("the gifts") { all(dialog.window!!.decorView).any { it.id == R.id.gift_item_11 && it.isShown } }
        click(all(dialog.window!!.decorView).first { it.id == R.id.gift_item_11 && it.isShown })
        click(dialog.window!!.decorView.findViewById(R.id.textSendGift))
        // contribution maps a sender id to an amount, so any amount above 0 shows the gift reached
        // the backend.
        await("the gift sent") { (room.contribution[me] ?: 0) > 0 }
        shows("小雨 送给 阿杰 玫瑰×1")
    }

    @Test
    fun gamesOpenWithTheRoom() {
        login(XIAOYU)
        enter()
        tap("游戏")
        tap("幸运转盘")
        val game = shadowOf(activity).nextStartedActivity
        // The game's page is opened with the room in its url extra.
        assertTrue(game.getStringExtra("url")!!.contains("room_id=5001"))
    }

    @Test
    fun theProfileCardFollowsReportsAndBlacklists() {
        login(XIAOYU)
        enter()
        click(seat(100))
        shows("阿杰")
        tap("关注")
        await("the follow") { Store.follows(me, room.ownerId) }
        shows("取消关注")
        click(inDialog(R.id.report)); tap("举报"); tap("广告骚扰")
        await("the report") { Store.reports.any { it.reporter == me && it.target == room.ownerId.toString() && it.reason == "广告骚扰" } }
        // The card is opened again because the report flow has closed it.
        click(seat(100)); click(inDialog(R.id.report)); tap("拉黑"); tap("确定")
        await("the blacklist") { (me to room.ownerId) in Store.blacks }
    }

    @Test
    fun theInviteLinkIsShared() {
        login(XIAOYU)
        enter()
        tap("分享")
        await("the share dialog") { ShadowDialog.getShownDialogs().any { it is ShareInviteLinkDialog } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<ShareInviteLinkDialog>().single()
        // The link only has to carry the room id.
        assertTrue(dialog.shareUrl!!.contains("5001"))
    }

    @Test
    fun theRoomChats() {
        login(XIAOYU)
        enter()
        all(activity.window.decorView).filterIsInstance<EditText>().first().setText("大家好")
        tap("发送")
        shows("小雨：大家好")
        // The other user's message comes through the stub, so it must arrive over the socket to be
        // shown.
        stub("room-chat?userId=${room.ownerId}&roomId=5001&text=欢迎")
        shows("阿杰：欢迎")
    }

    @Test
    fun theOnlineUsersAreListed() {
        login(XIAOYU)
        enter()
        // A third user joins through the stub and must be listed together with the logged-in user.
        stub("join-room?userId=${uid("13900000002")}&roomId=5001")
        tap("在线")
        shows("晴天")
        shows("小雨")
    }

    @Test
    fun theH5LayerTakesTrustedPagesOnly() {
        login(XIAOYU)
        enter()
        val bridge = activity.web!!
        val web = bridge.web
        // The layer's first load must be the room page with this room's id and the party type.
        assertTrue(shadowOf(web.view as android.webkit.WebView).lastLoadedUrl.startsWith(BackendServer.url + "h5/app/live/room?roomId=5001&roomType=party"))
        val client = web.webViewClient
        val js = bridge.Bridge()
        // The stand-in serves its pages over http: the bridge refuses them.
        client.onPageStarted(web, BackendServer.url + "h5/app/live/room", null)
        assertEquals(1, JSONObject(js.getJsCallNative("{\"action\":\"subscribeSocketAction\",\"data\":[\"room.tf_text_msg\"]}")).getInt("code"))
        // A page of the H5 host over https subscribes to socket actions and gets them.
        val page = BackendServer.url.replace("http:", "https:") + "h5/app/live/room"
        // onPageStarted is also called by hand, so the bridge takes the https page as the current
        // one.
        web.loadUrl(page)
        client.onPageStarted(web, page, null)
        js.subscribeSocketAction(JSONArray(listOf("funny_room.room_info_change")))
        // Raising the layer to the top makes the bridge modal after the looper runs.
        js.setTopLayer(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bridge.isModal())
        // A programme change by the owner raises the room_info_change event. It must reach the
        // page through evaluated JavaScript, because the page subscribed to it.
        stub("as/${room.ownerId}/api/v1/funny-room/programme/5001?text=K歌")
        await("the event handed to the page") {
            shadowOf(web.view as android.webkit.WebView).lastEvaluatedJavascript.orEmpty().contains("funny_room.room_info_change")
        }
    }

    @Test
    fun anInvitationIsAnsweredOnceWithinTenSecondsAndInTheSameMode() {
        login(XIAOYU)
        synchronized(Store) { room.seats[4].uid = me }
        enter()
        val session = activity.session
        // Only the final valid answer consumes the invite. A time exactly 10 000 ms old is already
        // rejected, and so are a newer mode generation, a different index, the "approved" source
        // and a second answer of the same invite.
        val invite = json("room_id" to 5001, "index" to 4, "type" to 0)
        val now = android.os.SystemClock.elapsedRealtime()
        assertFalse(nextInvitationValid(activity, invite, "device", now - 10_000, session.modeGeneration))
        assertFalse(nextInvitationValid(activity, invite, "device", now, session.modeGeneration + 1))
        assertFalse(nextInvitationValid(activity, json("index" to 3), "device", now, session.modeGeneration))
        assertFalse(nextInvitationValid(activity, invite, "approved", now, session.modeGeneration))
        assertTrue(nextInvitationValid(activity, invite, "device", now, session.modeGeneration))
        assertFalse(nextInvitationValid(activity, invite, "device", now, session.modeGeneration))
    }

    @Test
    fun roomEventsOfAnotherRoomAreIgnoredAndARejectionEndsTheApplication() {
        login(XIAOYU)
        enter()
        val session = activity.session
        // An event for room 5002, and one that gives 5001 as a string, both leave count at 0.
        session.receive("""{"action":"funny_room.room_seat_apply_notice","data":{"room_id":5002,"count":3}}""")
        session.receive("""{"action":"funny_room.room_seat_apply_notice","data":{"room_id":"5001","count":3}}""")
        assertEquals(0, session.count)
        click(seat(1))
        await("the application") { session.apply == PartySession.Apply.Pending }
        stub("as/${room.ownerId}/api/v1/funny-room/seat-reject/5001/$me")
        // A rejection resets both the state and applyIndex to -1, so a new application starts
        // clean.
        await("the rejection") { session.apply == PartySession.Apply.Idle && session.applyIndex == -1 }
        shows("申请上麦")
    }

    @Test
    fun aGuestCannotTakeASeatItWasNotApprovedFor() {
        login(XIAOYU)
        enter()
        val session = activity.session
        click(seat(1))
        await("the application") { session.apply == PartySession.Apply.Pending }
        // A join for the pending seat, or for the host seat, must not seat the user. After the
        // approval for seat 1, a join for seat 2 must not seat the user either, and the state
        // stays Approved.
        session.join(1)
        session.join(100, host = true)
        stub("as/${room.ownerId}/api/v1/funny-room/seat-accept/5001/$me")
        await("the approval") { session.apply == PartySession.Apply.Approved }
        session.join(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PartySession.Apply.Approved, session.apply)
        assertTrue(room.seats.none { it.uid == me })
    }
}
