/*
 * Login: by phone and the SMS code the backend stand-in sent, by QQ through its stand-in with the
 * bind-phone step, the new user's profile, and the ban notice a forced logout brings.
 */
package com.garrenex.android.start

import com.garrenex.android.AppDriver
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.garrenex.android.framework.bean.BindPhoneParam
import com.garrenex.android.framework.bean.ErrorObject
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.ui.completeuserdata.CompleteUserDataActivity
import com.garrenex.android.ui.login.BindPhoneForLoginActivity
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.view.dialog.PPBanTipsDialog
import com.garrenex.backend.BackendServer
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    /** The login screen as a fresh install reaches it: the launcher, then consent. */
    private fun loginScreen(): LoginActivity = d.launch().settle(500).tap("#btOk").waitFor(LoginActivity::class.java)

    private fun user(phone: String) = synchronized(Store) { Store.users.values.first { it.phone == phone } }

    // A3
    @Test
    fun phoneAndIssuedCodeLogInAndOpenTheMainScreen() {
        loginScreen()
        d.type("#editPhone", "13900000001").tap("#textCodeAction").settle(1000)
        d.type("#editCode", BackendServer.smsCode("13900000001")!!).tap("#cbAgree").tap("#textLogin")
        d.waitFor(MainActivity::class.java)
        assertEquals(user("13900000001").id, TFLoginInfoManager.loginId())
        assertEquals(user("13900000001").id, TFLoginInfoManager.getInstance().getLoginCache()?.id)
    }

    // A4
    @Test
    fun qqLoginOfAnUnboundAccountAsksToBindAPhone() {
        val qq = ComponentName("com.tencent.mobileqq", "com.tencent.open.LoginActivity")
        shadowOf(d.app.packageManager).addActivityIfNotPresent(qq)
        shadowOf(d.app.packageManager).addIntentFilterForActivity(qq,
            IntentFilter("com.tencent.open.login").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val login = loginScreen()
        d.tap("#imageQQLogin").tap("#btOk").settle(300)
        val asked = generateSequence { shadowOf(login).nextStartedActivityForResult }.first { it.requestCode == 11101 }
        assertEquals("com.tencent.mobileqq", asked.intent.`package`)
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra("response", """{"access_token":"qq-token-a4"}"""))
        d.waitFor(BindPhoneForLoginActivity::class.java)
    }

    // A7
    @Test
    fun bindingAPhoneToAQqLoginLogsIn() {
        loginScreen()
        val param = BindPhoneParam().also { it.type = "QQ"; it.qqToken = "qq-token-a7" }
        d.start(Intent(d.app, BindPhoneForLoginActivity::class.java).putExtra("bind_phone_param", param)).settle(500)
        d.type("#editPhone", "13800000007").tap("#textCodeAction").settle(1000)
        d.type("#editCode", BackendServer.smsCode("13800000007")!!).tap("#doBinding")
        d.waitFor(CompleteUserDataActivity::class.java)
        assertEquals("qq-token-a7", user("13800000007").qqOpenId)
        assertTrue(TFLoginInfoManager.getInstance().isLogin())
    }

    // A8
    @Test
    fun aNewUserCompletesTheProfileAndReachesTheMainScreen() {
        loginScreen()
        d.type("#editPhone", "13800000008").tap("#textCodeAction").settle(1000)
        d.type("#editCode", BackendServer.smsCode("13800000008")!!).tap("#cbAgree").tap("#textLogin")
        d.waitFor(CompleteUserDataActivity::class.java)
        d.type("#editNickName", "新朋友").tap("#femaleRadioButton").tap("#completeAndConfigure")
        d.waitFor(MainActivity::class.java)
        assertEquals("新朋友", user("13800000008").nickname)
        assertEquals(2, user("13800000008").sex)
    }

    // A9
    @Test
    fun aBannedLoginShowsTheBanNotice() {
        Constant.appUserPrivacyAgree = true
        val ban = ErrorObject("BAN", "发布违规内容", null, null, "2030-01-01 00:00", null, null, null, null, null, true, null)
        d.start(Intent(d.app, LoginActivity::class.java).putExtra("errorCode", 907).putExtra("errorObject", ban))
        d.settle(500)
        val dialog = (d.top as LoginActivity).supportFragmentManager.findFragmentByTag("banDialog")
        assertTrue(dialog is PPBanTipsDialog)
        assertTrue(d.texts().any { it.contains("2030-01-01 00:00") })
    }
}
