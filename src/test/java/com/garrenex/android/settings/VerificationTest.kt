/*
 * Verification and phone binding as the app reaches them: real-name verification with its face
 * step, real-person verification with a selfie from the camera, the registration-time real-name
 * check, the streamer application with its ID photos and binding a phone number from account and
 * security.
 */
package com.garrenex.android.settings

import android.content.Intent
import android.widget.CheckBox
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.bean.UserInitDataRequestData
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.settings.AccountAndSecrityActivity
import com.garrenex.android.ui.settings.BindPhoneNumberActivity
import com.garrenex.android.ui.settings.RealNameAuthActivity
import com.garrenex.android.ui.settings.RealPersonAuthActivity
import com.garrenex.android.ui.settings.RegisterAndRealNameAuthActivity
import com.garrenex.android.ui.settings.TFAuthCenterActivity
import com.garrenex.backend.BackendServer
import com.garrenex.backend.Files
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    /**
     * Each test instance gets its own driver.
     */
    private val d = AppDriver()

    /**
     * This runs after every test, even a failed one.
     */
    @After
    fun end() = d.finishAll()

    /** Logs in as a user of the given sex (1 male, 2 female) with an avatar and opens the route from a screen of the app. */
    private fun route(phone: String, sex: Int, name: String): AppDriver {
        d.loginAs(phone)
        // Sex and avatar are set in the backend store under its lock, after login and before the
        // app reloads the profile.
        synchronized(Store) { d.user(phone).sex = sex; d.user(phone).avatar = Store.seedAvatar(1000001) }
        // Both managers are asked to reload, so each picks up the sex and avatar just written.
        TFLoginInfoManager.getInstance().getUserInfo()
        com.garrenex.android.framework.manager.LoginInfoManager.getInstance().loadCurrentUserInfo()
        // This waits until the live user info shows the new sex and a non-empty picture, so
        // screens opened next read the updated profile.
        d.until(what = "user info") { TFLoginInfoManager.getInstance().currentInfoLiveData.value?.let { it.sex == sex && !it.pic.isNullOrEmpty() } == true }
        val from = d.start(Intent(d.app, LoginActivity::class.java)).settle(500).top!!
        d.route(name).navigation(from)
        // The 1000 ms settle lets the routed screen start before the test's waitFor.
        return d.settle(1000)
    }

    @Test
    fun realNameVerificationChecksTheIdRunsTheFaceStepAndIsStored() {
        route("13800000610", 1, "realnameauthactivity").waitFor(RealNameAuthActivity::class.java)
        // idNumber appends the matching check character, so the ID field gets an 18-character
        // number that passes a checksum check.
        d.type("#editRealName", "张三").type("#editIdentityId", idNumber("11010519900307123"))
        (d.find("#cbAgree") as CheckBox).isChecked = true
        // The agreement box is set directly rather than tapped. The test then waits until the
        // face-step button with that text exists before tapping it.
        d.tap("#nextStep").until(what = "face step") { d.find("开始认证") != null }.tap("开始认证").settle(1000)
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast())
        // Success needs both the verified flag and the stored certify name to match what was
        // typed.
        assertTrue(d.user("13800000610").nameAuth)
        assertEquals("张三", d.user("13800000610").certifyName)
    }

    @Test
    fun aSelfieFromTheCameraIsUploadedAndTheUserVerified() {
        route("13800000611", 2, "realpersonauthactivity").waitFor(RealPersonAuthActivity::class.java)
        // Camera permission is granted before the tap, so the picture step is not stopped by a
        // permission request.
        org.robolectric.Shadows.shadowOf(d.app).grantPermissions(android.Manifest.permission.CAMERA)
        // pickPictures supplies the selfie. The test then waits until the backend marks the user
        // as real-person verified.
        d.tap("#goRealPersonAuth").pickPictures("selfie.png").until(what = "verification") { d.user("13800000611").realPersonAuth }
        assertEquals("真人认证成功", ShadowToast.getTextOfLatestToast())
        // After success the start button must be disabled, so verification cannot start again.
        assertFalse(d.find("#goRealPersonAuth")!!.isEnabled)
    }

    @Test
    fun registrationRealNameRunsTheFaceStepAndSubmits() {
        d.loginAs("13800000612")
        // The profile bean is passed under the extra name that the registration screen reads. Its
        // fields here are a nickname, the sex text and a birth date, with null for the rest.
        val data = UserInitDataRequestData("小红", null, "FEMALE", "1990-03-07", null, null)
        d.start(Intent(d.app, RegisterAndRealNameAuthActivity::class.java).putExtra("userUnitData", data)).settle(500)
        d.type("#editRealName", "李四").type("#editIdentityId", idNumber("11010519900307124"))
        (d.find("#cbAgree") as CheckBox).isChecked = true
        d.tap("#nextStep").until(what = "face step") { d.find("开始认证") != null }.tap("开始认证").settle(800)
        // The test stops at the submitting text shown after the face step; it does not wait for
        // the submit's outcome.
        assertTrue(d.texts().contains("提交中..."))
    }

    @Test
    fun theStreamerApplicationLooksUpTheGuildUploadsTheIdPhotosAndIsSent() {
        route("13800000613", 1, "authcenteractivity").waitFor(TFAuthCenterActivity::class.java)
        // Typing the guild id alone, with the 800 ms settle, lets the screen look up and fill in
        // the guild name.
        d.type("#gonghuiId", "8001").settle(800)
        assertEquals("星光公会", d.text("#gonghuiName"))
        d.type("#editRealName", "王五").type("#editIdentityId", idNumber("11010519900307133"))
            .type("#accountCardName", "招商银行").type("#accountCardNo", "6225880212345678")
        d.tap("#cofigureBtn")
        // The first submit comes before any photo is chosen, so it must be refused with the
        // upload-photos toast.
        assertEquals("请上传身份图片信息", ShadowToast.getTextOfLatestToast())
        org.robolectric.Shadows.shadowOf(d.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Each of the three photo slots opens a chooser whose select button leads to the picker.
        // The 500 ms settle lets each upload finish before the next slot is tapped.
        for (side in listOf("personFace", "personBack", "handIDCard")) d.tap("#$side").tap("#selectPhoto").pickPictures("$side.png").settle(500)
        (d.find("#cbAgree") as CheckBox).isChecked = true
        d.tap("#cofigureBtn").settle(800)
        // The application must be stored on the user; !! throws if it was not sent.
        val apply = d.user("13800000613").liveApply!!
        // Each of the three ID picture fields of the stored application must name a file the
        // backend holds.
        assertTrue(listOf("hand_id_card_pic", "front_id_card_pic", "back_id_card_pic").all { Files.exists(apply[it].toString()) })
        assertEquals("提交完成，平台审核中", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPhoneBoundFromAccountAndSecurityIsStoredAndShown() {
        route("13800000614", 1, "accountandsecrity").waitFor(AccountAndSecrityActivity::class.java)
        // The binding row must open the bind-phone screen from account and security.
        d.tap("#bindingMobile").waitFor(BindPhoneNumberActivity::class.java)
        d.type("#editPhone", "13800000624").tap("#textCodeAction")
        // The code is fetched from the backend after the send, so the test waits until one exists
        // for the new number.
        d.until(what = "sms code") { BackendServer.smsCode("13800000624") != null }
        d.type("#editCode", BackendServer.smsCode("13800000624").toString()).tap("#textBinding")
        d.waitFor(AccountAndSecrityActivity::class.java)
        d.settle(800)
        // After binding, the user is looked up by the new number and must carry it as its phone.
        assertEquals("13800000624", d.user("13800000624").phone)
        assertTrue(d.texts().contains("13800000624"))
        // No stored user may keep the old number after binding.
        assertFalse(Store.users.values.any { it.phone == "13800000614" })
    }

    companion object {
        /** An ID number from its first 17 digits and their check character. */
        fun idNumber(first17: String): String {
            // There is one weight for each of the first 17 digits. More than 17 digits indexes
            // past this array and throws.
            val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
            val sum = first17.indices.sumOf { (first17[it] - '0') * weights[it] }
            // The weighted sum mod 11 picks the check character from the string. For example,
            // 11010519900307123 sums to 190, 190 % 11 is 3, and index 3 of the string is 9, giving
            // 110105199003071239.
            return first17 + "10X98765432"[sum % 11]
        }
    }
}
