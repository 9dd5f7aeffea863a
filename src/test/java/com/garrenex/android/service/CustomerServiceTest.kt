/*
 * The customer-service jobs from the settings' customer-service row, on the backend
 * stand-in: the help centre's categories and questions, the search, rating an answer, the account
 * status with the ban log and the appeal, the scam advice page, the service group chat and the
 * credit quiz that the credit-score page opens.
 */
package com.garrenex.android.service

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.garrenex.android.AppDriver
import com.garrenex.android.R
import com.garrenex.android.ui.answeronline.BanAnswerActivity
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.question.CSQuestionActivity
import com.garrenex.android.ui.question.fragment.CSQuestionScamFeedbackFragment
import com.garrenex.android.ui.settings.AppSettingsActivity
import com.garrenex.android.ui.web.WebActivity
import com.garrenex.backend.Store
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Each test uses its own phone number; most reach the help centre through helpCentre, the rest
 * build their screen directly.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    /** The help centre, from the settings' customer-service row. */
    private fun helpCentre(phone: String): CSQuestionActivity {
        d.loginAs(phone)
        // Opens settings and taps the customer-service row, as a user would; the 500 ms settle
        // lets settings lay out before the tap.
        d.start(Intent(d.app, AppSettingsActivity::class.java)).settle(500).tap("#llToCs")
        // The extra second after the help centre appears lets its lists load before callers read
        // the screen's texts.
        return d.waitFor(CSQuestionActivity::class.java).also { d.settle(1000) }
    }

    @Test
    fun theHelpCentreShowsCategoriesAndQuestions() {
        helpCentre("13800001801")
        // The screen's texts are the failure message, so a failing run prints what was shown.
        assertTrue(d.texts().toString(), d.texts().containsAll(listOf("账号问题", "充值问题", "1.如何修改昵称？", "2.账号被封禁怎么办？")))
    }

    @Test
    fun searchFindsQuestions() {
        helpCentre("13800001802").let { d.tap("#textQuestionSearch") }
        val box = d.find("#editQuestionSearch") as EditText
        // Setting the text alone does not search; the next line triggers the search through the
        // editor's search action, as the keyboard's search key would.
        box.setText("到账")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.settle(1000)
        // The results list lies over the home's list of the first category
        assertTrue(d.texts().toString(), "1.充值没有到账怎么办？" in d.texts())
    }

    @Test
    fun anAnswerIsRatedUseful() {
        helpCentre("13800001803").let { d.tap("1.如何修改昵称？").settle(1000) }
        assertEquals("问：如何修改昵称？", d.text("#textQuestion"))
        d.tap("#textGood").settle(500)
        assertEquals("已选“有用”", d.text("#textSelectState"))
        // The rating is checked on the backend: after the useful tap, the first problem of the
        // first category in this user's full question list must carry actionStatus 1.
        val all = JSONObject(d.stub("as/${d.me().id}/api/v1/cs-questions-all"))
        val question = all.getJSONArray("data").getJSONObject(0).getJSONArray("problems").getJSONObject(0)
        assertEquals(1, question.getInt("actionStatus"))
    }

    @Test
    fun backFromAnAnswerShowsTheSearchsTitleAgain() {
        helpCentre("13800001809").let { d.tap("#textQuestionSearch") }
        (d.find("#editQuestionSearch") as EditText).apply { setText("到账") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The answer page titles itself 问题详情, and back must restore the search's title 我的客服 rather
        // than keep the answer's.
        d.settle(1000).tap("1.充值没有到账怎么办？").settle(1000)
        assertEquals("问题详情", d.text("#textTitle"))
        d.back()
        assertEquals("我的客服", d.text("#textTitle"))
    }

    @Test
    fun theAccountStatusShowsTheBanLogAndTheAppeal() {
        helpCentre("13800001804")
        // The ban is made through the stub before the status page opens, so the page loads it;
        // funcs given with commas are expected joined by 、 on screen.
        d.stub("ban?userId=${d.me().id}&type=禁言&reason=辱骂他人&funcs=私聊,发动态&minutes=30")
        d.tap("#textBanAppeal").settle(1000)
        assertEquals("状态：封禁中", d.text("#textState"))
        val texts = d.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("封禁类型：禁言  辱骂他人") && it.contains("封禁范围：私聊、发动态") })
    }

    @Test
    fun theScamAdviceLeadsToTheFraudPreventionPage() {
        helpCentre("13800001805").let { d.tap("#textScamFeedback") }
        d.tap("#textGuide")
        val web = d.waitFor(WebActivity::class.java)
        // The url is the failure message, so a wrong page shows where it went.
        assertTrue(web.webUrl, web.webUrl.contains("h5/app/common/fraud_prevent"))
        val page = WebPage.of(web.window.decorView)!!
        assertTrue(page.html.contains("防骗指南"))
        // Pressing 联系客服 on the page must bring the help centre back.
        page.press("联系客服")
        d.waitFor(CSQuestionActivity::class.java)
    }

    @Test
    fun theContactLinkOpensTheServiceGroupChat() {
        helpCentre("13800001806")
        // The inline link gives way to the floating one while it is on screen
        d.tap(if (d.find("#textContact") != null) "#textContact" else "#textContactFl")
        val chat = d.waitFor(ConversationActivity::class.java)
        // The service group the app knows (CsManager keeps the one it loaded last, here perhaps an earlier user's)
        assertTrue(chat.intent.getStringExtra("targetId")!!.startsWith("TF:CSS:"))
        // Beside the service group's target id, the chat must open as a group conversation.
        assertEquals("group", chat.intent.getStringExtra("ConversationType"))
    }

    @Test
    fun theCreditQuizFromTheScorePageRaisesTheScore() {
        d.loginAs("13800001808")
        // The score is set to 80 under the Store lock before the page loads; three right answers
        // must lift it to 85.
        synchronized(Store) { d.me().creditScore = 80 }
        // The page address is the app.url system property plus the credit-score home path.
        d.start(Intent(d.app, WebActivity::class.java).putExtra("url", System.getProperty("app.url") + "h5/app/common/credit_score/home"))
        WebPage.of(d.top!!.window.decorView)!!.press("去答题")
        d.waitFor(BanAnswerActivity::class.java)
        d.settle(1000)
        // Each question is answered by tapping its right option, then 确定; the three labels follow
        // the questions' order.
        for (right in listOf("B.不允许", "A.举报对方", "B.不可以")) d.tap(right).tap("确定")
        d.tap("答题完成，查看成绩").settle(300)
        assertTrue(d.texts().toString(), d.texts().contains("答对3题，答错0题"))
        d.tap("#textConfirm").settle(1000)
        assertEquals(85, synchronized(Store) { d.me().creditScore })
    }

    @Test
    fun aClosedPageStaysClosedWhenTheScreenIsRecreated() {
        d.loginAs("13800001810")
        // Built with Robolectric directly rather than through the driver, so the test holds the
        // controller and can recreate the activity.
        val screen = Robolectric.buildActivity(CSQuestionActivity::class.java).setup()
        d.settle(1000)
        screen.get().findViewById<View>(R.id.textScamFeedback).performClick()
        d.settle(300)
        screen.get().onBackPressed()
        // The scam page is opened and closed by back before recreation; afterwards no fragment in
        // the manager may be the scam fragment, so a closed page must not come back.
        screen.recreate()
        d.settle(500)
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is CSQuestionScamFeedbackFragment })
    }
}
