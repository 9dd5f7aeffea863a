/*
 * The rules the settings jobs rest on: the ID checks before real-name verification, the price
 * clamp to the charm level, the youth-mode password and its locked back key, the custom greeting's
 * charm gate, the feedback's required fields, the saved account that can't be removed while in use,
 * and the SMS code that binding a phone needs.
 */
package com.garrenex.android.settings

import android.content.Intent
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.garrenex.android.AppDriver
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.helper.isOpenYounth
import com.garrenex.android.helper.saveYoungPassWord
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.settings.*
import com.garrenex.android.ui.settings.adapter.SwitchAccountAdapter
import com.garrenex.backend.BackendServer
import com.garrenex.backend.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Checks the rules the settings screens apply on the client before or instead of a backend change:
 * refused input gives a toast and leaves the Store unchanged. route logs in, can set the user's
 * sex on the backend and wait until the refreshed user info shows it, then starts LoginActivity
 * only as a launch point and navigates by route name. Most tests then type and tap by view id or
 * label, read the latest toast, and compare backend fields before and after.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    /**
     * sex 0 keeps the stored sex and skips the refresh.
     */
    private fun route(phone: String, name: String, sex: Int = 0): AppDriver {
        d.loginAs(phone)
        if (sex != 0) {
            synchronized(Store) { d.user(phone).sex = sex }
            // Refetches the user info; the until waits until the live data carries the new sex, so
            // screens that read the current info see it.
            TFLoginInfoManager.getInstance().getUserInfo()
            d.until(what = "user info") { TFLoginInfoManager.getInstance().currentInfoLiveData.value?.sex == sex }
        }
        val from = d.start(Intent(d.app, LoginActivity::class.java)).settle(500).top!!
        d.route(name).navigation(from)
        // Returns the driver so callers can chain waitFor.
        return d.settle(1000)
    }

    /**
     * Fills both fields, ticks the agreement and submits, which is the path each real-name attempt
     * takes.
     */
    private fun realName(id: String) {
        d.type("#editRealName", "张三").type("#editIdentityId", id)
        (d.find("#cbAgree") as CheckBox).isChecked = true
        d.tap("#nextStep")
    }

    @Test
    fun realNameRefusesAMinorAnotherSexAndAMissingAgreementBeforeAskingTheServer() {
        route("13800000701", "realnameauthactivity", sex = 1).waitFor(RealNameAuthActivity::class.java)
        // In the ID standard the digits after the six-digit area code are the birth date, here
        // 2015-03-07, so the holder is under eighteen.
        realName(VerificationTest.idNumber("11010520150307123"))
        assertTrue(ShadowToast.getTextOfLatestToast().toString().endsWith("暂不支持未满十八周岁的用户使用"))
        // Born 1990, so of age; in the ID standard the 17th digit's parity gives sex, and 4 is
        // even, unlike 3 in the first number, so it fails the check against sex 1.
        realName(VerificationTest.idNumber("11010519900307124"))
        assertEquals("与账号填写性别不符", ShadowToast.getTextOfLatestToast())
        d.type("#editIdentityId", VerificationTest.idNumber("11010519900307123"))
        (d.find("#cbAgree") as CheckBox).isChecked = false
        d.tap("#nextStep")
        assertEquals("请同意协议，否则无法提交", ShadowToast.getTextOfLatestToast())
        // All three refusals happen before the server: the user is still unverified and no dialog
        // is showing.
        assertFalse(d.user("13800000701").nameAuth)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aCallPriceAboveTheCharmLevelFallsBackToTheHighestAllowed() {
        // 小雨 has charm level 4: the 80-diamond audio price needs level 8, 60 needs 5, 40 needs 3
        route("13900000000", "priceSetting").waitFor(PriceSettingActivity::class.java)
        d.tap("#llAudioPrice")
        d.pick(4)
        // The chosen price is above what the level allows, so the screen drops to the highest
        // allowed price.
        assertEquals("魅力等级不足，系统已自动帮你设置成当前可选最高价格", ShadowToast.getTextOfLatestToast())
        d.settle(1500)
        // Polled, since the backend is updated after the toast.
        d.until(what = "audio price 40") { d.user("13900000000").callPrice["AUDIO"] == 40 }
    }

    @Test
    fun aWrongYouthPasswordKeepsYouthModeOnAndBackDoesNotLeave() {
        route("13800000703", "hcyoungthmodeguideactivity")
        // Saved directly, so the close action has a password to compare the typed 1357 against.
        saveYoungPassWord("2468")
        d.top!!.finish()
        d.route("hcyoungthsetupactivity")
            .withInt("action", PPYoungthSetupActivity.CODE_ACTION_CLOSE_YOUNGTH).navigation(d.settle(300).top!!)
        val setup = d.settle(800).waitFor(PPYoungthSetupActivity::class.java)
        d.type("#psEditText", "1357").tap("确认关闭")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // Back is pressed on the screen itself; it must not finish it, and youth mode stays on.
        setup.onBackPressed()
        d.settle(300)
        assertTrue(isOpenYounth())
        assertFalse(setup.isFinishing)
    }

    @Test
    fun customGreetingsNeedCharmLevelSix() {
        // 小雨 is a woman with charm level 4
        route("13900000000", "matchmakingsettingactivity").waitFor(MatchmakingSettingActivity::class.java)
        d.tap("#llFemaleMatchmakingCustom")
        assertTrue(d.texts().contains("魅力等级达到6级后\n可以自定义牵线"))
        // The gate shows its message in place and opens no greeting screen.
        assertFalse(d.top is CustomSayHelloSettingActivity)
    }

    @Test
    fun feedbackWithoutACategoryIsNotSent() {
        route("13800000705", "userissuebackactivity").waitFor(UserIssueBackActivity::class.java)
        // The count before submitting; equal afterwards proves nothing was sent.
        val before = synchronized(Store) { Store.feedback.size }
        d.type("#editView", "没有选择类型").tap("#submit")
        assertEquals("提交类型或内容为空", ShadowToast.getTextOfLatestToast())
        assertEquals(before, synchronized(Store) { Store.feedback.size })
    }

    @Test
    fun theAccountInUseCannotBeRemovedFromTheSavedList() {
        route("13800000706", "switchaccountactivity").waitFor(SwitchAccountActivity::class.java)
        d.tap("#action")
        val list = d.find("#accountList") as RecyclerView
        // Row of the account that is logged in now, found by its id.
        val row = (list.adapter as SwitchAccountAdapter).data.indexOfFirst { it.id == TFLoginInfoManager.loginId() }
        // Scrolling lays the row out; otherwise findViewHolderForAdapterPosition could return
        // null.
        list.scrollToPosition(row)
        d.settle(100)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<android.view.View>(com.garrenex.android.R.id.delImg).performClick()
        assertEquals("无法删除当前正在登录的账号", ShadowToast.getTextOfLatestToast())
        // The saved login list still holds the current account after the refused delete.
        assertTrue(TFLoginInfoManager.getInstance().getLoginCacheList()!!.items!!.any { it.id == TFLoginInfoManager.loginId() })
    }

    @Test
    fun bindingAPhoneNeedsItsSmsCodeAndAFreeNumber() {
        route("13800000707", "bindingmobilenum").waitFor(BindPhoneNumberActivity::class.java)
        d.type("#editPhone", "13800000717").tap("#textCodeAction")
        // Polls the backend until it has made a code for this number.
        d.until(what = "sms code") { BackendServer.smsCode("13800000717") != null }
        d.type("#editCode", "0000").tap("#textBinding").settle(500)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // the code button counts down a minute before it sends again
        d.until(65_000, "the resend") { d.text("#textCodeAction") == "重新发送验证码" }
        // This number belongs to another existing user, so even its correct code is refused.
        d.type("#editPhone", "13900000001").tap("#textCodeAction")
        d.until(what = "sms code") { BackendServer.smsCode("13900000001") != null }
        d.type("#editCode", BackendServer.smsCode("13900000001").toString()).tap("#textBinding").settle(500)
        assertEquals("该手机号已绑定其他账号", ShadowToast.getTextOfLatestToast())
        // The account keeps its own phone after both refusals.
        assertEquals("13800000707", d.user("13800000707").phone)
        assertTrue(d.top is BindPhoneNumberActivity)
    }
}
