/*
 * The profile jobs from a logged-in start: another user's home page with its data, gift wall and
 * live room, follow and block as the backend stand-in stores them, the older data page, editing the
 * own profile, the voice signature, and copying an ID. Each test logs in with a phone of its own,
 * so the backend's shared state from other tests does not touch it.
 */
package com.garrenex.android.profiles

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.garrenex.android.AppDriver
import com.garrenex.android.helper.AudioRecordManagerHelper
import com.garrenex.android.ui.completeuserdata.AudioRecordSignActivity
import com.garrenex.android.ui.liveroom.TFLiveRoomActivity
import com.garrenex.android.ui.settings.UserDataEditActivity
import com.garrenex.android.ui.userdatapage.UserDataPageActivity
import com.garrenex.android.ui.userdetailpage.UserDetailPageActivity
import com.garrenex.android.view.dialog.GiftWallItemDetailDialog
import com.garrenex.android.ui.userdatapage.dialog.MoreActionSelectDialog
import com.garrenex.backend.Store
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    /** Opens a user's home page by its route, as the avatars in chats, lists and rooms do. */
    private fun homePage(userId: Long): AppDriver {
        d.route("userdetailpage").withLong("USER_ID", userId).navigation(d.app)
        d.waitFor(UserDetailPageActivity::class.java)
        // each load sets the buttons' listeners anew, and they drop a tap within 300 ms of that
        return d.until(what = "home page loaded") { d.find("#tev_name")?.let { (it as android.widget.TextView).text.isNotEmpty() } == true }
            .settle(400)
    }

    private fun dataPage(userId: Long): AppDriver {
        d.route("userdatapage").withLong("USER_ID", userId).navigation(d.app)
        d.waitFor(UserDataPageActivity::class.java)
        return d.until(what = "data page loaded") { d.text("#bottomBtn").isNotEmpty() }
    }

    @Test
    fun aHomePageShowsTheUsersDataGiftWallAndLiveRoom() {
        d.loginAs("13700000101")
        d.stub("gift?from=1000002&to=1000001&giftId=1&count=3")
        homePage(1000001)
        assertEquals("小雨", d.text("#tev_name"))
        assertTrue(d.find("#liveing")!!.isShown)
        d.until(what = "signature") { d.texts().contains("你好，我是小雨") }
        d.tap("礼物墙").until(what = "gift wall") { d.texts().any { it.startsWith("已点亮 1") } }
        val gift = synchronized(Store) { com.garrenex.backend.Commerce.gifts[1L]!!.name }
        d.until(what = "lit gift") { d.texts().contains("x3") }
        d.tap(gift)
        assertTrue(d.dialog is GiftWallItemDetailDialog)
    }

    // a new user has no birthday, so no age, and his home page leaves the 年龄 row out
    @Test
    fun aHomePageLeavesOutAnUnknownAge() {
        d.loginAs("13700000108")
        d.route("userdetailpage").withLong("USER_ID", d.me().id).navigation(d.app)
        d.waitFor(UserDetailPageActivity::class.java)
        d.until(what = "ID row") { d.find("#copyBtn") != null }
        assertFalse(d.texts().any { it.contains("年龄") })
    }

    @Test
    fun tappingTheLiveAvatarEntersTheUsersRoom() {
        d.loginAs("13700000102")
        homePage(1000001).tap("#picLayout")
        d.waitFor(TFLiveRoomActivity::class.java)
    }

    @Test
    fun followAndUnfollowChangeTheBackendAndTheButton() {
        d.loginAs("13700000103")
        homePage(1000005).tap("#followBtnLayout")
        d.until(what = "followed") { d.text("#followStatus") == "已关注" }
        assertTrue(synchronized(Store) { Store.follows(d.me().id, 1000005) })
        d.tap("#followBtnLayout").until(what = "unfollowed") { d.text("#followStatus") == "关注" }
        assertFalse(synchronized(Store) { Store.follows(d.me().id, 1000005) })
    }

    @Test
    fun blockAndUnblockOnTheDataPage() {
        d.loginAs("13700000104")
        dataPage(1000003)
        assertTrue(d.texts().contains("晴天"))
        d.tap("#img_more").tap("#blackOper").until(what = "blocked") { d.text("#bottomBtn") == "TA已被你加入黑名单" }
        assertTrue(synchronized(Store) { Store.blocked(d.me().id, 1000003) })
        d.tap("#img_more")
        assertEquals("取消拉黑", d.text("#blackOper"))
        d.tap("#blackOper").until(what = "unblocked") { d.text("#bottomBtn") != "TA已被你加入黑名单" }
        assertFalse(synchronized(Store) { Store.blocked(d.me().id, 1000003) })
    }

    @Test
    fun theOwnProfileIsEditedAndSaved() {
        d.loginAs("13700000105")
        d.route("userdataeditpage").navigation(d.app)
        d.waitFor(UserDataEditActivity::class.java)
        d.type("#nickName", "改过的名字").type("#personSign", "新的签名").tap("#saveConfigure")
        d.until(what = "saved") { synchronized(Store) { d.me().nickname == "改过的名字" && d.me().sign == "新的签名" } }
        d.until(what = "closed") { d.top !is UserDataEditActivity }
    }

    // a profile without a birthday is saved without one
    @Test
    fun aProfileWithoutABirthdayIsSavedWithoutOne() {
        d.loginAs("13700000109")
        d.route("userdataeditpage").navigation(d.app)
        d.waitFor(UserDataEditActivity::class.java)
        d.type("#nickName", "没有生日").tap("#saveConfigure")
        d.until(what = "saved") { synchronized(Store) { d.me().nickname == "没有生日" } }
        assertEquals(null, synchronized(Store) { d.me().birthday })
    }

    @Test
    fun aVoiceSignatureIsRecordedAndUploaded() {
        d.loginAs("13700000106")
        shadowOf(d.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        d.route("audiorecordsignactivity").navigation(d.app)
        val screen = d.waitFor(AudioRecordSignActivity::class.java)
        d.tap("#recordBtn").settle(4000)
        // the microphone: what it heard lands in the recorder's output file
        val helper = AudioRecordSignActivity::class.java.getDeclaredField("mAudioRecordManagerHelper").apply { isAccessible = true }.get(screen)
        File((helper as AudioRecordManagerHelper).mTempAudioPath!!.path!!).writeBytes(ByteArray(800) { it.toByte() })
        d.tap("#recordBtn").until(what = "recorded") { d.find("#saveRecordBtn")?.isShown == true }
        d.tap("#saveRecordBtn").until(what = "uploaded") { synchronized(Store) { d.me().voiceSignature != null } }
        assertTrue(synchronized(Store) { d.me().voiceSignatureTime!! >= 3 })
    }

    @Test
    fun theIdRowCopiesTheId() {
        d.loginAs("13700000107")
        homePage(1000004).until(what = "ID row") { d.find("#copyBtn") != null }.tap("#copyBtn")
        val clip = (d.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("1000004", clip.getItemAt(0).text.toString())
    }
}
