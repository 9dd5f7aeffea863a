/*
 * Sharing from the invite page (the link copied, the poster and the page's picture saved to
 * the album), a poster on a custom background shared whole, and the app update (the main screen's version check offers a version the backend
 * stand-in published, and the dialog downloads it).
 */
package com.garrenex.android.service

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.android.utils.appFilesDir
import com.garrenex.android.view.dialog.SharePosterDialog
import com.garrenex.android.view.dialog.TFUpdateDialog
import com.garrenex.backend.Settings
import com.garrenex.backend.Store
import com.therouter.TheRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/**
 * Drives the app under Robolectric through AppDriver to check sharing from the invite page, a
 * poster on a custom background, and the update offer on the main screen. Each test logs in its
 * own phone number, opens MainActivity, acts on views by id or label, and waits with settle or
 * until for a toast, the clipboard or a text. invitePage routes to the invite web page and wraps
 * it in WebPage, so the page's buttons are pressed through the JS bridge. The two saving tests
 * grant storage permissions before opening the page.
 */
@RunWith(RobolectricTestRunner::class)
class ShareAndUpdateTest {
    private val d = AppDriver()

    @After
    fun end() {
        d.finishAll()
        // Done under the Store lock, like other access to backend data, so a release left by the
        // update test is not offered in the next test.
        synchronized(Store) { Settings.release = null }
    }

    /** The invite page (INVITE_MAKE_MONEY_PAGE) as the Mine grid opens it. */
    private fun invitePage(phone: String): WebPage {
        // The settle lets MainActivity load before routing from it, and the route needs a non-null
        // top activity.
        d.loginAs(phone).start(Intent(d.app, MainActivity::class.java)).settle(1000)
        TheRouter.build(RoutePath.H5.INVITE_MAKE_MONEY_PAGE).navigation(d.top!!)
        // The !! fails the test if the WebActivity's window holds no DX5WebView.
        return WebPage.of(d.waitFor(WebActivity::class.java).window.decorView)!!
    }

    private fun grantStorage() = shadowOf(d.app).grantPermissions(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

    @Test
    fun theInviteLinkIsCopied() {
        // press finds the button labelled 分享链接 in the page's HTML and sends its action through the
        // bridge, which opens the share view tapped next.
        invitePage("13800002001").press("分享链接")
        d.settle(500).tap("#imageShareLink")
        val clip = (d.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // Only the path and query are checked, so the host may be anything; the invite code is the
        // logged-in user's own.
        assertTrue(clip.getItemAt(0).text.toString().endsWith("app/acts/download_share?inviteCode=${d.me().inviteCode}"))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theInvitePosterIsSaved() {
        grantStorage()
        invitePage("13800002002").press("分享海报")
        d.settle(1000).tap("#imageShareLink")
        // Polled, because the saved-picture toast comes some time after the tap.
        d.until(what = "the poster saved") { ShadowToast.getTextOfLatestToast() == "图片保存成功" }
    }

    @Test
    fun thePagesPictureIsSaved() {
        grantStorage()
        invitePage("13800002003").press("保存邀请图")
        d.settle(500).tap("#imageSave")
        d.until(what = "the picture saved") { ShadowToast.getTextOfLatestToast() == "图片保存成功" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPosterOnACustomBackgroundIsSharedWithItsCode() {
        d.loginAs("13800002005").start(Intent(d.app, MainActivity::class.java)).settle(1000)
        // An 8x8 PNG becomes the custom background; NATIVE graphics mode gives real bitmap
        // encoding and decoding.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        SharePosterDialog("https://app.example/s", "ABC123", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
            .show((d.top as FragmentActivity).supportFragmentManager, "poster")
        d.settle(1000).tap("#imageQQ")
        // The toast marks the end of the share attempt; the file check comes after it.
        d.until(what = "the share") { ShadowToast.getTextOfLatestToast() == "QQ is not installed" }
        // single() fails on zero or several tfshare files, so exactly one poster file is expected.
        val shared = BitmapFactory.decodeFile(appFilesDir.listFiles { f -> f.name.startsWith("tfshare") }!!.single().path)
        // Equal widths show that the whole poster root was drawn into the shared image.
        assertEquals(d.find("#clPosterRoot")!!.width, shared.width)
    }

    @Test
    fun theMainScreenOffersANewVersionAndDownloadsIt() {
        d.loginAs("13800002004")
        // The stub makes the main screen's version check get 2.0.0 back.
        d.stub("release?version=2.0.0")
        d.start(Intent(d.app, MainActivity::class.java)).settle(1500)
        assertTrue(d.texts().toString(), "v2.0.0" in d.texts())
        d.tap("#doUpdateBtn")
        // Polls until the update dialog shows the download at 100%.
        d.until(what = "the download") { d.texts().contains("正在更新 100%") }
    }
}
