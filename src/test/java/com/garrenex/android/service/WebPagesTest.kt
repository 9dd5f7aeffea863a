/*
 * The web jobs: each page opens in WebActivity from the screen or route that opens it, as
 * the backend stand-in serves it for the logged-in user, and its buttons reach the app through the
 * JS bridge (the bridge test is the first one here).
 */
package com.garrenex.android.service

import android.content.Intent
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.settings.AppSettingsActivity
import com.garrenex.android.ui.userdetailpage.UserDetailPageActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.android.utils.JumpUtil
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
class WebPagesTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    private fun page(): WebPage = WebPage.of(d.waitFor(WebActivity::class.java).window.decorView)!!

    /** Opens a web route as the screens do (TheRouter from the top activity). */
    private fun open(route: String): WebPage {
        // A bare page address goes as the web route's url, as the Mine grid sends them
        (if (route.contains("router/web")) TheRouter.build(route) else TheRouter.build("https://app.example/router/web")
            .withString("url", route)).navigation(d.top!!)
        return page().also { d.settle(300) }
    }

    private fun settings(phone: String) = d.loginAs(phone).start(Intent(d.app, AppSettingsActivity::class.java)).settle(500)

    // the black list page of the settings shows whom I blocked; its toast and close calls
    // reach the app (view/webview/JsBridgeTest covers the user info and the async calls)
    @Test
    fun aPageFromTheSettingsShowsMyDataAndCallsTheApp() {
        d.loginAs("13800001901")
        synchronized(Store) { Store.blacks.add(d.me().id to 1000003L) }
        d.start(Intent(d.app, AppSettingsActivity::class.java)).settle(500).tap("#llBlackList")
        val page = page()
        assertTrue(page.html, page.html.contains("<p>晴天</p>"))
        assertEquals(0, page.press("ui.toast.open", """{"content":"已移出黑名单"}""").getInt("code"))
        d.settle(200)
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast())
        page.press("system.webView.close", "{}")
        d.settle(300)
        assertTrue(d.top is AppSettingsActivity)
    }

    @Test
    fun anAgreementOpensFromTheSettings() {
        settings("13800001902").tap("#llUserInfoUseAgree")
        val page = page()
        assertTrue(page.url.endsWith("app/common/notice/2411f1d41f9f476c8776d6c9405544c7"))
        assertTrue(page.html.contains("<h1>个人信息与使用清单</h1>"))
    }

    // the withdrawal list of a custom message's link, and the income page's own link to it
    @Test
    fun theIncomePageShowsMyStarlightAndLinksTheWithdrawals() {
        d.loginAs("13800001903")
        synchronized(Store) { d.me().integral = 321 }
        d.start(Intent(d.app, MainActivity::class.java)).settle(1000)
        JumpUtil.toPage("url#extract_cash_list#")
        assertTrue(page().url.endsWith("app/mine/income/flow"))
        d.top!!.finish()
        d.settle(300)
        val income = open(RoutePath.H5.INCOME_PAGE)
        assertTrue(income.html, income.html.contains("星光 321"))
        income.press("提现记录")
        d.until { (d.top as? WebActivity)?.webUrl?.endsWith("app/mine/income/flow") == true }
    }

    // the rank page from the home's rank button, and a user's page from a rank row
    @Test
    fun theRankPageOpensAUsersPage() {
        d.loginAs("13800001905")
        d.start(Intent(d.app, MainActivity::class.java)).settle(2500).tap("#richRank")
        val rank = page()
        assertTrue(rank.html.contains("1. "))
        rank.press("查看主页")
        d.waitFor(UserDetailPageActivity::class.java)
    }

    // the welfare, level, mall, activity, invitation and streamer-data pages of the
    // Mine grid's routes (the grid itself stops at its blanked colour)
    @Test
    fun theMineGridsPagesOpen() {
        d.loginAs("13800001906").start(Intent(d.app, MainActivity::class.java)).settle(1000)
        val pages = mapOf(RoutePath.H5.WELFARE_PAGE to "福利中心", RoutePath.H5.MINE_LEVEL_PAGE to "财富等级",
            RoutePath.H5.PROP_MALL_PAGE to "装扮商城", RoutePath.H5.POINT_MALL_PAGE to "积分商城",
            RoutePath.H5.ACTIVITY_CENTER_PAGE to "活动中心", RoutePath.H5.INVITE_MAKE_MONEY_PAGE to "邀请有礼",
            RoutePath.H5.NormalInvitation_PAGE to "绑定邀请码", RoutePath.H5.ActorInvitation_PAGE to "我的邀请",
            RoutePath.H5.GUILD_DATA_PAGE to "公会数据", RoutePath.H5.getAvatarDataPageUrl("1") to "主播数据")
        for ((route, shows) in pages) {
            val page = open(route)
            assertTrue(route, page.html.contains(shows))
            d.top!!.finish()
            d.settle(200)
        }
    }

    // the message list's visitor row tells of my last visitor and opens the visitors' page
    // for a woman (or a VIP)
    @Test
    fun theVisitorRowOpensMyVisitorsPage() {
        d.loginAs("13900000000")
        d.stub("as/1000002/api/v1/get-visit-user-info?userId=${d.me().id}")
        d.start(Intent(d.app, MainActivity::class.java).putExtra("pageIndex", 1)).settle(1500)
        assertTrue(d.texts().toString(), d.texts().any { it.startsWith("其中有人") })
        d.tap("最近谁看过我")
        assertTrue(page().html.contains("阿杰"))
    }

    // A man without VIP gets the VIP offer and a toast instead
    @Test
    fun theVisitorRowOffersVipToAManWithoutIt() {
        d.loginAs("13900000001")
        d.stub("as/1000003/api/v1/get-visit-user-info?userId=${d.me().id}")
        d.start(Intent(d.app, MainActivity::class.java).putExtra("pageIndex", 1)).settle(1500)
        d.tap("最近谁看过我")
        assertEquals("开通vip可查看访客列表", ShadowToast.getTextOfLatestToast())
        assertTrue(d.top is MainActivity)
    }
}
