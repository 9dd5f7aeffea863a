/*
 * The rules the dynamics, greeting, search and report jobs rest on: photos without text are not
 * published, a greeting to someone who blocked me is refused and the button stays, another's post
 * offers a report (to the report page) where the own offers deletion, an empty search asks for an
 * ID, a report needs a category and evidence, and its description stops at 100 characters.
 */
package com.garrenex.android.profiles

import android.Manifest
import android.widget.EditText
import com.garrenex.android.AppDriver
import com.garrenex.android.ui.dynamic.DynamicDetailActivity
import com.garrenex.android.ui.dynamic.PublishDynamicActivity
import com.garrenex.android.ui.report.ReportActivity
import com.garrenex.android.ui.search.HISearchActivity
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Each test logs in with a phone of its own and is driven through AppDriver. Every check reads
 * either the screen, a toast or the backend's Store.
 */
@RunWith(RobolectricTestRunner::class)
class FeedSearchReportRulesTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    /**
     * The first stored post of that user; throws if the user has none.
     */
    private fun postOf(userId: Long) = synchronized(Store) { Store.posts.values.first { it.userId == userId } }

    @Test
    fun photosWithoutTextAreNotPublished() {
        d.loginAs("13700000501")
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        d.route("publishdynamic").withInt("MOOD_TYPE", 1).withInt("PUBLISH_TYPE", 1).navigation(d.app)
        d.waitFor(PublishDynamicActivity::class.java)
        d.tap("#img_add_photo").pickPictures("p.png")
        d.waitFor(PublishDynamicActivity::class.java)
        // A photo alone leaves the confirm button disabled. Typing enables it, and clearing the
        // text disables it again.
        assertFalse(d.find("#tev_confirm")!!.isEnabled)
        d.type("#edit_content", "有字了")
        assertTrue(d.find("#tev_confirm")!!.isEnabled)
        d.type("#edit_content", "")
        assertFalse(d.find("#tev_confirm")!!.isEnabled)
        // No post of this user may reach the Store.
        assertFalse(synchronized(Store) { Store.posts.values.any { it.userId == d.me().id } })
    }

    @Test
    fun aGreetingToSomeoneWhoBlockedMeIsRefused() {
        d.loginAs("13700000502")
        // Acting as user 1000002, the stub blacklists the logged-in user before the post is
        // opened.
        d.stub("as/1000002/api/v1/user-black?userId=${d.me().id}")
        d.route("dynamicdetailactivity").withString("id", postOf(1000002).id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "detail") { d.find("#chatUpLayout") != null }
        d.tap("#chatUpLayout").until(what = "refused") { ShadowToast.getTextOfLatestToast() == "对方已将你拉黑" }
        // The greeting control is still shown after the refusal.
        assertTrue(d.find("#chatUpLayout")!!.isShown)
    }

    @Test
    fun anotherUsersPostOffersAReportAndNotDeletion() {
        d.loginAs("13700000503")
        val post = postOf(1000001)
        d.route("dynamicdetailactivity").withString("id", post.id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "detail") { d.texts().contains(post.content) }
        d.tap("#action").tap("举报")
        val report = d.waitFor(ReportActivity::class.java)
        // The report page gets the author's id as a string extra, and the post itself stays in the
        // Store.
        assertEquals("1000001", report.intent.getStringExtra("userId"))
        assertTrue(synchronized(Store) { post.id in Store.posts })
    }

    @Test
    fun anEmptySearchAsksForAnId() {
        d.loginAs("13700000504")
        d.route("searchactivity").navigation(d.app)
        d.waitFor(HISearchActivity::class.java)
        d.tap("#mIVSearch")
        assertEquals("请输入用户ID", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReportNeedsACategoryAndEvidence() {
        d.loginAs("13700000505")
        d.route("report").withString("userId", "1000002").withString("name", "阿杰").navigation(d.app)
        d.waitFor(ReportActivity::class.java)
        d.tap("#text_determine")
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast())
        // Confirming with no type chosen gives the first toast. After a type is chosen, the
        // missing evidence gives the second.
        d.tap("#ll_report_three").tap("#text_determine")
        assertEquals("请上传举报凭证", ShadowToast.getTextOfLatestToast())
        // Neither failed confirm may store a report.
        assertFalse(synchronized(Store) { Store.reports.any { it.reporter == d.me().id } })
    }

    @Test
    fun aReportsDescriptionStopsAtAHundredCharacters() {
        d.loginAs("13700000506")
        d.route("report").withString("userId", "1000002").withString("name", "阿杰").navigation(d.app)
        d.waitFor(ReportActivity::class.java)
        val edit = d.find("#edit_content") as EditText
        edit.setText("字".repeat(100))
        // The append pushes the text to 101 characters, and the field keeps only 100.
        edit.text.append("多")
        // Gives the counter time to follow the text.
        d.settle(100)
        assertEquals(100, edit.text.length)
        assertEquals("100/100", d.text("#text_content_num"))
    }
}
