/*
 * Login: by phone and the SMS code the backend stand-in sent, by QQ through its stand-in with the
 * bind-phone step, the new user's profile, and the ban notice that a banned user's next call brings,
 * with its way to customer service.
 */
package com.garrenex.android.start

import com.garrenex.android.AppDriver
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.garrenex.android.framework.bean.BindPhoneParam
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.ui.completeuserdata.CompleteUserDataActivity
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.login.BindPhoneForLoginActivity
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.view.dialog.PPBanTipsDialog
import com.garrenex.backend.BackendServer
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
class LoginTest {
    /**
     * Each test instance gets its own driver.
     */
    private val d = AppDriver()

    /**
     * This runs after every test, even a failed one.
     */
    @After
    fun end() = d.finishAll()

    /** The login screen as a fresh install reaches it: the launcher, then consent. */
    private fun loginScreen(): LoginActivity = d.launch().settle(500).tap("#btOk").waitFor(LoginActivity::class.java)

    @Test
    fun phoneAndIssuedCodeLogInAndOpenTheMainScreen() {
        loginScreen()
        // The 1000 ms settle lets the send-code request reach the backend before the issued code
        // is read from it.
        d.type("#editPhone", "13900000001").tap("#textCodeAction").settle(1000)
        // The agreement box must be ticked before login is tapped.
        d.type("#editCode", BackendServer.smsCode("13900000001")!!).tap("#cbAgree").tap("#textLogin")
        d.waitFor(MainActivity::class.java)
        // Both the current login id and the saved cache must name the backend user for that phone.
        assertEquals(d.user("13900000001").id, TFLoginInfoManager.loginId())
        assertEquals(d.user("13900000001").id, TFLoginInfoManager.getInstance().getLoginCache()?.id)
    }

    @Test
    fun aWrongCodeKeepsTheLoginScreenUntilTheIssuedCodeIsTyped() {
        loginScreen()
        d.type("#editPhone", "13800000031").tap("#textCodeAction").settle(1000)
        val code = BackendServer.smsCode("13800000031")!!
        // The wrong code is always different from the issued one: if the issued code is 0000 the
        // test types 1111, otherwise 0000.
        d.type("#editCode", if (code == "0000") "1111" else "0000").tap("#cbAgree").tap("#textLogin").settle(1500)
        // After the wrong code and a 1500 ms settle, the app must still be on the login screen and
        // not logged in.
        assertTrue(d.top is LoginActivity)
        assertFalse(TFLoginInfoManager.getInstance().isLogin())
        d.type("#editCode", code).tap("#textLogin")
        // The same screen then accepts the issued code. A number with no profile goes on to
        // profile completion.
        d.waitFor(CompleteUserDataActivity::class.java)
    }

