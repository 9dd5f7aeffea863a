/*
 * A page in WebActivity calls the app through DX5WebView's bridge, as its script does with
 * window._dsbridge.call: a plain call gets the JS action's answer back at once, and a call with a
 * callback gets it through the page's callback, after the action has done its work. The other way,
 * a payment result reaches the page's handler; calls that are no action get error codes.
 */
package com.garrenex.android.view.webview

import android.content.Intent
import android.os.Looper
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.phoneLogin
import com.garrenex.android.framework.repo.AppUrl
import com.garrenex.android.service.WebPage
import com.garrenex.android.ui.settings.UserDataEditActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.backend.BackendServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {

    companion object {
        init { BackendServer.startForApp() }
    }

    private lateinit var activity: WebActivity
    private lateinit var page: WebPage

    private fun openPage(path: String) {
        val intent = Intent().putExtra("url", AppUrl.getH5HostUrl() + path)
        activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        page = WebPage.of(activity.window.decorView)!!
    }

    @Test
    fun aPageCallsActionsAndGetsTheirAnswers() {
        phoneLogin("13800000011")
        openPage("app/mine/level")

        val info = page.call("getJsCallNative", """{"data":{"action":"meme.user.getInfo"}}""")
        assertEquals(0, info.getInt("code"))
        val user = JSONObject(info.getString("data")).getJSONObject("data")
        assertEquals(TFLoginInfoManager.instance.getAccessToken(), user.getString("access_token"))

        page.call("getJsCallNativeAsync",
            """{"data":{"action":"system.navigation.toPage","data":{"page":"editUserInfo"}},"_dscbstub":"cb1"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.evaluated, page.evaluated!!.contains("window['cb1']"))
        assertEquals(UserDataEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun payResultsReachThePageAndCallsThatAreNoActionGetErrorCodes() {
        openPage("app/pay/home")
        DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        val notice = page.evaluated!!
        assertTrue(notice, notice.startsWith("window._handleMessageFromNative") && notice.contains("nativeCallJs") &&
            notice.contains("bridge.pay.result") && notice.contains("isSuccess"))

        val unknown = page.call("getJsCallNative", """{"data":{"action":"no.such.action"}}""")
        assertEquals(2, JSONObject(unknown.getString("data")).getInt("code"))
        val broken = page.call("getJsCallNative", """{"data":"not an action"}""")
        assertEquals(3, JSONObject(broken.getString("data")).getInt("code"))
        assertEquals(-1, page.call("getNoSuchMethod", "{}").getInt("code"))
    }
}
