/*
 * The service's notices over the main screen: a finished newcomer task and its award (then the
 * real-person red packet), the credit level with its score page, a credit decrease, the score
 * dialog, and the limit notice when a low score stops a gift (code 910).
 */
package com.garrenex.android.service

import android.content.Intent
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.android.view.dialog.SocialCreditScoreMinusDialog
import com.garrenex.backend.Files
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class NoticesTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    private var phone = ""

    private fun phone(p: String) = p.also { phone = it }

    /** The app's user, by the phone it logged in with. */
    private fun me() = synchronized(Store) { Store.users.values.first { it.phone == phone } }

    private fun main(phone: String, setUp: (com.garrenex.backend.User) -> Unit = {}) {
        d.loginAs(phone)
        synchronized(Store) { setUp(me()) }
        d.start(Intent(d.app, MainActivity::class.java)).settle(1500)
    }

    @Test
    fun aFinishedTasksAwardIsClaimedAndTheRedPacketShows() {
        main(phone("13800002101")) { it.sex = 2; it.realPersonAuth = false }
        // The real-person check is passed (the photo of the real-person verification page, sent as the user)
        val photo = synchronized(Store) { Files.store("auth", "png", Files.png("face")) }
        d.stub("as/${me().id}/api/v1/user-auth-real?sourceUrl=" + URLEncoder.encode(photo, "UTF-8"))
        d.until(what = "the task notice") { "完成真人认证" in d.texts() }
        d.tap("#openLayout").settle(800)
        assertTrue(d.texts().toString(), "玫瑰" in d.texts())
        assertEquals(1L, synchronized(Store) { me().bag[2] })
        d.tap("#openLayout").settle(1000)
        assertTrue(d.dialog!!.javaClass.simpleName, d.dialog!!.javaClass.simpleName == "GuideRealPersonAuthRedPackageDialog")
        // the offer's time left counts down (hh:mm:ss.t)
        assertTrue(d.text("#timer"), d.text("#timer").endsWith("后过期"))
    }

    @Test
    fun theCreditLevelShowsAndOpensTheScorePage() {
        main(phone("13800002102")) { it.creditScore = 75 }
        d.stub("credit-level?userId=${me().id}").also { d.settle(1000) }
        assertEquals("社交信用良好", d.text("#creditInfo"))
        d.tap("#checkScore")
        val page = WebPage.of(d.waitFor(WebActivity::class.java).window.decorView)!!
        assertTrue(page.url.endsWith("app/common/credit_score/home"))
    }

    // a decrease locks the close button for three seconds
    @Test
    fun aCreditDecreaseIsShownWithALockedClose() {
        main(phone("13800002103"))
        d.stub("credit?userId=${me().id}&delta=-10&reason=辱骂他人").also { d.settle(500) }
        assertEquals("扣分通知", d.text("#title"))
        assertFalse(d.find("#checkScore")!!.isEnabled)
        d.settle(3200)
        assertTrue(d.find("#checkScore")!!.isEnabled)
        assertEquals(90, synchronized(Store) { me().creditScore })
    }

    @Test
    fun theScoreDialogShowsItsButton() {
        main(phone("13800002105"))
        SocialCreditScoreMinusDialog(d.top!!).show()
        d.settle(1200)
        assertTrue(d.find("#checkScore")!!.isShown)
    }

    @Test
    fun aLowScoreStopsAGiftWithTheLimitNotice() {
        main(phone("13800002104")) { it.creditScore = 50 }
        RetrofitService.getMainApiService().sendGift("IM", 1, 1, null, null, false, "1000001").enqueue(null)
        d.until(what = "the limit notice") { "提升信用分" in d.texts() }
        assertTrue(d.texts().any { it.contains("你的社交信用分为50") })
    }
}
