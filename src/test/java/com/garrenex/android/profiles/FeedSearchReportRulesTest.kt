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
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.therouter.TheRouter
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedSearchReportRulesTest {
    private val d = AppDriver()
    private var phone = ""

    @After
    fun end() = d.finishAll()

    private fun me() = synchronized(Store) { Store.users.values.first { it.phone == phone } }

    private fun login(phone: String) {
        this.phone = phone
        d.loginAs(phone)
    }

    private fun route(path: String) = TheRouter.build("https://jiuyuanwangluo.com/router/native/$path")

    private fun postOf(userId: Long) = synchronized(Store) { Store.posts.values.first { it.userId == userId } }

    /** The picker hands back one picture and closes, as when the user confirms. */
    private fun pickOnePicture() {
        d.waitFor(PictureSelectorSupporterActivity::class.java)
        val file = File(d.app.cacheDir, "p.png").apply { writeBytes(ByteArray(100) { 3 }) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(d.app, file.path).apply { realPath = file.path }))
        d.top!!.finish()
    }

    @Test
    fun photosWithoutTextAreNotPublished() {
        login("13700000501")
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        route("publishdynamic").withInt("MOOD_TYPE", 1).withInt("PUBLISH_TYPE", 1).navigation(d.app)
        d.waitFor(PublishDynamicActivity::class.java)
        d.tap("#img_add_photo")
        pickOnePicture()
        d.waitFor(PublishDynamicActivity::class.java)
        assertFalse(d.find("#tev_confirm")!!.isEnabled)
        d.type("#edit_content", "有字了")
        assertTrue(d.find("#tev_confirm")!!.isEnabled)
        d.type("#edit_content", "")
        assertFalse(d.find("#tev_confirm")!!.isEnabled)
        assertFalse(synchronized(Store) { Store.posts.values.any { it.userId == me().id } })
    }

    @Test
    fun aGreetingToSomeoneWhoBlockedMeIsRefused() {
        login("13700000502")
        d.stub("as/1000002/api/v1/user-black?userId=${me().id}")
        route("dynamicdetailactivity").withString("id", postOf(1000002).id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "detail") { d.find("#chatUpLayout") != null }
        d.tap("#chatUpLayout").until(what = "refused") { ShadowToast.getTextOfLatestToast() == "对方已将你拉黑" }
        assertTrue(d.find("#chatUpLayout")!!.isShown)
    }

    @Test
    fun anotherUsersPostOffersAReportAndNotDeletion() {
        login("13700000503")
        val post = postOf(1000001)
        route("dynamicdetailactivity").withString("id", post.id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "detail") { d.texts().contains(post.content) }
        d.tap("#action").tap("举报")
        val report = d.waitFor(ReportActivity::class.java)
        assertEquals("1000001", report.intent.getStringExtra("userId"))
        assertTrue(synchronized(Store) { post.id in Store.posts })
    }

    @Test
    fun anEmptySearchAsksForAnId() {
        login("13700000504")
        route("searchactivity").navigation(d.app)
        d.waitFor(HISearchActivity::class.java)
        d.tap("#mIVSearch")
        assertEquals("请输入用户ID", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReportNeedsACategoryAndEvidence() {
        login("13700000505")
        route("report").withString("userId", "1000002").withString("name", "阿杰").navigation(d.app)
        d.waitFor(ReportActivity::class.java)
        d.tap("#text_determine")
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast())
        d.tap("#ll_report_three").tap("#text_determine")
        assertEquals("请上传举报凭证", ShadowToast.getTextOfLatestToast())
        assertFalse(synchronized(Store) { Store.reports.any { it.reporter == me().id } })
    }

    @Test
    fun aReportsDescriptionStopsAtAHundredCharacters() {
        login("13700000506")
        route("report").withString("userId", "1000002").withString("name", "阿杰").navigation(d.app)
        d.waitFor(ReportActivity::class.java)
        val edit = d.find("#edit_content") as EditText
        edit.setText("字".repeat(100))
        edit.text.append("多")
        d.settle(100)
        assertEquals(100, edit.text.length)
        assertEquals("100/100", d.text("#text_content_num"))
    }
}
