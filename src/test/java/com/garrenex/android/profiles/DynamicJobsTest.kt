/*
 * The dynamics jobs from a logged-in start: the feed, one user's list, a post's detail with likes,
 * the full-screen photos and deletion, publishing a post with photos (the picker's result handed to
 * the page as the picker hands it), and the greeting from a post. Each test logs in with a phone of
 * its own.
 */
package com.garrenex.android.profiles

import android.Manifest
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.AppDriver
import com.garrenex.android.R
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.main.adapter.DynamicListAdapter
import com.garrenex.android.ui.main.fragment.PlazaMainFragment
import com.garrenex.android.ui.dynamic.DynamicDetailActivity
import com.garrenex.android.ui.dynamic.PublishDynamicActivity
import com.garrenex.android.ui.userdatapage.UserDataPageActivity
import com.garrenex.backend.Social
import com.garrenex.backend.Store
import com.lzy.ninegrid.preview.ImagePreviewActivity
import io.rong.imlib.ImCloud
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DynamicJobsTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    private fun postOf(userId: Long) = synchronized(Store) { Store.posts.values.last { it.userId == userId } }

    // the home's header leaves its tab pages no height on this screen, so the feed's list is read, not its rows
    @Test
    fun theFeedTabOnHomeListsThePosts() {
        d.loginAs("13700000200")
        val main = d.start(Intent(d.app, MainActivity::class.java)).settle(2000).top as MainActivity
        d.tap("动态")
        val plaza = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is PlazaMainFragment }
        d.until(what = "feed") {
            val feed = plaza.childFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.mRVAnchor)
            (feed?.adapter as? DynamicListAdapter)?.data?.any { it.content == postOf(1000001).content } == true
        }
    }

    // from the feed's publish button
    @Test
    fun aPostWithTextAndPhotosIsPublishedAndShowsInTheUsersList() {
        d.loginAs("13700000201")
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000).tap("动态").tap("#publishDynamic")
        d.waitFor(PublishDynamicActivity::class.java)
        d.type("#edit_content", "周末去爬山")
        d.tap("#img_add_photo").pickPictures("a.jpg", "b.jpg")
        d.waitFor(PublishDynamicActivity::class.java)
        d.tap("#tev_confirm").until(what = "published") { synchronized(Store) { Store.posts.values.any { it.userId == d.me().id } } }
        val post = postOf(d.me().id)
        assertEquals("周末去爬山", post.content)
        assertEquals(2, post.photos.size)
        post.photos.forEach { assertEquals(200, URL(it).readBytes().size) }
        d.route("userdatapage").withLong("USER_ID", d.me().id).navigation(d.app)
        d.waitFor(UserDataPageActivity::class.java)
        // the tabs lie under the page's header, which a swipe up folds away
        d.swipe("#mCoodinator", "up").tap("动态").until(what = "own list") { d.texts().contains("周末去爬山") }
    }

    // publishing, then the feed's pull-to-refresh: a finger's swipe down on the plaza feed shows the new post
    @Test
    fun aPublishedPostShowsInTheFeedAfterAPullDown() {
        d.loginAs("13700000206")
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000).tap("动态")
        d.until(what = "feed") { d.texts().contains(postOf(1000001).content) }
        d.tap("#publishDynamic").waitFor(PublishDynamicActivity::class.java)
        d.type("#edit_content", "雨后看彩虹")
        d.tap("#img_add_photo").pickPictures("c.jpg")
        d.waitFor(PublishDynamicActivity::class.java)
        d.tap("#tev_confirm").waitFor(MainActivity::class.java)
        assertFalse(d.texts().contains("雨后看彩虹"))
        d.swipe("#mRVAnchor", "down").until(what = "new post in the feed") { d.texts().contains("雨后看彩虹") }
    }

    @Test
    fun aPostsDetailIsLikedAndUnliked() {
        d.loginAs("13700000202")
        val post = postOf(1000001)
        d.route("dynamicdetailactivity").withString("id", post.id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "detail") { d.texts().contains(post.content) }
        d.tap("#likeBtn").until(what = "liked") { d.text("#likeCount") == "${post.likes.size}" && d.me().id in post.likes }
        d.tap("#likeBtn").until(what = "unliked") { d.me().id !in post.likes }
    }

    @Test
    fun theOwnPostIsDeleted() {
        d.loginAs("13700000203")
        val id = synchronized(Store) {
            Store.newId("d").also { Store.posts[it] = com.garrenex.backend.Post(it, d.me().id, "要删掉的", null, emptyList()) }
        }
        d.route("dynamicdetailactivity").withString("id", id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "detail") { d.texts().contains("要删掉的") }
        d.tap("#action").tap("删除").until(what = "deleted") { synchronized(Store) { id !in Store.posts } }
        d.until(what = "closed") { d.top !is DynamicDetailActivity }
    }

    @Test
    fun aPostsPhotoOpensFullScreen() {
        d.loginAs("13700000204")
        d.route("dynamicdetailactivity").withString("id", postOf(1000001).id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "photos") { (d.find("#mMultiView") as? android.view.ViewGroup)?.childCount ?: 0 > 0 }
        (d.find("#mMultiView") as android.view.ViewGroup).getChildAt(0).performClick()
        d.waitFor(ImagePreviewActivity::class.java)
    }

    @Test
    fun aGreetingFromAPostReachesItsAuthor() {
        d.loginAs("13700000205")
        d.route("dynamicdetailactivity").withString("id", postOf(1000003).id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "detail") { d.find("#chatUpLayout")?.isShown == true }
        d.tap("#chatUpLayout").until(what = "greeted") { d.find("#chatBtnLayout")?.isShown == true }
    }

    // the author row of a post's page: its control reads 撩一下, greets the author, then reads 私聊
    @Test
    fun aGreetingFromAPostsAuthorRowTurnsItsControlToChat() {
        d.loginAs("13700000208")
        d.route("dynamicdetailactivity").withString("id", postOf(1000003).id).navigation(d.app)
        d.waitFor(DynamicDetailActivity::class.java)
        d.until(what = "撩一下") { d.find("#tev_anchor_action")?.let { (it as android.widget.TextView).text == "撩一下" } == true }
        d.tap("#img_anchor_action").until(what = "greeted") { synchronized(Store) { (d.me().id to 1000003L) in Social.greeted } }
        d.until(what = "私聊") { d.text("#tev_anchor_action") == "私聊" }
    }

    // a greeting from the feed: the author row's control reads 撩一下, greets the author, then reads 私聊
    @Test
    fun aGreetingFromAFeedRowTurnsItsControlToChat() {
        d.loginAs("13700000207")
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000).tap("动态")
        d.until(what = "feed") { d.texts().contains("撩一下") }
        d.tap("撩一下").until(what = "greeted") { synchronized(Store) { Social.greeted.any { it.first == d.me().id } } }
        d.until(what = "私聊") { d.text("#tev_anchor_action") == "私聊" }
    }
}
