/*
 * The start chain from the launcher icon: the privacy gate, the config sync with the init tasks,
 * then login or, with a saved login, the main screen.
 */
package com.garrenex.android.start

import com.garrenex.android.AppDriver
import com.garrenex.android.App
import android.os.Process
import android.content.Intent
import com.garrenex.android.framework.manager.OkWebSocket
import com.garrenex.android.framework.manager.SocketMessageListener
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.helper.initAppInitAction
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.splash.SplashActivity
import com.garrenex.backend.AppSocket
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * Each test instance gets its own driver.
     */
    private val d = AppDriver()

    /**
     * This runs after every test, even a failed one.
     */
    @After
    fun end() = d.finishAll()

    @Test
    fun consentSyncsTheConfigRunsTheInitTasksAndOpensLogin() {
        d.launch().settle(500)
        // Before the consent button is tapped, consent must still be unset.
        assertFalse(Constant.appUserPrivacyAgree)
        d.tap("#btOk").waitFor(LoginActivity::class.java)
        assertTrue(Constant.appUserPrivacyAgree)
        assertTrue(App.instance.hasRunAgreeInitTask)
        // Consent must also leave the synced config cached under its key.
        assertNotNull(Cache.getJsonObject(Constant.NACOS_CHACHE_CONFIG_KEY))
    }

    @Test
    fun refusingTwiceEndsTheAppWithoutConsent() {
        d.launch().settle(500).tap("#btNo")
        // The first refusal must not end the process; only the second refusal does.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        d.tap("#btNo")
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Refusing must never record consent.
        assertFalse(Constant.appUserPrivacyAgree)
    }

    @Test
    fun aFailedConfigSyncShowsTheConfigErrorThatEndsTheApp() {
        d.launch().settle(500).tap("#btOk")
        // The router action reports a failed config sync straight away, before the real sync
        // answers.
        TheRouter.build("flint_sync_action").withBoolean("result", false).action()
        // looked at before the real sync's answer, which follows the tap, leads on to login 800 ms later
        d.settle(100)
        assertTrue(d.texts().contains("配置错误"))
        d.tap("确定")
        // Confirming the config error dialog must end the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun aSavedLoginSkipsLoginOnTheNextStart() {
        d.loginAs("13900000002")
        // the next start: memory holds only what BaseApp restores from the saved login
        d.finishAll()
        // The flag is reset, so the init tasks run again as on a new start.
        App.instance.hasRunAgreeInitTask = false
        // preInit restores the saved login into memory, as a new start would.
        TFLoginInfoManager.getInstance().preInit()
        d.launch()
        // The init action is run by hand after launch.
        initAppInitAction(d.app)
        d.waitFor(MainActivity::class.java)
        assertTrue(d.started.none { it == LoginActivity::class.java })
        // The chain must start at the splash screen and reach the main screen without ever opening
        // login.
        assertTrue(d.started.first() == SplashActivity::class.java)
    }

    @Test
    fun theLoggedInMainScreenKeepsTheAppSocketOpen() {
        d.loginAs("13900000004").start(Intent(d.app, MainActivity::class.java)).settle(2000)
        // got is set from the socket listener, so the wait below polls it.
        var got: String? = null
        // The listener is added after the main screen settles, so it joins a socket that is
        // already open.
        OkWebSocket.getInstance().addMessageListener("LIVE_ROOM_SEND_GIFT_PD", object : SocketMessageListener {
            override fun onMessage(type: String, text: String) { got = text }
        })
        // The backend sends one message of this type to the logged-in user's id. The test waits
        // until the listener has received its giftId payload.
        AppSocket.send(listOf(TFLoginInfoManager.loginId()), "LIVE_ROOM_SEND_GIFT_PD", mapOf("giftId" to 1))
        d.until(what = "socket message") { got?.contains("giftId") == true }
    }
}
