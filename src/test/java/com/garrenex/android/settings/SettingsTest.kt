/*
 * The settings screens as a logged-in user reaches them through the app's own routes: the app
 * settings hub and its rows, account settings, notification, privacy, price, ring, matchmaking,
 * greeting and youth-mode settings, feedback, cache, blacklist, about, account and security, beauty
 * effects and switching saved accounts. Each test checks what the screen shows or what the backend
 * stand-in stored.
 */
package com.garrenex.android.settings

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.helper.isOpenYounth
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.main.MainActivity
import com.garrenex.android.ui.settings.*
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit creates a new test-class instance for every test method, so each test gets its own
     * driver and nothing the driver holds carries over between tests.
     */
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    /** Logs in, then opens the route as the app's callers do, from a screen of the app. */
    private fun route(phone: String, name: String): AppDriver {
        // The account is logged in before any activity starts, so the screen that the route opens
        // already has a current user.
        d.loginAs(phone)
        // LoginActivity is started only to have an activity on top to navigate from. The 300 ms
        // settle lets it come up, and top!! throws if nothing is on top yet.
        return open(d.start(Intent(d.app, LoginActivity::class.java)).settle(300).top!!, name)
    }

    /**
     * This is kept apart from route so a test can open a route a second time from whatever is on
     * top, without logging in again.
     */
    private fun open(from: android.app.Activity, name: String): AppDriver {
        d.route(name).navigation(from)
        // The 1200 ms settle gives the routed screen time to start and load before the caller's
        // waitFor or taps.
        return d.settle(1200)
    }

    @Test
    fun accountSettingsSendThePushSwitchAndShowTheMobile() {
        // The route key is the lowercase name the router knows. waitFor then checks that it
        // resolved to the expected activity class.
        route("13800000401", "accountmessagesetting").waitFor(AccountSettingActivity::class.java)
        assertTrue(d.texts().contains("13800000401"))
        // The 500 ms settle lets the switch's request reach the backend before the store is read.
        d.tap("#messagePushSwitchCheck").settle(500)
        // The map value is nullable, so comparing with false instead of using assertFalse means a
        // missing entry (null) also fails. The switch must be stored explicitly as off.
        assertEquals(false, d.user("13800000401").switches["NOTIFY"])
    }

    @Test
    fun theAppSettingsHubOpensItsRows() {
        route("13800000402", "appsettings").waitFor(AppSettingsActivity::class.java)
        // The hub is checked by its visible title text before one of its rows is tapped.
        assertTrue(d.texts().contains("设置"))
        d.tap("#llPrivacySetting").waitFor(PrivacySettingActivity::class.java)
    }

    @Test
    fun theMessageTabsSettingsIconOpensNotificationSettingsWhoseVibrationSticks() {
        d.loginAs("13800000403")
        // The 2000 ms settle gives the main screen and its tabs time to load before the message
        // tab is tapped.
        d.start(Intent(d.app, MainActivity::class.java)).settle(2000)
        // The 800 ms settle after switching tabs lets the message fragment build its views, so the
        // settings icon exists when it is tapped.
        d.tap("#llMessage").settle(800).tap("#imageConversationSetting")
        d.waitFor(MessageSettingActivity::class.java)
        // The same view object is read before and after the tap, so the check holds whichever
        // state the switch starts in.
        val vibrate = d.find("#imageMessageVibrateSwitch")!!
        val before = vibrate.isSelected
        d.tap("#imageMessageVibrateSwitch")
        // There is no settle between tap and read, so the selected state must change as part of
        // the tap itself.
        assertEquals(!before, vibrate.isSelected)
    }

    @Test
    fun privacySwitchesAreKeptForTheAccount() {
        route("13800000404", "privacysetting").waitFor(PrivacySettingActivity::class.java)
        // This first asserts the default: recommendation starts on for a fresh account.
        assertTrue(d.find("#imageRecommendState")!!.isSelected)
        // Tapping toggles the switch off. Finishing the privacy screen then forces the next check
        // to come from a newly opened screen rather than the old view.
        d.tap("#imageRecommendState").top!!.finish()
        open(d.settle(300).top!!, "privacysetting").waitFor(PrivacySettingActivity::class.java)
        // A new screen still showing the switch off proves the choice was kept for the account and
        // not only in the old view's state.
        assertFalse(d.find("#imageRecommendState")!!.isSelected)
    }

    @Test
    fun aPickedChatPriceIsSavedAndShown() {
        route("13900000005", "priceSetting").waitFor(PriceSettingActivity::class.java)
        d.tap("#llChatPrice")
        // This chooses entry 2 of the list that the price row opened. The next two assertions fix
        // what that entry means: 20 stored and 20 shown with its unit.
        d.pick(2)
        d.settle(500)
        assertEquals(20, d.user("13900000005").chatPrice)
        assertEquals("20钻石", d.text("#textChatPrice"))
    }

    @Test
    fun aPickedRingVideoIsUploadedForReviewAndTheReferenceVideoPlays() {
        route("13800000406", "ringsettingactivity").waitFor(RingSettingActivity::class.java)
        // Storage permissions are granted before the upload button is tapped, so the picker opens
        // without a permission prompt.
        org.robolectric.Shadows.shadowOf(d.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        d.tap("#previewRingVideo").tap("立即上传").pickPictures("ring.mp4")
        // This polls until the user has a ring URL and that file exists in the backend's files.
        // The ?.let yields null while crbtUrl is unset, and == true turns that into false.
        d.until(what = "the ring") { d.user("13800000406").crbtUrl?.let { com.garrenex.backend.Files.exists(it) } == true }
        // The toast is read only after the upload has landed, so the latest toast is the submit
        // result.
        assertEquals("已成功提交审核，请耐心等待审核结果通知", ShadowToast.getTextOfLatestToast())
        d.tap("#referenceVideo")
        // Tapping the reference video must open the video detail screen.
        d.waitFor(VideoRingDetailActivity::class.java)
    }

    @Test
    fun matchmakingSwitchesLoadAndSave() {
        route("13900000002", "matchmakingsettingactivity").waitFor(MatchmakingSettingActivity::class.java)
        d.tap("#imageFemaleMatchmakingState").settle(500)
        // The female-matchmaking key must be stored as true; null or false fails.
        assertEquals(true, d.user("13900000002").matchmaking["openPullWiresFemale"])
        // The switch's view must show the saved state as selected, not only the store.
        assertTrue(d.find("#imageFemaleMatchmakingState")!!.isSelected)
    }

    @Test
    fun aTextAndAnImageGreetingAreAddedForReview() {
        route("13900000003", "customsayhellosettingactivity").waitFor(CustomSayHelloSettingActivity::class.java)
        // The text greeting goes through an input dialog. The 800 ms settle lets the add request
        // finish before the store is read.
        d.tap("#textSayHelloSetting").type("#inputEdit", "你好，很高兴认识你").tap("#okBtn").settle(800)
        assertTrue(d.user("13900000003").greetings.any { it["content"] == "你好，很高兴认识你" })
        org.robolectric.Shadows.shadowOf(d.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        d.tap("#imgSayHelloSetting").pickPictures("hello.png")
        // The image greeting counts only when its type is IMAGE and its content path names a file
        // the backend holds. toString turns the map's Any value into that path.
        d.until(what = "the image greeting") { d.user("13900000003").greetings.any { it["contentType"] == "IMAGE" && com.garrenex.backend.Files.exists(it["content"].toString()) } }
    }

    @Test
    fun youthModeTurnsOnWithAPasswordAndOffWithTheSame() {
        route("13800000409", "hcyoungthmodeguideactivity").waitFor(PPYoungthModeGuideActivity::class.java)
        d.tap("开启青少年模式").waitFor(PPYoungthSetupActivity::class.java)
        // The same password is typed twice: first on the set step, then again to confirm it.
        d.type("#psEditText", "1234").tap("下一步").type("#psEditText", "1234").tap("确定")
        d.waitFor(PPYoungthModeGuideActivity::class.java)
        // isOpenYounth reads the app-wide youth-mode state, so this checks that the mode was saved
        // and not just shown.
        assertTrue(isOpenYounth())
        assertTrue(d.texts().contains("青少年模式已开启"))
        d.tap("关闭青少年模式").waitFor(PPYoungthSetupActivity::class.java)
        // Closing asks for the password once. Entering the one used to open the mode leads out to
        // the main screen.
        d.type("#psEditText", "1234").tap("确认关闭")
        d.waitFor(MainActivity::class.java)
        assertFalse(isOpenYounth())
    }

    @Test
    fun feedbackIsSentWithItsCategory() {
        route("13800000415", "userissuebackactivity").waitFor(UserIssueBackActivity::class.java)
        // The category button is tapped before the text is typed and the form is submitted. The
        // 500 ms settle lets the request finish.
        d.tap("#bugReback").type("#editView", "通话时没有声音").tap("#submit").settle(500)
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // The feedback list is read while holding the Store lock.
        assertTrue(synchronized(Store) { Store.feedback.any { it["content"] == "通话时没有声音" } })
    }

    @Test
    fun clearingTheCacheEmptiesTheCacheDirectory() {
        route("13800000416", "accountmessagesetting").waitFor(AccountSettingActivity::class.java)
        // The file is written only after the screen is open, so whatever clears the cache must
        // remove files that appeared after the screen started.
        val junk = File(d.app.cacheDir, "junk.bin").apply { writeBytes(ByteArray(2048)) }
        d.tap("#llCacheOption")
        // There is no settle after the tap, so the file must already be gone when the tap returns.
        assertFalse(junk.exists())
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theBlacklistRowOpensTheBlacklistPage() {
        route("13800000417", "accountmessagesetting").waitFor(AccountSettingActivity::class.java)
        d.tap("#blackList")
        val web = d.waitFor(WebActivity::class.java)
        // Only the path suffix is compared, so the check does not depend on the host in the URL.
        assertTrue(web.intent.getStringExtra("url")!!.endsWith("app/mine/setting/black_list"))
    }

    @Test
    fun aboutAccountSecurityAndEffectsOpenFromTheHub() {
        route("13800000418", "appsettings").waitFor(AppSettingsActivity::class.java)
        d.tap("#llAboutApp").waitFor(AboutAppActivity::class.java)
        // The about screen must show this version text.
        assertTrue(d.texts().contains("V1.0.2"))
        // The screen's own back button must return to the hub rather than leave the settings.
        d.tap("#imageBack").waitFor(AppSettingsActivity::class.java)
        d.tap("#llAccountAndSectriy").waitFor(AccountAndSecrityActivity::class.java)
        // Account and security must show the account's phone number together with the unverified
        // label.
        assertTrue(d.texts().containsAll(listOf("13800000418", "未认证")))
        // The top screen is finished directly. The settles let the hub come back on top before its
        // effects row is tapped.
        d.settle(300).top!!.finish()
        d.settle(300).tap("#llEffectSetting").waitFor(EffectSettingActivity::class.java)
        assertTrue(d.texts().contains("美白"))
    }

    @Test
    fun switchingToASavedAccountLogsItIn() {
        // Logging in here first saves this account, and its id is kept as the one to switch back
        // to.
        d.loginAs("13800000420")
        val first = TFLoginInfoManager.loginId()
        // route logs in as a second account, so the switch list should hold the first account as a
        // saved entry.
        route("13800000421", "accountmessagesetting").waitFor(AccountSettingActivity::class.java)
        d.tap("#llSwitchAccount").waitFor(SwitchAccountActivity::class.java)
        val list = d.find("#accountList") as RecyclerView
        val accounts = (list.adapter as com.garrenex.android.ui.settings.adapter.SwitchAccountAdapter).data
        // The row is found by account id in the adapter's data, not by position on screen.
        val row = accounts.indexOfFirst { it.id == first }
        // Scrolling and the short settle make the row's view holder laid out, so
        // findViewHolderForAdapterPosition returns it instead of null.
        list.scrollToPosition(row)
        d.settle(100)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The 1500 ms settle gives the switch time to log in again before the current login id is
        // read.
        d.settle(1500)
        assertEquals(first, TFLoginInfoManager.loginId())
    }
}
