/*
 * The rules the profile jobs rest on: the own home page offers no follow, chat or more menu, a page
 * opened without a user closes, a followed user's page opens as followed, a nickname that another
 * user holds is refused and nothing is saved, and a voice recording under three seconds goes back
 * to recording instead of offering the upload.
 */
package com.garrenex.android.profiles

import android.Manifest
import com.garrenex.android.AppDriver
import com.garrenex.android.ui.completeuserdata.AudioRecordSignActivity
import com.garrenex.android.ui.settings.UserDataEditActivity
import com.garrenex.android.ui.userdetailpage.UserDetailPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    /** Waits for the ID row, which the data tab shows once the page has loaded. */
    private fun homePage(userId: Long): AppDriver {
        d.route("userdetailpage").withLong("USER_ID", userId).navigation(d.app)
        d.waitFor(UserDetailPageActivity::class.java)
        return d.until(what = "home page loaded") { d.texts().contains("$userId") }
    }

    @Test
    fun theOwnHomePageOffersNoFollowChatOrMoreMenu() {
        d.loginAs("13700000401")
        homePage(d.me().id)
        assertNull(d.find("#img_more"))
        assertNull(d.find("#mControl"))
    }

    @Test
    fun aHomePageWithoutAUserCloses() {
        d.loginAs("13700000402")
        d.route("userdetailpage").navigation(d.app)
        d.settle(500)
        assertEquals("用户id为空", ShadowToast.getTextOfLatestToast())
        assertFalse(d.top is UserDetailPageActivity)
    }

    @Test
    fun aFollowedUsersPageOpensAsFollowed() {
        d.loginAs("13700000403")
        d.stub("as/${d.me().id}/api/v1/follow-user?userId=1000006")
        homePage(1000006)
        assertEquals("已关注", d.text("#followStatus"))
    }

    @Test
    fun aNicknameAnotherUserHoldsIsRefused() {
        d.loginAs("13700000404")
        val before = d.me().nickname
        d.route("userdataeditpage").navigation(d.app)
        d.waitFor(UserDataEditActivity::class.java)
        d.type("#nickName", "小雨").tap("#saveConfigure").until(what = "refused") { ShadowToast.getTextOfLatestToast() == "昵称已被使用" }
        assertEquals(before, d.me().nickname)
        assertTrue(d.top is UserDataEditActivity)
    }

    @Test
    fun aRecordingUnderThreeSecondsIsRecordedAgain() {
        d.loginAs("13700000405")
        shadowOf(d.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        d.route("audiorecordsignactivity").navigation(d.app)
        d.waitFor(AudioRecordSignActivity::class.java)
        d.tap("#recordBtn").settle(1500)
        d.tap("#recordBtn")
        assertEquals("说话时间太短，请重录", ShadowToast.getTextOfLatestToast())
        assertNull(d.find("#saveRecordBtn"))
        assertNull(d.me().voiceSignature)
    }
}
