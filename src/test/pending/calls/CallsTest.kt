/*
 * Calls and the video-match wall (jobs G1-G11), driven as a user drives them with AppDriver: a call
 * starts from a profile, the chat's invitation card or the call history, rings, and the other user
 * answers, declines or hangs up through the backend stand-in's /_stub/ endpoints; what the app shows,
 * what the RTC stand-in carries and what the backend stand-in stored are checked.
 * Pending: these run once the big cycle compiles (src/test/pending is not compiled before that).
 */
package com.garrenex.android

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.helper.PrettyMatchManager
import com.garrenex.android.rtc.zego.ZegoExpressWrapper
import com.garrenex.android.ui.live.CallReceivedActivity
import com.garrenex.android.ui.live.CallingActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.userdatapage.UserDataPageActivity
import com.garrenex.android.ui.videomatchitem.VideoMatchItemDetailActivity
import com.garrenex.android.view.dialog.UnifyPayDialog
import com.garrenex.backend.Calls
import com.garrenex.backend.Store
import com.garrenex.backend.User
import im.zego.zegoexpress.ZegoCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CallsTest {
    private val d = AppDriver()

    @After
    fun end() {
        synchronized(Store) { Calls.calls.values.filter { it.live }.forEach { Calls.end(it, 0, "END") } }
        Calls.minuteMillis = 60_000L
        d.finishAll()
    }

    private fun stub(path: String) = URL(System.getProperty("app.url") + "_stub/" + path).readText()

    /** A user with a finished profile and [coins], logged in through the app with camera and mic allowed. */
    private fun login(phone: String, sex: Int = 1, coins: Long = 1000, income: Long = 0): User {
        val me = synchronized(Store) {
            Store.newUser().apply {
                this.phone = phone; nickname = "用户$phone"; this.sex = sex; avatar = Store.seedAvatar(id)
                this.coins = coins; incomeTotal = income
            }
        }
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        d.loginAs(phone)
        return me
    }

    /** The [n]th seeded user of the other sex, who is free. */
    private fun other(sex: Int, n: Int = 0): User =
        synchronized(Store) { Store.users.values.filter { it.id in Store.bots && it.sex == sex && !Calls.busy(it.id) }[n] }

    private fun liveCall() = synchronized(Store) { Calls.calls.values.last { it.live } }

    /** The colour the window shows at the middle of the view. */
    private fun colourAt(v: View): Int {
        val root = v.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return bitmap.getPixel(at[0] + v.width / 2, at[1] + v.height / 2)
    }

    /** From her profile to a video call that rings; she answers through the backend stand-in. */
    private fun videoCallFromProfile(her: User): CallingActivity {
        d.start(Intent(d.app, UserDataPageActivity::class.java).putExtra(UserDataPageActivity.USER_ID, her.id)).settle(1500)
        d.tap("#videoBtnLayout").settle(800).tap("立刻视频").settle(1500)
        val calling = d.waitFor(CallingActivity::class.java)
        d.until(what = "ringing") { d.find("#textTargetName") != null }
        assertEquals(her.nickname, d.text("#textTargetName"))
        stub("call-accept")
        d.until(what = "talking") { d.find("#textCallTime") != null }
        return calling
    }

    // G1
    @Test
    fun videoCallFromAProfileRingsThenConnectsWithBothViews() {
        login("13710000001")
        val her = other(2, 0)
        videoCallFromProfile(her)
        val call = liveCall()
        assertEquals("TALKING", call.status)
        assertEquals(2, ZegoCloud.streamIDs(call.id).size)
        assertEquals(0xFF2E7D32.toInt(), colourAt(d.find("#textureLarge")!!))
        assertEquals(0xFF546E7A.toInt(), colourAt(d.find("#textureSmall")!!))
    }

    // G2
    @Test
    fun voiceCallFromTheChatsInvitationCardConnects() {
        val me = login("13710000002")
        val her = other(2, 1)
        stub("as/${her.id}/api/v1/invite-call?inviteeId=${me.id}&category=AUDIO")
        d.settle(1000)
        d.start(Intent(d.app, MainActivity::class.java).putExtra("pageIndex", 1)).settle(1500)
        navigateConversation(d.top, her.id.toRongId())
        d.settle(2000).tap("邀请你进行语音通话").settle(1000)
        d.waitFor(CallReceivedActivity::class.java)
        d.tap("发起").settle(1500)
        d.waitFor(CallingActivity::class.java)
        stub("call-accept")
        d.until(what = "talking") { d.find("#imageTargetAvatar") != null && d.find("#textCallTime") != null }
        assertEquals("AUDIO", liveCall().category)
    }

    // G4
    @Test
    fun anIncomingCallIsDeclinedThenTheNextIsAnswered() {
        val me = login("13710000004")
        val her = other(2, 2)
        stub("call?from=${her.id}&to=${me.id}&category=VIDEO")
        d.waitFor(CallReceivedActivity::class.java)
        assertEquals(her.nickname, d.text("#textName"))
        d.tap("#llRejectAction").settle(1500)
        assertEquals("REFUSE", synchronized(Store) { Calls.calls.values.last().status })

        stub("call?from=${her.id}&to=${me.id}&category=VIDEO")
        d.waitFor(CallReceivedActivity::class.java)
        d.tap("#llMainSecondAction").settle(1500)
        d.waitFor(CallingActivity::class.java)
        d.until(what = "talking") { d.find("#textCallTime") != null }
        assertEquals("TALKING", liveCall().status)
    }

    // G5
    @Test
    fun micAndCameraToggleOffAndOn() {
        login("13710000005")
        videoCallFromProfile(other(2, 3))
        d.tap("#llBottomMic").settle(800)
        assertTrue(d.texts().contains("麦克风已关"))
        assertTrue(ZegoExpressWrapper.getInstance().isMicMute)
        d.tap("#llBottomCamera").settle(800)
        assertTrue(d.texts().contains("摄像头已关"))
        assertTrue(colourAt(d.find("#textureSmall")!!) != 0xFF546E7A.toInt())
        d.tap("#llBottomMic").tap("#llBottomCamera").settle(800)
        assertTrue(d.texts().containsAll(listOf("麦克风已开", "摄像头已开")))
        assertEquals(0xFF546E7A.toInt(), colourAt(d.find("#textureSmall")!!))
    }

    // G7
    @Test
    fun hangingUpEndsTheCallAndClosesTheCallPage() {
        login("13710000007")
        val calling = videoCallFromProfile(other(2, 0))
        val call = liveCall()
        d.tap("#textFinishCall").tap("确认").settle(3000)
        d.until(what = "call page closed", millis = 12000) { calling.isFinishing }
        assertEquals("END", synchronized(Store) { Calls.calls[call.id]!!.status })
        assertTrue(ZegoCloud.userIDs(call.id).none { it.startsWith("TF-") })
    }

    // billing (G1, G8): each started minute of talk is taken from the caller's balance
    @Test
    fun talkingChargesTheCallerEachMinute() {
        Calls.minuteMillis = 2000
        val me = login("13710000008", coins = 1000)
        val her = other(2, 1)
        videoCallFromProfile(her)
        d.settle(4500)
        val minutes = liveCall().minutesPaid
        assertTrue(minutes >= 3)
        assertEquals(1000 - minutes * her.callPrice["VIDEO"]!!, synchronized(Store) { me.coins })
    }

    // G8
    @Test
    fun aLowBalanceShowsTheTopUp() {
        val her = other(2, 2)
        login("13710000009", coins = her.callPrice["VIDEO"]!!.toLong() + 5)
        videoCallFromProfile(her)
        d.until(what = "low balance banner") { d.find("#textRecharge") != null }
        assertTrue(d.texts().any { it.startsWith("余额不足") })
        d.tap("#textRecharge").settle(1500)
        assertTrue((d.top as FragmentActivity).supportFragmentManager.fragments.any { it is UnifyPayDialog })
    }

    // G9
    @Test
    fun theCallHistoryListsCallsAndCallsBack() {
        login("13710000010")
        val her = other(2, 3)
        videoCallFromProfile(her)
        d.tap("#textFinishCall").tap("确认").settle(3000)
        d.finishAll()
        d.start(Intent(d.app, MainActivity::class.java).putExtra("pageIndex", 1)).settle(1500)
        d.tap("通话记录").settle(2000)
        assertTrue(d.texts().contains(her.nickname))
        assertTrue(d.texts().any { it.startsWith("视频通话 ") })
        d.tap("视频").settle(1500).tap("立刻视频").settle(1500)
        d.waitFor(CallingActivity::class.java)
        assertEquals(her.id, liveCall().callee)
    }

    // G10
    @Test
    fun theVideoMatchWallOpensItsItems() {
        login("13710000011")
        d.start(Intent(d.app, MainActivity::class.java)).settle(1500)
        d.tap("视频交友").settle(2500)
        val first = d.texts().first { name -> synchronized(Store) { Store.users.values.any { it.sex == 2 && it.nickname == name } } }
        d.tap(first).settle(1500)
        d.waitFor(VideoMatchItemDetailActivity::class.java)
        assertEquals(first, d.text("#textUserName"))
    }

    // G11
    @Test
    fun quickMatchFindsAPartnerWhoCalls() {
        login("13710000012", sex = 2, income = 1_000_000)
        val main = d.start(Intent(d.app, MainActivity::class.java)).settle(1500).top!!
        PrettyMatchManager.instance.prettyMatch(main)
        d.waitFor(CallReceivedActivity::class.java)
        val partner = synchronized(Store) { Store.users[liveCall().caller]!! }
        assertEquals(partner.nickname, d.text("#textName"))
        d.tap("#llMainSecondAction").settle(1500)
        d.waitFor(CallingActivity::class.java)
        assertEquals("TALKING", liveCall().status)
    }
}
