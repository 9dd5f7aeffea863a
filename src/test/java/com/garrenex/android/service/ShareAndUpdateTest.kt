/*
 * Sharing from the invite page (the link copied, the poster and the page's picture saved to
 * the album) and the app update (the main screen's version check offers a version the backend
 * stand-in published, and the dialog downloads it).
 */
package com.garrenex.android.service

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.web.WebActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareAndUpdateTest {
    private val d = AppDriver()

    @After
    fun end() {
        d.finishAll()
        synchronized(Store) { Settings.release = null }
    }

    /** The invite page (INVITE_MAKE_MONEY_PAGE) as the Mine grid opens it. */
    private fun invitePage(phone: String): WebPage {
        d.loginAs(phone).start(Intent(d.app, MainActivity::class.java)).settle(1000)
        TheRouter.build(RoutePath.H5.INVITE_MAKE_MONEY_PAGE).navigation(d.top!!)
        return WebPage.of(d.waitFor(WebActivity::class.java).window.decorView)!!
    }

    private fun grantStorage() = shadowOf(d.app).grantPermissions(
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

    @Test
    fun theInviteLinkIsCopied() {
        invitePage("13800002001").press("分享链接")
        d.settle(500).tap("#imageShareLink")
        val clip = (d.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString().endsWith("app/acts/download_share?inviteCode=${d.me().inviteCode}"))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theInvitePosterIsSaved() {
        grantStorage()
        invitePage("13800002002").press("分享海报")
        d.settle(1000).tap("#imageShareLink")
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
    fun theMainScreenOffersANewVersionAndDownloadsIt() {
        d.loginAs("13800002004")
        d.stub("release?version=2.0.0")
        d.start(Intent(d.app, MainActivity::class.java)).settle(1500)
        assertTrue(d.texts().toString(), "v2.0.0" in d.texts())
        d.tap("#doUpdateBtn")
        d.until(what = "the download") { d.texts().contains("正在更新 100%") }
    }
}
