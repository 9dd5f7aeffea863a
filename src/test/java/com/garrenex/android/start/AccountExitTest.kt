/*
 * The ways back to login from the account settings: logging out and deleting the account.
 */
package com.garrenex.android.start

import com.garrenex.android.AppDriver
import android.content.Intent
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.settings.AccountSettingActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountExitTest {
    /**
     * Each test instance gets its own driver.
     */
    private val d = AppDriver()

    /**
     * This runs after every test, even a failed one.
     */
    @After
    fun end() = d.finishAll()

    /** The account settings, opened over the main screen as the mine tab would. */
    private fun accountSettings(phone: String) = d.loginAs(phone).start(Intent(d.app, MainActivity::class.java))
        .settle(1500).start(Intent(d.app, AccountSettingActivity::class.java)).settle(1000)

    @Test
    fun loggingOutReturnsToLoginAndForgetsTheLogin() {
        // The logout button on the account settings screen must lead back to the login screen.
        accountSettings("13800000111").tap("#loginOut")
        d.waitFor(LoginActivity::class.java)
        // Logging out must clear both the in-memory login state and the saved login cache.
        assertFalse(TFLoginInfoManager.getInstance().isLogin())
        assertNull(TFLoginInfoManager.getInstance().getLoginCache())
    }

    @Test
    fun deletingTheAccountAsksTheBackendAndReturnsToLogin() {
        // The unregister row opens a confirmation. Tapping its confirm text sends the request.
        accountSettings("13800000112").tap("#llAccountUnRegister").tap("确定")
        d.waitFor(LoginActivity::class.java)
        // A positive time shows the backend recorded the delete request for this user.
        assertTrue(d.user("13800000112").deleteRequestedAt > 0)
        // After deletion the app must also be logged out.
        assertFalse(TFLoginInfoManager.getInstance().isLogin())
    }
}
