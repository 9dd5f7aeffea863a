/*
 * The main screen's tabs as a logged-in user sees them: home with its banners, ranks, room
 * categories and rooms, the open-room button, the follows and fans on the message tab, and the
 * mine tab that the blanked colour stops.
 */
package com.garrenex.android.start

import com.garrenex.android.AppDriver
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.main.adapter.FriendsListAdapter
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.settings.TFAuthCenterActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    /**
     * Each test instance gets its own driver.
     */
    private val d = AppDriver()

    /**
     * This runs after every test, even a failed one.
     */
    @After
    fun end() = d.finishAll()

    private fun main(phone: String): AppDriver {
        d.loginAs(phone)
        // The 2500 ms settle gives the home tab time to load its banners, ranks, categories and
        // rooms.
        return d.start(Intent(d.app, MainActivity::class.java)).settle(2500)
    }

    @Test
    fun homeShowsTheBackendsBannersRanksCategoriesAndRooms() {
        main("13900000003")
        assertTrue(d.texts().containsAll(listOf("热门", "新人", "派对房")))
        assertTrue(d.find("#mainPageBanner")!!.isShown)
        // The room list must hold at least one item from the backend.
        assertTrue((d.find("#mRVAnchor") as RecyclerView).adapter!!.itemCount > 0)
    }

    @Test
    fun theRichRankButtonOpensTheRichRanking() {
        main("13900000003").tap("#richRank")
        val web = d.waitFor(WebActivity::class.java)
        // Only the path and query suffix is compared, so the check does not depend on the host.
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("h5/app/common/rank?rankType=RICH"))
    }

    @Test
    fun aBannerOpensItsPage() {
        main("13900000003").tap("#mRIVCover")
        val web = d.waitFor(WebActivity::class.java)
        // Tapping the banner cover must open the banner's page, checked by its path suffix.
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("h5/app/acts/center"))
    }

    @Test
    fun openingARoomWithoutAStreamerRoomLeadsToTheAuthCentre() {
        main("13800000104").tap("#openRoomBtn")
        // This account has no streamer room, so the open-room button must lead to the auth centre.
        d.waitFor(TFAuthCenterActivity::class.java)
    }

    @Test
    fun theFollowsTabListsWhomIFollowAndALongPressUnfollows() {
        d.loginAs("13800000108")
        val me = TFLoginInfoManager.loginId()
        // Stubs set the follow graph: this user follows 1000004 and 1000006, and 1000005 follows
        // this user.
        d.stub("as/$me/api/v1/user-follow?userId=1000004")
        d.stub("as/$me/api/v1/user-follow?userId=1000006")
        d.stub("as/1000005/api/v1/user-follow?userId=$me")
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000).tap("#llMessage").tap("粉丝").settle(1000)
        // The fans tab must list the one follower.
        assertEquals(listOf("大鹏"), names(d.rowOf("大鹏").parent as RecyclerView))
        d.tap("关注").settle(1000)
        // The list is captured before the unfollow, so the later check reads the same RecyclerView
        // after it changes.
        val follows = d.rowOf("木子").parent as RecyclerView
        assertEquals(listOf("木子", "星星"), names(follows))
        d.rowOf("木子").performLongClick()
        d.settle(300).tap("取消关注").settle(1000)
        // After the unfollow, the store's follow list must hold only 1000006.
        assertEquals(listOf(1000006L), synchronized(Store) { Store.following(me) })
        // The shown list must drop the unfollowed user as well, without reopening the tab.
        assertEquals(listOf("星星"), names(follows))
    }

    // the unfollowed user leaves the view model's lists too, so load-more and a tab switch
    // don't bring him back
    @Test
    fun anUnfollowedFriendStaysOutThroughLoadMoreAndTabSwitches() {
        d.loginAs("13800000118")
        val me = TFLoginInfoManager.loginId()
        // Each of the three users and this user follow one another, so all three are friends.
        for (id in 1000003..1000005) {
            d.stub("as/$me/api/v1/user-follow?userId=$id")
            d.stub("as/$id/api/v1/user-follow?userId=$me")
        }
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000).tap("#llMessage").tap("好友").settle(1000)
        val friends = d.rowOf("木子").parent as RecyclerView
        // A long press offers unfollow. The swipe up then asks the list to load more.
        d.hold("木子").tap("取消关注").settle(1000).swipe("#recyclerFriends", "up").settle(1000)
        // The load-more after the unfollow must not bring the removed friend back.
        assertEquals(listOf("晴天", "大鹏"), names(friends))
        d.tap("关注").settle(1000)
        // The follows tab must also leave out the removed user.
        assertEquals(listOf("晴天", "大鹏"), names(d.rowOf("晴天").parent as RecyclerView))
        d.tap("好友").settle(1000)
        // Switching back to the friends tab must keep the same two names.
        assertEquals(listOf("晴天", "大鹏"), names(friends))
    }

    /**
     * Names are read from the adapter's data, so rows scrolled off screen count too.
     */
    private fun names(list: RecyclerView) =
        (list.adapter as FriendsListAdapter).data.map { it.nickName }

    @Test
    fun theMainRoutesPageIndexPicksTheTab() {
        d.loginAs("13900000003")
        val from = d.start(Intent(d.app, LoginActivity::class.java)).settle(500).top!!
        // The pageIndex extra tells the main route which tab to show.
        d.route("main").withInt("pageIndex", 1).navigation(from)
        val main = d.settle(1500).waitFor(MainActivity::class.java)
        // Index 1 must select the message tab, whose tab texts the next line checks.
        assertEquals(1, main.binding.fragmentPager.currentItem)
        assertTrue(d.texts().containsAll(listOf("消息", "好友", "粉丝", "关注")))
    }

    // MainMineFragment's root colour is blanked (Color.parseColor("")), so the tab stops
    // in initView, before its summary and its shortcut grid are set up.
    @Test
    fun theMineTabStopsAtItsBlankedColour() {
        main("13900000003")
        // runCatching turns the tap's exception into a value to inspect instead of failing the
        // test there.
        val stop = runCatching { d.tap("#llMine") }.exceptionOrNull()
        assertTrue(stop is StringIndexOutOfBoundsException)
        // The assertion above makes stop non-null here. first throws if no stack frame comes from
        // android.graphics.Color.
        assertEquals("parseColor", stop!!.stackTrace.first { it.className == "android.graphics.Color" }.methodName)
    }
}
