/*
 * The main screen's tabs as a logged-in user sees them: home with its banners, ranks, room
 * categories and rooms, the open-room button, and the mine tab that the blanked colour stops.
 */
package com.garrenex.android

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.settings.TFAuthCenterActivity
import com.garrenex.android.ui.web.WebActivity
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    private fun main(phone: String): AppDriver {
        d.loginAs(phone)
        return d.start(Intent(d.app, MainActivity::class.java)).settle(2500)
    }

    // B1
    @Test
    fun homeShowsTheBackendsBannersRanksCategoriesAndRooms() {
        main("13900000003")
        assertTrue(d.texts().containsAll(listOf("热门", "新人", "派对房")))
        assertTrue(d.find("#mainPageBanner")!!.isShown)
        assertTrue((d.find("#mRVAnchor") as RecyclerView).adapter!!.itemCount > 0)
    }

    // B2
    @Test
    fun aRankButtonOpensTheRankPage() {
        main("13900000003").tap("#richRank")
        val web = d.waitFor(WebActivity::class.java)
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("h5/app/common/rank?rankType=CHARM"))
    }

    // B3
    @Test
    fun aBannerOpensItsPage() {
        main("13900000003").tap("#mRIVCover")
        val web = d.waitFor(WebActivity::class.java)
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("h5/app/acts/center"))
    }

    // B4
    @Test
    fun openingARoomWithoutAStreamerRoomLeadsToTheAuthCentre() {
        main("13800000104").tap("#openRoomBtn")
        d.waitFor(TFAuthCenterActivity::class.java)
    }

    @Test
    fun theMainRoutesPageIndexPicksTheTab() {
        d.loginAs("13900000003")
        val from = d.start(Intent(d.app, LoginActivity::class.java)).settle(500).top!!
        TheRouter.build("https://jiuyuanwangluo.com/router/native/main").withInt("pageIndex", 1).navigation(from)
        val main = d.settle(1500).waitFor(MainActivity::class.java)
        assertEquals(1, main.binding.fragmentPager.currentItem)
        assertTrue(d.texts().containsAll(listOf("消息", "好友", "粉丝", "关注")))
    }

    // B9, B10: MainMineFragment's root colour is blanked (Color.parseColor("")), so the tab stops
    // in initView, before its summary and its shortcut grid are set up.
    @Test
    fun theMineTabStopsAtItsBlankedColour() {
        main("13900000003")
        val stop = runCatching { d.tap("#llMine") }.exceptionOrNull()
        assertTrue(stop is StringIndexOutOfBoundsException)
        assertEquals("parseColor", stop!!.stackTrace.first { it.className == "android.graphics.Color" }.methodName)
    }
}
