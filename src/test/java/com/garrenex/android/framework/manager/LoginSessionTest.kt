/*
 * The login sessions survive a restart: what TFLoginInfoManager and LoginInfoManager store after a
 * login against the backend stand-in is what a new manager restores, and a session whose access
 * token went stale is renewed with its refresh token when the server answers 401.
 */
package com.garrenex.android.framework.manager

import com.garrenex.android.framework.FrameworkTestApp
import com.garrenex.android.framework.awaitMain
import com.garrenex.android.framework.phoneLogin
import com.garrenex.android.framework.smsCode
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.LoginRequestData
import com.garrenex.android.framework.bean.TFLoginResultData
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Checks that login state survives a restart through Cache. After a login, the stored cache must
 * match what the live manager holds, and a second manager built by reflection must restore the
 * same session in preInit. The last test stores an expired access token, makes one call, and waits
 * for the 401 failure and for a new token that is also written back to the cache. Each test starts
 * logged out because both managers are reached through shared instances that outlive a single
 * test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkTestApp::class)
class LoginSessionTest {

    /**
     * A getter rather than a stored value, so each use reads TFLoginInfoManager.instance anew.
     */
    private val tf get() = TFLoginInfoManager.instance

    @Before
    fun loggedOut() {
        // Both the stored login and tpToken are cleared, so a session left by an earlier test in
        // the same process can't let a later one pass.
        tf.clearLoginCache()
        tf.tpToken = null
    }

    /**
     * Calls the no-argument constructor even when it is private, giving a manager with no state of
     * its own; it holds only what preInit then reads from Cache.
     */
    private fun <T> fresh(cls: Class<T>): T = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    @Test
    fun tfLoginIsSavedAndANewManagerRestoresIt() {
        phoneLogin("13800000001")
        val saved = tf.getLoginCache()!!
        assertEquals(tf.getUserId(), saved.id)
        assertEquals(tf.getAccessToken(), saved.accessToken)

        val restarted = fresh(TFLoginInfoManager::class.java)
        restarted.preInit()
        assertEquals(tf.getAccessToken(), restarted.getAccessToken())
        assertEquals(saved.id, restarted.loginInfoLiveData.value?.userId)
    }

    @Test
    fun loginInfoIsSavedAndANewManagerRestoresIt() {
        val lim = LoginInfoManager.instance
        val phone = "13900000005" // a user of the backend stand-in whose profile is complete
        lim.login(LoginRequestData.phoneLogin(phone, smsCode(phone)))
        awaitMain { lim.loginInfoLiveData.value != null }
        val saved = lim.getLoginCache()!!
        assertEquals(lim.loginInfoLiveData.value?.accessToken, saved.accessToken)

        val restarted = fresh(LoginInfoManager::class.java).apply { preInit() }
        assertEquals(saved.id, restarted.loginInfoLiveData.value?.userId)
        assertEquals(saved.accessToken, restarted.loginInfoLiveData.value?.accessToken)
    }

    @Test
    fun aStaleTokenIsRefreshedWhenTheServerAnswers401() {
        phoneLogin("13800000003")
        val saved = tf.getLoginCache()!!
        // Copies the saved session with only access_token replaced, so the id and the other fields
        // stay as the server issued them and only the access token is rejected.
        val stale = TFLoginResultData(saved.serial().put("access_token", "stale-token"))
        Cache.put("tf_login_cache_key", stale)
        tf.preInit()
        assertEquals("stale-token", tf.getAccessToken())

        var failed = false
        RetrofitService.getMainApiService().userFollow(saved.id).enqueue(object : RequestCallback<BaseResult> {
            override fun onRequestSuccess(result: BaseResult?) {}
            override fun onRequestFailure(result: BaseResult?) { failed = result?.code == 401 }
        })
        // Waits for both conditions: the failure callback must have seen body code 401, and the
        // manager must hold a token other than the stale one.
        awaitMain { failed && tf.getAccessToken() != "stale-token" }
        assertTrue(tf.isLogin())
        assertNotEquals(saved.accessToken, tf.getAccessToken())
        assertEquals(tf.getAccessToken(), tf.getLoginCache()!!.accessToken)
        assertFalse(tf.getAccessToken().isEmpty())
    }
}
