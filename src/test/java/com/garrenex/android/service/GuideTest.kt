/*
 * The new-user guide: a new woman follows the scripted chat and earns its step rewards; the
 * newcomer task float once the guide is done. The onboarding tips: a verified user's first chat suggests setting up quick replies. The
 * sign-in reminder: the welfare page turns on the daily reminder in the system calendar (a
 * small in-memory calendar provider stands for the system's here).
 */
package com.garrenex.android.service

import android.content.Intent
import android.widget.TextView
import com.garrenex.android.AppDriver
import com.garrenex.android.R
import com.garrenex.android.framework.utils.navigateConversation
import com.garrenex.android.ui.conversation.ConversationActivity
import com.garrenex.android.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.MatrixCursor
import android.net.Uri
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import com.garrenex.android.ui.web.WebActivity
import org.junit.Assert.assertTrue
import com.garrenex.android.ui.completeuserdata.CompleteUserDataActivity
import com.garrenex.android.ui.newuserguide.NewUserGuideActivity
import com.garrenex.backend.Store

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    private val d = AppDriver()

    @After
    fun end() = d.finishAll()

    @Test
    fun aNewWomanFollowsTheGuideAndEarnsItsStepRewards() {
        d.loginAs("13800000918").start(Intent(d.app, CompleteUserDataActivity::class.java)).settle(500)
        d.type("#editNickName", "新主播").tap("#femaleRadioButton").tap("#completeAndConfigure")
        d.waitFor(NewUserGuideActivity::class.java)
        d.settle(7500).tap("#textSendAction")
        d.until(what = "the reward of step 1") { d.find("#closeLayout") != null }.tap("#closeLayout")
        d.settle(7500).tap("#fastItem")
        d.until(what = "the reward of step 2") { d.find("#cancelBtn") != null }.tap("#cancelBtn")
        d.waitFor(MainActivity::class.java)
        assertEquals(setOf("guide_1", "guide_2"), d.user("13800000918").awardedTasks)
        assertEquals(72L, d.user("13800000918").integral)
        // back on the main screen, past the guide, she sees the newcomer task float
        assertEquals("¥1.0", d.settle(1500).text("#profitValue"))
    }

    // a woman who earned the first step's reward goes on at the second stage
    @Test
    fun theGuideGoesOnAtTheSecondStage() {
        d.loginAs("13800000919")
        synchronized(Store) { d.user("13800000919").apply { sex = 2; nickname = "半程"; incomeTotal = 36 } }
        d.start(Intent(d.app, MainActivity::class.java))
        assertEquals(NewUserGuideActivity.STAGE_SECOND, d.waitFor(NewUserGuideActivity::class.java).intent.getIntExtra("STAGE", 0))
    }

    // once the guide is done, an unverified woman sees the newcomer task float
    @Test
    fun aWomanPastTheGuideSeesTheNewcomerTaskFloat() {
        d.loginAs("13800000920")
        synchronized(Store) { d.user("13800000920").apply { sex = 2; nickname = "做任务"; incomeTotal = 72 } }
        d.start(Intent(d.app, MainActivity::class.java)).settle(1500)
        assertTrue(d.top is MainActivity)
        assertEquals("¥1.0", d.text("#profitValue"))
        assertTrue(d.text("#downTimer"), d.text("#downTimer").endsWith("后结束"))
    }

    @Test
    fun theFirstChatSuggestsQuickReplies() {
        d.loginAs("13900000002").start(Intent(d.app, MainActivity::class.java)).settle(1500)
        d.top!!.navigateConversation("TF:1000001")
        d.waitFor(ConversationActivity::class.java)
        d.settle(1500)
        val tip = shadowOf(d.app).latestPopupWindow
        assertEquals("设置常用语可以大大提升回复效率", tip.contentView.findViewById<TextView>(R.id.tipsText).text.toString())
    }

    @Test
    fun theWelfarePageTurnsOnTheSignInReminder() {
        val calendar = Robolectric.buildContentProvider(CalendarProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.android.calendar" }).get()
        shadowOf(d.app).grantPermissions("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
        d.loginAs("13900000001").start(Intent(d.app, MainActivity::class.java)).settle(1500)
        UnRealPersonAuthRestrictionsUtil.goWelfarePage(d.top)
        WebPage.of(d.waitFor(WebActivity::class.java).window.decorView)!!.press("签到提醒")
        d.settle(300)
        assertTrue(calendar.rows("events").toString(), calendar.rows("events").any { it.getAsString("title") == "登录漫音直播签到" })
        assertEquals(1, calendar.rows("reminders").size)
    }

    /** The system calendar's tables in memory: insert, query by one column, delete by id. */
    class CalendarProvider : ContentProvider() {
        private val tables = HashMap<String, MutableList<ContentValues>>()
        fun rows(table: String) = tables[table].orEmpty()
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val rows = tables.getOrPut(uri.pathSegments[0]) { ArrayList() }
            val id = rows.size + 1L
            rows.add(ContentValues(values).apply { put("_id", id) })
            return ContentUris.withAppendedId(uri, id)
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf("_id")).apply {
                val column = selection?.substringBefore(" =")?.trim()
                rows(uri.pathSegments[0]).filter { column == null || it.getAsString(column) == args!![0] }.forEach { addRow(arrayOf(it.getAsLong("_id"))) }
            }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
            val id = ContentUris.parseId(uri)
            return if (tables[uri.pathSegments[0]]?.removeIf { it.getAsLong("_id") == id } == true) 1 else 0
        }
    }
}
