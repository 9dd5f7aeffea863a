/*
 * Recharge, VIP and paid packages as the app reaches them: the native recharge screen, the H5 pay
 * home's JS bridge, the quick top-up popup, the new-user package, the VIP dialog, the VIP daily
 * notice from the server and the finance page (the pay-level notice: PayLevelNoticeTest). Payments
 * stay unpaid: each order is created on the backend stand-in, the Alipay stand-in answers unpaid and
 * the balance does not change.
 */
package com.garrenex.android.settings

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.AppDriver
import com.garrenex.android.descendants
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.recharge.RechargeActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.android.view.webview.DX5WebView
import com.garrenex.backend.Commerce
import com.garrenex.backend.Im
import com.garrenex.backend.Order
import com.garrenex.backend.Social
import com.garrenex.backend.Store
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RechargeTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    private fun orders(phone: String): List<Order> = synchronized(Store) { Commerce.orders.values.filter { it.userId == d.user(phone).id } }

    /** Logs in and leaves the app on a screen of its own, from which routes and actions start. */
    private fun from(phone: String) = d.loginAs(phone).start(Intent(d.app, LoginActivity::class.java)).settle(300).top!!

    @Test
    fun theRechargeScreenListsPackagesAndCreatesAnUnpaidAlipayOrder() {
        TheRouter.build(RoutePath.RECHARGE_ACTIVITY).navigation(from("13800000501"))
        d.waitFor(RechargeActivity::class.java)
        d.settle(500)
        assertTrue(d.texts().containsAll(listOf("60钻石", "300钻石")))
        val list = d.find("#recyclerList") as RecyclerView
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        d.settle(300)
        assertEquals("300钻石", d.text("#textTitle"))
        d.tap("#imagePayAli").settle(1500)
        val order = orders("13800000501").single()
        assertEquals("ALI_PAY" to 30.0, order.kind to order.amount)
        assertEquals("UNPAID", order.status)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, d.user("13800000501").coins)
    }

    @Test
    fun thePayHomePagesAlipayCallCreatesAnUnpaidOrder() {
        TheRouter.build(RoutePath.H5.PAY_HOME_PAGE).navigation(from("13800000502"))
        val web = d.waitFor(WebActivity::class.java)
        d.settle(500)
        val view = web.window.decorView.descendants().first { it is DX5WebView } as DX5WebView
        // The page's call reaches the JsApiCall that WebActivity registered on its web view
        val objects = DX5WebView::class.java.getDeclaredField("javascriptObjects").apply { isAccessible = true }.get(view) as Map<*, *>
        (objects[""] as com.garrenex.android.view.webview.JsApiCall)
            .getJsCallNative("""{"action":"custom.pay.ali","data":{"amount":68}}""")
        d.settle(1500)
        assertEquals("ALI_PAY" to 68.0, orders("13800000502").single().let { it.kind to it.amount })
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theQuickTopUpPopupCreatesAnUnpaidOrder() {
        val a = from("13800000503")
        synchronized(Store) { d.user("13800000503").chargeTotal = 6 }
        TheRouter.build("show_unify_pay_dialog_action").action(a)
        d.settle(1200)
        // each package reads its diamonds and its price
        assertTrue(d.texts().containsAll(listOf("300钻石", "30.0元")))
        d.tap("#imagePayAli").settle(1500)
        assertEquals("ALI_PAY", orders("13800000503").single().kind)
        assertEquals("UNPAID", orders("13800000503").single().status)
    }

    @Test
    fun aNewUserIsOfferedThePackageAndItsOrderStaysUnpaid() {
        d.loginAs("13800000504")
        val main = d.start(Intent(d.app, MainActivity::class.java)).settle(1500).top!!
        TheRouter.build("show_unify_pay_dialog_action").action(main)
        d.settle(1200).tap("#rechargeBtn").settle(1500)
        assertEquals("NEW_USER_PACKAGE", orders("13800000504").single().kind)
        assertEquals(0L, d.user("13800000504").chargeTotal)
    }

    // the server's prices, as the main screen loaded them
    @Test
    fun theVipDialogOrdersAWeekAndTheUserStaysWithoutVip() {
        // none yet, as on a fresh install
        LoginInfoManager::class.java.getDeclaredField("vipConfig").apply { isAccessible = true }.set(LoginInfoManager.getInstance(), null)
        d.loginAs("13800000505")
        val main = d.start(Intent(d.app, MainActivity::class.java)).settle(2000).top!!
        TheRouter.build("show_open_vip_dialog").action(main)
        d.settle(1000)
        assertEquals(listOf("￥18", "￥58"), listOf(d.text("#textWeekPriceSum"), d.text("#textMonthPriceSum")))
        d.tap("#textOpenAction").settle(1500)
        assertEquals(18.0, orders("13800000505").single().amount, 0.0)
        assertEquals(0L, d.user("13800000505").vipUntil)
    }

    @Test
    fun theServersVipDailyNoticeShowsOverTheMainScreenAndOffersRenewal() {
        d.loginAs("13800000506")
        d.start(Intent(d.app, MainActivity::class.java)).settle(1500)
        synchronized(Store) { Im.privateMessage(Social.SYSTEM, d.me().id, "TF:VipDayLoginGiftBagMessage",
            mapOf("nickName" to "小明", "date" to "2026-12-16", "showExpire" to true, "expireDay" to 2)) }
        d.until(what = "the VIP notice") { d.find("#goBuyVip") != null }
        assertTrue("小明" in d.texts())
        d.tap("#goBuyVip")
        val web = d.waitFor(WebActivity::class.java)
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("app/mine/vip"))
    }

    @Test
    fun theRechargeScreensFinanceLinkOpensTheFlowPage() {
        TheRouter.build(RoutePath.RECHARGE_ACTIVITY).navigation(from("13800000507"))
        d.waitFor(RechargeActivity::class.java)
        d.tap("#textFinance")
        val web = d.waitFor(WebActivity::class.java)
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("app/mine/income/flow_finance"))
    }
}
