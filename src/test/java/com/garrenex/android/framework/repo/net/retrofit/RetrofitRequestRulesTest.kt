/*
 * The rules every server call goes through: RetrofitRequest retries while the server answers 511
 * (five more times at most), a 1008 answer (device or IP frozen) logs the user out, and
 * HeaderInterceptor keeps a call that needs a login from going out without an access token.
 */
package com.garrenex.android.framework.repo.net.retrofit

import com.garrenex.android.framework.FrameworkTestApp
import com.garrenex.android.framework.awaitMain
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.TFLoginResultData
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.local.Cache
import com.garrenex.android.framework.repo.net.api.MainApiService
import com.garrenex.android.framework.utils.JSONUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Runs requests through the app's own OkHttp client and the RetrofitRequest call adapter, aimed at
 * a MockWebServer that each test feeds with JSON answers. setUp stores a session with token-7 and
 * user id 7 and has the manager restore it, so calls go out logged in. visit enqueues one request,
 * waits on the main looper, and returns a success flag with the result; server.requestCount then
 * shows how many attempts reached the server. The header test uses a bare client that has only
 * HeaderInterceptor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkTestApp::class)
class RetrofitRequestRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and tearDown
     * shuts it down.
     */
    private val server = MockWebServer()
    private lateinit var api: MainApiService

    @Before
    fun setUp() {
        server.start()
        // the app's own client, interceptors and converters, aimed at this test's server
        api = Retrofit.Builder().client(RetrofitService.getHttpClient()).baseUrl(server.url("/"))
            .addCallAdapterFactory(RetrofitRequestCallFactory())
            .addConverterFactory(GsonConverterFactory.create(JSONUtils.GSON))
            .build().create(MainApiService::class.java)
        // a stored session, as a start after an earlier login restores it
        Cache.put("tf_login_cache_key", TFLoginResultData(JSONObject().put("access_token", "token-7").put("id", 7)))
        // preInit reads the session that was just put, so the put has to come first.
        TFLoginInfoManager.instance.preInit()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun visit(request: RetrofitRequest<CallResult<UserVisitInfo>>): Pair<Boolean, CallResult<UserVisitInfo>?> {
        var outcome: Pair<Boolean, CallResult<UserVisitInfo>?>? = null
        request.enqueue(object : RequestCallback<CallResult<UserVisitInfo>> {
            override fun onRequestSuccess(result: CallResult<UserVisitInfo>?) { outcome = Pair(true, result) }
            override fun onRequestFailure(result: CallResult<UserVisitInfo>?) { outcome = Pair(false, result) }
        })
        awaitMain { outcome != null }
        return outcome!!
    }

    /**
     * Queues one answer with HTTP status 200 that carries the given code only in its JSON body;
     * the rules under test react to that body code.
     */
    private fun answer(code: Int) = server.enqueue(MockResponse().setBody("""{"code":$code,"message":"m$code"}"""))

    @Test
    fun a511AnswerIsRetriedFiveMoreTimesAtMost() {
        answer(511); answer(511); answer(200)
        val (ok, result) = visit(api.getVisitUserInfo(9))
        assertTrue(ok)
        assertEquals(200, result?.code)
        // Two 511 answers and then the 200 one make three requests in all.
        assertEquals(3, server.requestCount)

        repeat(6) { answer(511) }
        assertFalse(visit(api.getVisitUserInfo(9)).first)
        // Six 511 answers are used up by the first try and five retries, so the request fails and
        // the count reaches 3 + 6 = 9.
        assertEquals(3 + 6, server.requestCount)

        answer(500)
        assertFalse("another failure is not retried", visit(api.getVisitUserInfo(9)).first)
        // A body code of 500 fails at once, so there is exactly one more request, making 10.
        assertEquals(10, server.requestCount)
    }

    @Test
    fun a1008AnswerLogsTheUserOut() {
        assertTrue(TFLoginInfoManager.instance.isLogin())
        answer(1008)
        assertFalse(visit(api.getVisitUserInfo(9)).first)
        assertFalse(TFLoginInfoManager.instance.isLogin())
        assertNull(TFLoginInfoManager.instance.getLoginCache())
    }

    @Test
    fun aCallNeedingALoginDoesNotGoOutWithoutAToken() {
        TFLoginInfoManager.instance.clearLoginCache()
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
        server.enqueue(MockResponse().setBody("{}"))
        fun post(path: String, ignoreToken: Boolean) = client.newCall(
            Request.Builder().url(server.url(path)).post(okhttp3.RequestBody.create(null, ByteArray(0)))
                .apply { if (ignoreToken) header("tf-ignore-token", "true") }.build()
        ).execute()

        // With no token stored, HeaderInterceptor answers a path that needs a login with code 4001
        // by itself, and requestCount stays 0.
        assertEquals(4001, post("/api/v1/get-user-info", false).code)
        assertEquals(0, server.requestCount)
        // The tf-ignore-token header exempts this call: it reaches the server, and the platform
        // header is added on the way.
        val exempt = post("/api/v1/get-sms-code", true)
        assertEquals(200, exempt.code)
        assertEquals("ANDROID", server.takeRequest().getHeader("platform"))
    }
}
