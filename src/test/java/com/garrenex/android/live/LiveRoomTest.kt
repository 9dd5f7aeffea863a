/*
 * The live room's jobs, each through the app's own screens on the backend stand-in: a
 * viewer opens a room from the home list and swipes to the next, chats with an @mention, sends a
 * gift, follows, opens a card and moderates, sees the audience, joins the fans team, the guards,
 * the ranking, the games, shares, reads messages, uses the more menu and the banner; a streamer
 * goes live, toggles the mic, starts a PK, mutes everyone and ends the live. Other users act
 * through the backend's /_stub/ endpoints.
 */
package com.garrenex.android.live

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.bean.RoomInfo
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.tfrtc.RoomVideoManager
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.ui.liveroom.TFLiveRoomActivity
import com.garrenex.android.ui.liveroom.dialog.RoomImDialog
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.backend.BackendServer
import com.garrenex.backend.Pk
import com.garrenex.backend.Rooms
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    companion object {
        const val AJIE = "13900000001"     // a viewer
        const val MUZI = "13900000003"     // the streamer of room 2003, off the air at the start
        const val XIAOYU = 1000001L        // the streamer of room 2001, live
        const val DAPENG = 1000005L        // another viewer, played through the stubs
    }

    private val d = AppDriver()
    private val manager get() = LiveRoomInfoManager.getInstance()
    private val me get() = TFLoginInfoManager.loginId()

    @Before
    fun resetRooms() = synchronized(Store) {
        for (r in Rooms.live.values) {
            r.admins.clear(); r.shutUp.clear(); r.kicked.clear(); r.heartbeats.clear(); r.fans.clear(); r.checkIns.clear(); r.contribution.clear()
            r.globalShutUp = false; r.pk = null; r.live = r.id != 2003L
        }
        Pk.plays.clear(); Store.follows.clear(); Store.reports.clear()
    }

    @After
    fun end() {
        // On a taller screen the home list lays out its rows once more as its activity ends, and
        // Glide refuses those loads; that is teardown, not a job
        try { d.finishAll() } catch (e: IllegalArgumentException) { if (e.message?.contains("destroyed activity") != true) throw e }
    }

    private fun room(id: Long = 2001) = Rooms.live[id]!!

    /** Logs in and opens the room from the home list, as a tap on its row does. */
    private fun enterFromHome(phone: String = AJIE, roomId: Long = 2001): AppDriver {
        d.loginAs(phone)
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000)
        val list = d.find("#mRVAnchor") as RecyclerView
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as BaseQuickAdapter<RoomInfo, *>
        // Robolectric's small screen leaves the rows unlaid, so the row's click listener is called as its tap does
        rows.getOnItemClickListener()!!.onItemClick(rows, list, rows.data.indexOfFirst { it.id == roomId })
        d.waitFor(TFLiveRoomActivity::class.java)
        // the room's buttons (the title's 关注, the gift button) drop a tap within 300 ms of being bound
        return d.until(what = "room $roomId entered") { manager.currentRoomId == roomId && synchronized(Store) { me in room(roomId).heartbeats } }
            .settle(400)
    }

    /** The streamer opens her own room from the home screen and goes live with this title. */
    private fun goLive(title: String = "木子的新节目"): AppDriver {
        d.loginAs(MUZI)
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000).tap("#openRoomBtn")
        d.waitFor(TFLiveRoomActivity::class.java)
        d.until(what = "the permission ask") { d.find("去授权") != null }.tap("去授权")
        d.type("#inputTitle", title).tap("#startLive")
        d.until(what = "the rules unlocked") { d.find("确定") != null }.tap("确定")
        return d.until(what = "live") { synchronized(Store) { room(2003).live } && d.find("#micSwitch") != null }
    }

    private fun views(): List<View> = (ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()
        .map { it.window!!.decorView } + listOfNotNull(d.top?.window?.decorView)).flatMap { all(it) }

    private fun all(v: View): List<View> = if (!v.isShown) emptyList() else
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** Taps the name in the feed line that holds this text, as the line's clickable name does. */
    private fun tapNameIn(line: String) {
        d.until(what = "\"$line\" in the feed") { views().any { it is TextView && it.text.contains(line) } }
        val text = views().first { it is TextView && it.text.contains(line) } as TextView
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).first().onClick(text)
        d.settle(800)
    }

    /** Settles until a shown text holds this, else fails naming what shows. */
    private fun shows(text: String): AppDriver = runCatching { d.until(what = text) { d.texts().any { it.contains(text) } } }
        .getOrElse { throw AssertionError("\"$text\" not shown; shown: ${d.texts()}; toast: ${ShadowToast.getTextOfLatestToast()}") }

    /** The colour the window shows in the middle of this view, drawn as the screen draws it. */
    private fun colourAt(v: View): Int {
        val root = d.top!!.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return screen.getPixel(at[0] + v.width / 2, at[1] + v.height / 2)
    }

    private fun webUrl(): String = (views().first { it is WebView } as WebView).let { shadowOf(it).lastLoadedUrl }

    @Test
    fun aRoomOpensFromTheHomeListAndSwipesToTheNext() {
        enterFromHome()
        assertEquals("房间ID: 2001", d.text("#roomNo"))
        d.until(what = "阿杰 进入了房间") { d.texts().any { it.contains("阿杰") && it.contains("进入了房间") } }
        val pager = d.find("#roomPager") as ViewPager2
        pager.setCurrentItem(pager.currentItem + 1, false)
        d.until(what = "the next room") { manager.currentRoomId == 2002L && synchronized(Store) { me in room(2002).heartbeats } }
        assertEquals("房间ID: 2002", d.text("#roomNo"))
    }

    // the viewer plays her stream, and its frame (the ZEGO stand-in's plain green) shows in her video's place
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theViewerSeesTheStreamersVideo() {
        enterFromHome()
        d.until(what = "her video's frame") { colourAt(d.find("#multiVideo")!!) == 0xFF2E7D32.toInt() }
    }

    // the room's web layer, made without its loading box, shows no 加载中…
    @Test
    fun theRoomShowsNoLoadingBox() {
        enterFromHome().until(what = "the room's web layer") { views().any { it is WebView } }
        assertFalse(d.texts().any { it.contains("加载中") })
    }

    @Test
    fun chatWithAnAtMentionReachesTheRoom() {
        enterFromHome()
        d.stub("join-room?userId=$DAPENG&roomId=2001")
        d.stub("room-chat?userId=$DAPENG&roomId=2001&text=大家好")
        tapNameIn("大家好")
        // a plain viewer's card holds no moderation
        assertTrue(d.find("#shutUp") == null && d.find("#kickRoomOff") == null)
        d.tap("#atTa")
        d.type("#editTextInput", "你好呀").tap("#textSendAction")
        d.until(what = "the line in the room") { synchronized(Store) { room().history.last()["content"] == "你好呀" } }
        assertEquals(DAPENG, (synchronized(Store) { room().history.last()["to"] } as Map<*, *>)["id"].toString().toDouble().toLong())
        d.until(what = "the line in the feed") { d.texts().any { it.contains("阿杰") && it.contains("你好呀") } }
    }

    // the @mention goes with its own line only; the next line is a plain one
    @Test
    fun theNextLineAfterAnAtMentionIsPlain() {
        enterFromHome()
        d.stub("join-room?userId=$DAPENG&roomId=2001")
        d.stub("room-chat?userId=$DAPENG&roomId=2001&text=大家好")
        tapNameIn("大家好")
        d.tap("#atTa")
        d.type("#editTextInput", "你好呀").tap("#textSendAction")
        d.until(what = "the first line in the room") { synchronized(Store) { room().history.last()["content"] == "你好呀" } }
        d.type("#editTextInput", "今天真热闹").tap("#textSendAction")
        d.until(what = "the second line in the room") { synchronized(Store) { room().history.last()["content"] == "今天真热闹" } }
        assertEquals(null, synchronized(Store) { room().history.last()["to"] })
    }

    @Test
    fun aGiftGoesOutAndTakesItsPrice() {
        enterFromHome()
        val before = synchronized(Store) { Store.users[me]!!.coins }
        d.tap("#imageGiftSend").settle(1000)
        // the level line: what is left of my spending to the next wealth level (100·n² each)
        val spent = synchronized(Store) { Store.users[me]!!.costTotal }
        val next = Store.level(spent) + 1
        shows("距离升级LV$next 还差${100L * next * next - spent}经验")
        d.tap("蛋糕").tap("#textSendGift")
        d.until(what = "the price taken") { synchronized(Store) { Store.users[me]!!.coins } == before - 52 }
        assertEquals(52L, synchronized(Store) { room().contribution[me] })
    }

    @Test
    fun theTitleFollowsTheStreamer() {
        enterFromHome().tap("#textFollow")
        d.until(what = "the follow stored") { synchronized(Store) { Store.follows(me, XIAOYU) } }
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())
    }

    // a viewer who sent her a gift without following her still follows her from the title
    @Test
    fun aViewerWhoSentAGiftStillFollowsFromTheTitle() {
        enterFromHome().tap("#imageGiftSend").settle(1000).tap("蛋糕").tap("#textSendGift").settle(1000)
        d.tap("#textFollow").until(what = "the follow stored") { synchronized(Store) { Store.follows(me, XIAOYU) } }
    }

    @Test
    fun anAdminMutesAViewerFromTheCard() {
        enterFromHome()
        d.stub("as/$XIAOYU/api/v1/room-admin-add?roomId=2001&userId=$me")
        d.stub("join-room?userId=$DAPENG&roomId=2001")
        d.stub("room-chat?userId=$DAPENG&roomId=2001&text=捣乱")
        tapNameIn("捣乱")
        assertEquals("大鹏", d.text("#nickname"))
        d.tap("#shutUp").tap("30分钟")
        d.until(what = "the mute stored") { synchronized(Store) { DAPENG in room().shutUp } }
    }

    @Test
    fun theAudienceAndTheTrueLoveRanking() {
        synchronized(Store) { room().fans[DAPENG] = 400 }
        enterFromHome().tap("#textAudienceCountRoom").settle(800)
        d.until(what = "the viewer listed") { d.texts().contains("阿杰") }
        d.tap("#trueLoveTab")
        d.until(what = "the fan listed") { d.texts().contains("大鹏") }
    }

    // on a phone-sized screen, where the dialog has room for its task rows
    @Test
    @Config(qualifiers = "h800dp")
    fun aFansTeamMemberChecksIn() {
        synchronized(Store) { room().fans[d.user(AJIE).id] = 150 }
        enterFromHome().tap("#imgIcon").settle(800)
        shows("每日签到")
        d.tap("签到")
        d.until(what = "the check-in stored") { synchronized(Store) { me in room().checkIns } }
        // level 1 takes 100, level 2 400: 160 is 60 into level 1, 240 short of level 2
        shows("当前经验:60")
        shows("还差 240 升级")
    }

    // a non-member follows 去送礼 in her fans-team dialog; his gift to her makes him a member, and the dialog shows his tasks
    @Test
    @Config(qualifiers = "h800dp")
    fun aGiftToTheStreamerJoinsHerFansTeam() {
        enterFromHome().tap("#textFollow")
        d.until(what = "the fans-team icon") { d.find("#imgIcon") != null }.tap("#imgIcon").settle(800)
        d.tap("去送礼").settle(1000).tap("蛋糕").tap("#textSendGift").settle(1000)
        assertEquals(52L, synchronized(Store) { room().fans[me] })
        d.tap("#imgIcon").settle(800)
        shows("每日签到")
    }

    // the streamer names her team
    @Test
    fun theStreamerTitlesHerFansTeam() {
        goLive().tap("#imageMore").settle(500).tap("真爱团头衔").settle(300)
        d.type("#inputEdit", "星光团").tap("确定")
        d.until(what = "the title stored") { synchronized(Store) { room(2003).fansName == "星光团" } }
    }

    @Test
    fun theGuardListOpensTheGuardPage() {
        enterFromHome().tap("#guardLayout").settle(800)
        assertTrue(d.texts().contains("小雨的守护团"))
        d.tap("#goJoin").settle(800)
        assertTrue(webUrl().contains("app/live/guard?roomId=2001"))
    }

    @Test
    fun theRankingOpensTheRoomsRankPage() {
        enterFromHome().tap("#costRank").settle(800)
        assertTrue(webUrl().contains("app/live/rank?roomId=2001"))
    }

    @Test
    fun aGameOpensWithTheRoom() {
        enterFromHome().tap("#funnyGameMore").settle(800).tap("幸运转盘").settle(800)
        val url = d.top!!.intent.getStringExtra("url").orEmpty()
        assertTrue(url, url.startsWith(BackendServer.url + "h5/app/game/wheel") && url.contains("2001"))
    }

    // the payment flow from the room's games
    @Test
    fun theGamesPaymentFlowOpensItsPage() {
        enterFromHome().tap("#funnyGameMore").settle(800).tap("#consumeDetail").settle(800)
        assertTrue(webUrl().endsWith("h5/app/pay/flow?type=SHALLOT"))
        assertTrue(java.net.URL(webUrl()).readText().contains("收支明细"))
    }

    @Test
    fun theShareLinkIsCopied() {
        enterFromHome().tap("#imageShare").settle(1000).tap("#imageShareLink")
        val clip = (d.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString().contains("2001"))
    }

    @Test
    fun myMessagesOpenInsideTheRoom() {
        enterFromHome().tap("#flMessage").settle(800)
        assertTrue(d.find("#recyclerConversationList") != null)
        assertTrue(d.top is TFLiveRoomActivity)
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing } && RoomImDialog::class.java.isInstance(
            (d.top as TFLiveRoomActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is RoomImDialog }))
    }

    @Test
    fun theMoreMenuSwitchesGiftEffectsAndReportsTheStream() {
        enterFromHome().tap("#imageMore").settle(500).tap("关闭送礼特效")
        assertEquals("已经关闭送礼特效", ShadowToast.getTextOfLatestToast())
        d.tap("#imageMore").settle(500)
        assertTrue(d.texts().contains("开启送礼特效"))
        d.tap("举报本场直播").settle(500)
        d.tap(d.texts().first { it != "取消" && it != "举报本场直播" }.also { println("reason $it") })
        d.until(what = "the report stored") { synchronized(Store) { Store.reports.any { it.target == "2001" } } }
    }

    @Test
    fun aStreamerGoesLiveWithHerTitle() {
        goLive("木子的新节目")
        assertEquals("木子的新节目", synchronized(Store) { room(2003).title })
        assertEquals("房间ID: 2003", d.text("#roomNo"))
    }

    @Test
    fun theStreamerTogglesTheMicAndEndsTheLive() {
        goLive()
        val muted = RoomVideoManager.getInstance().isMicMute()
        d.tap("#micSwitch")
        assertEquals(!muted, RoomVideoManager.getInstance().isMicMute())
        d.tap("#coseLiveBtn")
        d.until(what = "the live ended") { synchronized(Store) { !room(2003).live } }
    }

    @Test
    fun theStreamerInvitesAnotherToAPk() {
        goLive().tap("#pkPanel").settle(500).tap("发起PK").settle(800)
        shows("小雨")
        d.tap("#select").settle(300).tap("#pkTime")
        // the time list is a popup window: its first row, the shortest time
        val times = all(d.popups().first()).first { it is RecyclerView } as RecyclerView
        times.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        d.settle(400).tap("#doPk")
        shows("等待对方接受PK邀请")
        val play = synchronized(Store) { Pk.plays.values.single() }
        assertEquals(listOf(2003L, 2001L), play.rooms)
        d.stub("pk-answer?roomId=2001&agree=true")
        d.until(what = "the PK under way") { synchronized(Store) { play.state == "PLAYING" } && !d.texts().contains("等待对方接受PK邀请") }
    }

    @Test
    fun theStreamerMutesEveryone() {
        goLive().tap("#imageMore").settle(500).tap("全场禁言")
        d.until(what = "the global mute stored") { synchronized(Store) { room(2003).globalShutUp } }
    }

    @Test
    fun theFloatingBannerOpensItsPage() {
        // the H5 banner alone, so that the pager's autoplay can't turn a room banner under the tap
        val roomBanner = synchronized(Store) { Rooms.banners.first { it["jump_type"] == "ROOM" }.also { Rooms.banners.remove(it) } }
        try { enterFromHome() } finally { synchronized(Store) { Rooms.banners.add(roomBanner) } }
        d.until(what = "the banner") { d.find("#liveBannerView")?.isShown == true && d.find("#image_content") != null }
        d.tap("#image_content")
        val url = d.settle(800).top!!.intent.getStringExtra("url").orEmpty()
        assertTrue(url, url.endsWith("h5/app/acts/center"))
    }
}