    @Test
    fun qqLoginOfAnUnboundAccountAsksToBindAPhone() {
        val qq = ComponentName("com.tencent.mobileqq", "com.tencent.open.LoginActivity")
        // An activity under QQ's package is registered so the package manager reports the app as
        // installed and can resolve the login intent.
        shadowOf(d.app.packageManager).addActivityIfNotPresent(qq)
        shadowOf(d.app.packageManager).addIntentFilterForActivity(qq,
            IntentFilter("com.tencent.open.login").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val login = loginScreen()
        // The QQ button opens a consent dialog, and its OK button goes on to the QQ login request.
        d.tap("#imageQQLogin").tap("#btOk").settle(300)
        // Activities started for a result are drained until the one with this request code. If
        // none matches, the sequence ends at null and first throws.
        val asked = generateSequence { shadowOf(login).nextStartedActivityForResult }.first { it.requestCode == 11101 }
        assertEquals("com.tencent.mobileqq", asked.intent.`package`)
        // A QQ login result with an access token is fed back to the login screen as if the QQ app
        // had answered.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra("response", """{"access_token":"qq-token-a4"}"""))
        // An account not yet tied to a phone must be sent to the bind-phone step.
        d.waitFor(BindPhoneForLoginActivity::class.java)
    }

    @Test
    fun bindingAPhoneToAQqLoginLogsIn() {
        loginScreen()
        val param = BindPhoneParam().also { it.type = "QQ"; it.qqToken = "qq-token-a7" }
        // The bind screen is started directly with the QQ parameter under the extra name it reads.
        d.start(Intent(d.app, BindPhoneForLoginActivity::class.java).putExtra("bind_phone_param", param)).settle(500)
        d.type("#editPhone", "13800000007").tap("#textCodeAction").settle(1000)
        d.type("#editCode", BackendServer.smsCode("13800000007")!!).tap("#doBinding")
        d.waitFor(CompleteUserDataActivity::class.java)
        // The QQ token passed in must end up stored on the user for the bound phone.
        assertEquals("qq-token-a7", d.user("13800000007").qqOpenId)
        assertTrue(TFLoginInfoManager.getInstance().isLogin())
    }

    @Test
    fun aNewUserCompletesTheProfileAndReachesTheMainScreen() {
        loginScreen()
        d.type("#editPhone", "13800000008").tap("#textCodeAction").settle(1000)
        d.type("#editCode", BackendServer.smsCode("13800000008")!!).tap("#cbAgree").tap("#textLogin")
        d.waitFor(CompleteUserDataActivity::class.java)
        // The female button together with a nickname completes the profile.
        d.type("#editNickName", "新朋友").tap("#femaleRadioButton").tap("#completeAndConfigure")
        // (the new-user guide then opens over it for a new woman: service/GuideTest)
        d.until(what = "the main screen") { MainActivity::class.java in d.started }
        assertEquals("新朋友", d.user("13800000008").nickname)
        // The female choice is stored as sex 2.
        assertEquals(2, d.user("13800000008").sex)
    }

    @Test
    fun theNewProfileNeedsASexAndLeavingItForgetsTheLogin() {
        loginScreen()
        d.type("#editPhone", "13800000032").tap("#textCodeAction").settle(1000)
        d.type("#editCode", BackendServer.smsCode("13800000032")!!).tap("#cbAgree").tap("#textLogin")
        val complete = d.waitFor(CompleteUserDataActivity::class.java)
        d.type("#editNickName", "没选性别").tap("#completeAndConfigure").settle(500)
        // Submitting without a sex is refused with a toast, and the nickname stays empty in the
        // store.
        assertEquals("性别没有选择", ShadowToast.getTextOfLatestToast())
        assertEquals("", d.user("13800000032").nickname)
        complete.onBackPressed()
        d.settle(500)
        // Backing out of profile completion must clear the saved login.
        assertNull(TFLoginInfoManager.getInstance().getLoginCache())
    }

    @Test
    fun aBanFromLoggingInEndsTheNextCallAtTheBanNoticeWhichLeadsToCustomerService() {
        d.loginAs("13800000009")
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000)
        // This arms a login ban of 60 minutes for the next backend call.
        d.stub("ban?type=封号&reason=发布违规内容&funcs=登录&minutes=60")
        // Switching to the message tab makes that next call.
        d.tap("#llMessage")
        val login = d.waitFor(LoginActivity::class.java)
        d.settle(500)
        // The ban dialog is looked up by its fragment tag on the login screen.
        assertTrue(login.supportFragmentManager.findFragmentByTag("banDialog") is PPBanTipsDialog)
        assertTrue(d.texts().any { it.contains("封号违规，发布违规内容") })
        // Only the first two digits of the year are fixed, so the check does not depend on the
        // current time.
        assertTrue(d.texts().any { it.startsWith("封禁结束时间至：20") })
        d.settle(800).tap("#tev_contact_kefu")
        val cs = d.waitFor(ConversationActivity::class.java)
        // The customer-service conversation's target id is built from the logged-in user's own id.
        assertEquals("TF:CSS:${d.me().id}", cs.intent.getStringExtra("targetId"))
    }
}
