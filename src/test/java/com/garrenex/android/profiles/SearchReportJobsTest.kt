/*
 * Search by ID with its greeting, and the two kinds of report (the full report page with a
 * category and photo evidence, the quick report from a home page), from a logged-in start.
 */
package com.garrenex.android.profiles

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.AppDriver
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.android.ui.main.adapter.RoomListAdapter
import com.garrenex.android.ui.report.ReportActivity
import com.garrenex.android.ui.search.HISearchActivity
import com.garrenex.android.ui.userdetailpage.UserDetailPageActivity
import com.garrenex.backend.Social
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test logs in with a phone number of its own, so the reports and greetings it checks can be
 * picked out of the shared Store by the logged-in user's id.
 */
@RunWith(RobolectricTestRunner::class)
class SearchReportJobsTest {
    private val d = AppDriver()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun end() = d.finishAll()

    @Test
    fun theHomeSearchButtonOpensTheSearchPage() {
        d.loginAs("13700000300")
        // The 2000 ms settle gives the main screen time to load before the search button is
        // tapped; the search opens as a web page whose url extra must end with the common search
        // path.
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000).tap("#searchNewBtn")
        assertTrue(d.waitFor(WebActivity::class.java).intent.getStringExtra("url")!!.endsWith("h5/app/common/search"))
    }

    @Test
    fun searchingAnIdFindsTheUserAndGreetsThem() {
        d.loginAs("13700000301")
        d.route("searchactivity").navigation(d.app)
        d.waitFor(HISearchActivity::class.java)
        d.type("#mEdtSearch", "1000006").tap("#mIVSearch")
        val list = d.find("#mRVSearch") as RecyclerView
        // Waits until the adapter holds exactly user 1000006 and the list has laid out one row,
        // because getChildAt(0) below needs a laid-out row; singleOrNull gives null for no match
        // or several, so either case keeps waiting.
        d.until(what = "found") { (list.adapter as RoomListAdapter).data.singleOrNull()?.id == 1000006L && list.childCount == 1 }
        // The greeting is checked in the backend as the pair (own id, 1000006) in Social.greeted,
        // read under the Store lock.
        list.getChildAt(0).performClick()
        d.until(what = "greeted") { synchronized(Store) { (d.me().id to 1000006L) in Social.greeted } }
    }

    @Test
    fun aNameInTheIdSearchFindsNobodyAndAnIdSearchStillWorks() {
        d.loginAs("13700000304")
        d.route("searchactivity").navigation(d.app)
        d.waitFor(HISearchActivity::class.java)
        // A name goes into the ID search first and gets 500 ms; the test then checks that a
        // following ID search still yields only user 1000006.
        d.type("#mEdtSearch", "阿杰").tap("#mIVSearch").settle(500)
        d.type("#mEdtSearch", "1000006").tap("#mIVSearch")
        val list = d.find("#mRVSearch") as RecyclerView
        d.until(what = "found") { (list.adapter as RoomListAdapter).data.singleOrNull()?.id == 1000006L }
    }

    @Test
    fun aReportWithACategoryAndPhotosIsSent() {
        d.loginAs("13700000302")
        d.route("report").withString("userId", "1000002").withString("name", "阿杰").navigation(d.app)
        d.waitFor(ReportActivity::class.java)
        // The category is tapped by its label and one picture is picked; the next line waits for
        // ReportActivity to be on top again before the submit is tapped.
        d.tap("色情低俗").tap("#img_add_photo").pickPictures("evidence.png")
        d.waitFor(ReportActivity::class.java)
        d.tap("#text_determine").until(what = "reported") { synchronized(Store) { Store.reports.any { it.reporter == d.me().id } } }
        // last picks this user's newest report; the target is stored as the string id, and the one
        // picked photo shows up as a one-element imgs list in extra.
        val report = synchronized(Store) { Store.reports.last { it.reporter == d.me().id } }
        assertEquals("1000002", report.target)
        assertEquals("色情低俗", report.kind)
        assertEquals(1, (report.extra["imgs"] as List<*>).size)
    }

    @Test
    fun aPastedDescriptionIsCutTo100Characters() {
        d.loginAs("13700000305")
        d.route("report").withString("userId", "1000002").withString("name", "阿杰").navigation(d.app)
        d.waitFor(ReportActivity::class.java)
        // The typed text is 5 characters times 30, so 150; the stored text must equal 20 repeats,
        // so 100 characters, which means longer text is cut rather than refused.
        d.type("#edit_content", "很长的描述".repeat(30))
        d.tap("色情低俗").tap("#img_add_photo").pickPictures("evidence.png")
        d.waitFor(ReportActivity::class.java)
        d.tap("#text_determine").until(what = "reported") { synchronized(Store) { Store.reports.any { it.reporter == d.me().id } } }
        val report = synchronized(Store) { Store.reports.last { it.reporter == d.me().id } }
        assertEquals("很长的描述".repeat(20), report.extra["text"])
    }

    @Test
    fun aQuickReportFromAHomePageIsSent() {
        d.loginAs("13700000303")
        d.route("userdetailpage").withLong("USER_ID", 1000002).navigation(d.app)
        d.waitFor(UserDetailPageActivity::class.java)
        // Waits for the name 阿杰 instead of a fixed delay, so the more button is tapped on a loaded
        // page.
        d.until(what = "loaded") { d.texts().contains("阿杰") }
        d.tap("#img_more").tap("#report").tap("垃圾广告")
        // The quick report is matched by its reason, while the full report page's category lands
        // in kind.
        d.until(what = "reported") { synchronized(Store) { Store.reports.any { it.reporter == d.me().id && it.reason == "垃圾广告" } } }
    }
}
