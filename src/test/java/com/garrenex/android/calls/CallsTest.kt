/*
 * Calls and the video-match wall, driven as a user drives them with AppDriver: a call
 * starts from a profile, the chat's invitation card or the call history, rings, and the other user
 * answers, declines or hangs up through the backend stand-in's /_stub/ endpoints; what the app shows,
 * what the RTC stand-in carries and what the backend stand-in stored are checked.
 */
package com.garrenex.android.calls

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.garrenex.android.R
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.helper.PrettyMatchManager
import com.garrenex.android.rtc.zego.ZegoExpressWrapper
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.live.CallReceivedActivity
import com.garrenex.android.ui.live.CallingActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.main.adapter.CallRecordListAdapter
import com.garrenex.android.ui.main.fragment.VideoMatchListFragment
import com.garrenex.android.ui.userdatapage.UserDataPageActivity
import com.garrenex.android.ui.videomatchitem.VideoMatchItemDetailActivity
import com.garrenex.android.view.dialog.UnifyPayDialog
import com.garrenex.backend.Api
import com.garrenex.backend.CallSession
import com.garrenex.backend.Calls
import com.garrenex.backend.Rooms
import com.garrenex.backend.Store
import com.garrenex.backend.User
import im.zego.zegoexpress.ZegoCloud
import io.rong.imlib.ImCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallsTest {
    private val d = AppDriver()

    init {
        // Frames wait for the clock that settle() moves: the ringing buttons pulse without end
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun end() {
        // the app leaves a call the backend ended, so the next test starts with none
        val live = synchronized(Store) { Calls.calls.values.filter { it.live }.onEach { Calls.end(it, 0, "FINISHED") } }
        if (live.isNotEmpty()) d.settle(1500)
        Calls.minuteMillis = 60_000L
        ShadowChoreographer.setPaused(false)
        d.finishAll()
    }

    /** A user with a finished profile and [coins], logged in through the app with camera and mic allowed (or not yet asked). */
    private fun login(phone: String, sex: Int = 1, coins: Long = 1000, income: Long = 0, allowed: Boolean = true): User {
        val me = synchronized(Store) {
            Store.newUser().apply {
                this.phone = phone; nickname = "用户$phone"; this.sex = sex; avatar = Store.seedAvatar(id)
                this.coins = coins; incomeTotal = income
            }
        }
        if (allowed) shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        d.loginAs(phone)
        d.start(Intent(d.app, MainActivity::class.java)).settle(1500)
        return me
    }

    /** The [n]th seeded user of the other sex, who is free and on no room's seat. */
    private fun other(sex: Int, n: Int = 0): User = synchronized(Store) {
        Store.users.values.filter { u ->
            u.id in Store.bots && u.sex == sex && !Calls.busy(u.id) && Rooms.matchmaking.values.none { r -> r.seats.any { it?.userId == u.id } }
        }[n]
    }

    private fun liveCall() = synchronized(Store) { Calls.calls.values.last { it.live } }

    /** From her profile to a video call that rings; she answers through the backend stand-in. */
    private fun videoCallFromProfile(her: User): CallingActivity {
        synchronized(Store) { Store.addIntimacy(Store.lastLogin, her.id, 100) }
        d.start(Intent(d.app, UserDataPageActivity::class.java).putExtra(UserDataPageActivity.USER_ID, her.id)).settle(1500)
        d.tap("#videoBtnLayout").settle(800).tap("立刻视频").settle(1500)
        val calling = d.waitFor(CallingActivity::class.java)
        d.until(what = "ringing") { d.find("#textTargetName") != null }
        assertEquals(her.nickname, d.text("#textTargetName"))
        d.stub("call-accept")
        // settle: a button takes taps 300 ms after its view is bound
        d.until(what = "talking") { d.find("#textCallTime") != null }.settle(400)
        return calling
    }

    @Test
    fun videoCallFromAProfileRingsThenConnectsWithBothViews() {
        login("13710000001")
        val her = other(2, 0)
        videoCallFromProfile(her)
        val call = liveCall()
        assertEquals("TALKING", call.status)
        assertEquals(2, ZegoCloud.streamIDs(call.id).size)
        // both video slots show video: neither holds the avatar that stands in for a closed camera
        assertTrue(d.find("#textureLarge") != null && d.find("#textureSmall") != null)
        assertTrue(d.find("#imageLargeAvatar") == null && d.find("#imageSmallAvatar") == null)
    }

    // a voice call back from the record of a declined incoming voice call
    @Test
    fun aVoiceCallFromTheCallHistoryConnects() {
        val me = login("13710000002")
        val her = other(2, 1)
        d.stub("call?from=${her.id}&to=${me.id}&category=AUDIO")
        d.waitFor(CallReceivedActivity::class.java)
        d.settle(400).tap("#llRejectAction").settle(1000)
        d.start(Intent(d.app, MainActivity::class.java).putExtra("pageIndex", 1)).settle(1500)
        d.tap("通话记录").settle(2000).tap("语音").settle(1500).tap("立刻语音").settle(1500)
        d.waitFor(CallingActivity::class.java)
        d.stub("call-accept")
        d.until(what = "talking") { d.find("#imageTargetAvatar") != null && d.find("#textCallTime") != null }
        assertEquals("AUDIO", liveCall().category)
        assertEquals(her.id, liveCall().callee)
    }

    // a voice call from a chat: her invitation card (the other end of a woman's call invitation) starts my voice call to her
    @Test
    fun aVoiceCallFromHerInvitationCardInTheChatConnects() {
        val me = login("13710000013")
        val her = other(2, 1)
        d.tap("#textMessage").settle(1000)
        d.stub("as/${her.id}/api/v1/invite-call?inviteeId=${me.id}&category=AUDIO")
        d.settle(1000).rowOf("邀请你进行语音通话").performClick()
        d.settle(1500).tap("音频通话").settle(1500)
        d.waitFor(CallReceivedActivity::class.java)
        assertEquals("发起", d.text("#textMainSecond"))
        d.settle(400).tap("#llMainSecondAction").settle(1500)
        d.waitFor(CallingActivity::class.java)
        d.stub("call-accept")
        d.until(what = "talking") { d.find("#imageTargetAvatar") != null && d.find("#textCallTime") != null }
        assertEquals("AUDIO", liveCall().category)
        assertEquals(her.id, liveCall().callee)
    }

    @Test
    fun aWomanAsksAManOnHisProfileToCallHer() {
        login("13710000003", sex = 2)
        val him = other(1, 0)
        synchronized(Store) { Store.addIntimacy(Store.lastLogin, him.id, 100) }
        d.start(Intent(d.app, UserDataPageActivity::class.java).putExtra(UserDataPageActivity.USER_ID, him.id)).settle(1500)
        d.tap("#videoBtnLayout").settle(800).tap("邀ta视频").settle(1500)
        assertEquals("邀请发起成功", ShadowToast.getTextOfLatestToast())
        assertTrue(ImCloud.received("TF:${him.id}").any { it.objectName == "TF:CallInviteLaunchImMessage" })
    }

    @Test
    fun anIncomingCallIsDeclinedThenTheNextIsAnswered() {
        val me = login("13710000004", allowed = false)
        val her = other(2, 2)
        d.stub("call?from=${her.id}&to=${me.id}&category=VIDEO")
        d.waitFor(CallReceivedActivity::class.java)
        assertEquals(her.nickname, d.text("#textName"))
        d.settle(400).tap("#llRejectAction").settle(1500)
        assertEquals("REFUSE", synchronized(Store) { Calls.calls.values.last().status })

        d.stub("call?from=${her.id}&to=${me.id}&category=VIDEO")
        d.waitFor(CallReceivedActivity::class.java)
        d.settle(400).tap("#llMainSecondAction").tap("去授权").answerPermissions(true).settle(1500)
        d.waitFor(CallingActivity::class.java)
        d.until(what = "talking") { d.find("#textCallTime") != null }
        assertEquals("TALKING", liveCall().status)
    }

    @Test
    fun micAndCameraToggleOffAndOn() {
        login("13710000005")
        videoCallFromProfile(other(2, 0))
        d.tap("#llBottomMic").settle(800)
        assertTrue(d.texts().contains("麦克风已关"))
        assertTrue(ZegoExpressWrapper.getInstance().isMicMute)
        d.tap("#llBottomCamera").settle(800)
        assertTrue(d.texts().contains("摄像头已关"))
        d.tap("#llBottomMic").settle(400).tap("#llBottomCamera").settle(800)
        assertTrue(d.texts().containsAll(listOf("麦克风已开", "摄像头已开")))
        assertTrue(!ZegoExpressWrapper.getInstance().isMicMute)
    }

    // the buttons hide after a few idle seconds; a tap on the video brings them back, and they work
    @Test
    fun aTapOnTheVideoBringsBackTheHiddenButtons() {
        login("13710000015")
        videoCallFromProfile(other(2, 0))
        d.until(what = "the buttons hidden") { d.find("#llBottomMic") == null }
        d.tap("#textureLarge").settle(500)
        assertTrue(d.find("#textFinishCall") != null)
        d.tap("#llBottomMic").settle(800)
        assertTrue(d.texts().contains("麦克风已关"))
    }

    @Test
    fun aGiftDuringACallGoesToTheOtherSide() {
        login("13710000006")
        val her = other(2, 1)
        videoCallFromProfile(her)
        val before = synchronized(Store) { her.giftWall.values.sum() }
        d.tap("#llBottomGift").settle(1500)
        d.until(what = "the gifts") { d.find("#gift_item_11") != null }
        d.tap("#gift_item_11").tap("#textSendGift")
        d.until(what = "the gift received") { synchronized(Store) { her.giftWall.values.sum() } > before }
    }

    @Test
    fun hangingUpEndsTheCallAndClosesTheCallPage() {
        login("13710000007")
        val calling = videoCallFromProfile(other(2, 0))
        val call = liveCall()
        d.tap("#textFinishCall").tap("确认").settle(3000)
        d.until(what = "call page closed", millis = 12000) { calling.isFinishing }
        assertEquals("FINISHED", synchronized(Store) { Calls.calls[call.id]!!.status })
        assertTrue(ZegoCloud.userIDs(call.id).none { it.startsWith("TF-") })
    }

    /** Opens her chat, close enough to call (intimacy 100), as a conversation row does. */
    private fun openChatWith(her: User) {
        synchronized(Store) { Store.addIntimacy(Store.lastLogin, her.id, 100) }
        d.top!!.navigateConversation("TF:${her.id}")
        d.waitFor(ConversationActivity::class.java)
    }

    // a video call from a chat: the record of my call, sent for me by the backend, shows at once in the chat I called from
    @Test
    fun myDeclinedCallShowsItsRecordInTheOpenChat() {
        login("13710000014")
        val her = other(2, 0)
        openChatWith(her)
        d.settle(1500).tap("#imageCallVideo").settle(800).tap("立刻视频").settle(1500)
        d.waitFor(CallingActivity::class.java)
        d.until(what = "ringing") { d.find("#textTargetName") != null }
        d.stub("call-decline")
        d.until(what = "the record in the chat") { d.top is ConversationActivity && d.texts().contains("已拒绝") }
    }

    // a voice call from a chat: the chat's first call dialog reads her price, the one the call is charged, also when
    // her price answers after her profile
    @Test
    fun theFirstCallDialogOfAChatReadsHerPrice() {
        login("13710000016")
        val her = other(2, 1)
        openChatWith(her)
        val price = Api.handlers.getValue("get-user-call-price")
        // her price answers half a second late: waiting on Store (not sleeping in it) lets her profile through first
        Api.handlers["get-user-call-price"] = { c -> (Store as java.lang.Object).wait(500); price(c) }
        try {
            d.settle(1500).tap("#imageCallAudio")
            d.until(what = "the call dialog") { d.find("#textCallPriceDesc") != null }
        } finally {
            Api.handlers["get-user-call-price"] = price
        }
        assertEquals("和ta语音仅需 ${her.callPrice["AUDIO"]}钻石/分钟", d.text("#textCallPriceDesc"))
        d.tap("立刻语音").settle(1500)
        d.waitFor(CallingActivity::class.java)
        assertEquals("AUDIO" to her.id, liveCall().let { it.category to it.callee })
    }

    // billing: each started minute of talk is taken from the caller's balance
    @Test
    fun talkingChargesTheCallerEachMinute() {
        Calls.minuteMillis = 2000
        val me = login("13710000008", coins = 1000)
        val her = other(2, 1)
        videoCallFromProfile(her)
        d.until(millis = 15000, what = "three minutes paid") { liveCall().minutesPaid >= 3 }
        synchronized(Store) { assertEquals(1000 - liveCall().minutesPaid * her.callPrice["VIDEO"]!!, me.coins) }
    }

    @Test
    fun aLowBalanceShowsTheTopUp() {
        Calls.minuteMillis = 3000
        val her = other(2, 2)
        login("13710000009", coins = 2 * her.callPrice["VIDEO"]!!.toLong() + 5)
        videoCallFromProfile(her)
        d.until(millis = 15000, what = "low balance banner") { d.find("#textRecharge") != null }.settle(400)
        assertTrue(d.texts().any { it.startsWith("余额不足") })
        d.tap("#textRecharge").settle(1500)
        assertTrue((d.top as FragmentActivity).supportFragmentManager.fragments.any { it is UnifyPayDialog })
    }

    @Test
    fun theCallHistoryListsCallsAndCallsBack() {
        login("13710000010")
        val her = other(2, 0)
        videoCallFromProfile(her)
        val call = liveCall()
        d.tap("#textFinishCall").tap("确认").settle(3000)
        d.start(Intent(d.app, MainActivity::class.java).putExtra("pageIndex", 1)).settle(1500)
        d.tap("通话记录").settle(2000)
        assertTrue(d.texts().contains(her.nickname))
        // a talked call shows how long it lasted
        val seconds = synchronized(Store) { (call.endedAt - call.acceptedAt) / 1000 }
        assertTrue(d.texts().contains("视频通话 %02d:%02d".format(seconds / 60, seconds % 60)))
        d.tap("视频").settle(1500).tap("立刻视频").settle(1500)
        d.waitFor(CallingActivity::class.java)
        assertEquals(her.id, liveCall().callee)
    }

    // the call history over two pages: the second page ends the history, and coming back to it shows no record twice
    @Test
    fun theCallHistoryEndsAfterItsLastPageAndShowsNoRecordTwiceAfterComingBack() {
        val me = login("13710000017")
        val her = other(2, 0)
        val ids = (1..60).map { "h${me.id}-$it" }
        synchronized(Store) { ids.forEach { Calls.calls[it] = CallSession(it, her.id, me.id, "AUDIO", 0, "NORMAL").apply { status = "CANCEL" } } }
        try {
            d.start(Intent(d.app, MainActivity::class.java).putExtra("pageIndex", 1)).settle(1500)
            d.tap("通话记录").settle(2000)
            val list = d.find("#recyclerFriends") as RecyclerView
            val records = list.adapter as CallRecordListAdapter
            d.until(what = "the first page") { records.data.size == 50 }
            list.scrollToPosition(records.itemCount - 1)
            d.until(what = "the second page") { records.data.size == 60 }.settle(2000)
            assertEquals(LoadMoreStatus.End, records.loadMoreModule.loadMoreStatus)
            // away to her profile and back: the history is shown again
            d.start(Intent(d.app, UserDataPageActivity::class.java).putExtra(UserDataPageActivity.USER_ID, her.id)).settle(1500)
            d.back().settle(2000)
            val shown = records.data.map { it.callId }
            assertEquals(shown.distinct(), shown)
        } finally {
            synchronized(Store) { ids.forEach { Calls.calls.remove(it) } }
        }
    }

    // on a tall screen: the home page's top view (banner and ranks, 577 dp high here) leaves its tab pages no height on a phone-sized one
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun theVideoMatchWallOpensItsItems() {
        login("13710000011")
        d.tap("视频交友")
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val wall = all((d.top as FragmentActivity).supportFragmentManager).filterIsInstance<VideoMatchListFragment>().single()
        val list = wall.requireView().findViewById<RecyclerView>(R.id.recyclerList)
        d.until(what = "the wall's items") { list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.textName) != null }
        val first = list.getChildAt(0).findViewById<TextView>(R.id.textName).text.toString()
        list.getChildAt(0).performClick()
        d.settle(1500)
        d.waitFor(VideoMatchItemDetailActivity::class.java)
        assertEquals(first, d.text("#textUserName"))
        // the price shown is her video price, the one a call to her is charged
        val her = synchronized(Store) { Store.users.values.first { it.nickname == first } }
        assertEquals("接通后 ${her.callPrice["VIDEO"]}钻石/分钟", d.text("#textCallPrice"))
    }

    @Test
    fun quickMatchFindsAPartnerWhoCalls() {
        login("13710000012", sex = 2, income = 1_000_000)
        val main = d.top!!
        PrettyMatchManager.instance.prettyMatch(main)
        d.waitFor(CallReceivedActivity::class.java)
        val partner = synchronized(Store) { Store.users[liveCall().caller]!! }
        assertEquals(partner.nickname, d.text("#textName"))
        d.settle(400).tap("#llMainSecondAction").settle(1500)
        d.waitFor(CallingActivity::class.java)
        assertEquals("TALKING", liveCall().status)
    }
}
