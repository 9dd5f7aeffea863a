/*
 * The credit quiz (BanQuestionView): after the correct answers of a multiple-choice question are
 * shown, the user can still go on to the next question.
 */
package com.garrenex.android.view.widget

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrenex.android.R
import com.garrenex.android.framework.FrameworkTestApp
import com.garrenex.android.framework.bean.Question
import com.garrenex.android.framework.bean.QuestionOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = FrameworkTestApp::class)
class BanQuestionViewTest {

    /**
     * Each pair is an option's text and its answer flag; for example question(false, "是" to true,
     * "否" to false) gives a single-choice question whose first option is flagged.
     */
    private fun question(multiple: Boolean, vararg options: Pair<String, Boolean>) = Question().apply {
        question = "问题"
        multiple_choice = multiple
        this.options = options.map { (t, a) -> QuestionOption().apply { text = t; answer = a } }
    }

    @Test
    fun tappingRowsAfterTheTipsStillLeadsToTheNextQuestion() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = BanQuestionView(activity)
        activity.setContentView(view)
        // The first question is multiple choice with two of its three options flagged, and the
        // test picks only one of them.
        view.setData(listOf(
            question(true, "甲" to true, "乙" to true, "丙" to false),
            question(false, "是" to true, "否" to false)
        ))
        val rows = view.findViewById<LinearLayout>(R.id.llAnswerItems)
        val confirm = view.findViewById<TextView>(R.id.tev_confirm)

        // Confirming after that single pick is expected to keep the view on the first question,
        // with the button relabelled to move on.
        rows.getChildAt(0).performClick()
        confirm.performClick()
        assertEquals("我了解了，下一题", confirm.text.toString())

        // A tap on a row while that label shows must keep the button enabled, and confirming must
        // then reach question two of two.
        rows.getChildAt(0).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertEquals("答题进度（2/2）", view.findViewById<TextView>(R.id.textQuestionNum).text.toString())
    }
}
