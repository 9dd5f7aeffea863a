/*
 * Runs a quiz inside one inflated layout. setData loads a question list, and showQuestion renders
 * the current question with one tappable row per option. Taps go to onClick, which records the
 * chosen option indexes in answerSelectIndex and restyles the rows. The confirm button then grades
 * the answer through checkAnswerCorrect: a correct answer on a question that is not the last
 * advances at once. Otherwise showAnswerTips marks the rows, shows the correct letters and clears
 * isSelectAnswerMode, so the next confirm advances or, after the last question, reports
 * correctAnswerCount through answerFinishListener.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutBanAnswerItemBinding
import com.garrenex.android.framework.bean.Question
import com.garrenex.android.framework.utils.dp2px

class BanQuestionView : ConstraintLayout, View.OnClickListener {
    /**
     * Options are labelled by their index here, so a question can label at most eight options; a
     * ninth would index past this array.
     */
    private val serialNums = arrayOf("A", "B", "C", "D", "E", "F", "G", "H")
    /**
     * Option rows of the current question in display order; a row's position here equals the Int
     * stored in its tag.
     */
    private val answerItems = mutableListOf<View>()
    /**
     * Indexes the user has picked for the current question; never holds duplicates, because single
     * choice clears before adding and multiple choice toggles.
     */
    private val answerSelectIndex = mutableListOf<Int>()
    /**
     * Indexes of the options whose answer flag is set, filled while the rows are built.
     */
    private val correctAnswers = mutableListOf<Int>()
    private val binding: LayoutBanAnswerItemBinding

    private lateinit var questions: List<Question>
    private var questionIndex = 0
    /**
     * Incremented only inside checkAnswerCorrect, once per graded correct answer, and passed to
     * answerFinishListener at the end.
     */
    private var correctAnswerCount = 0
    /**
     * True while the user is choosing; false after showAnswerTips, when the confirm button means
     * continue rather than grade.
     */
    private var isSelectAnswerMode = true

    @set:JvmName("answerFinishListener")
    var answerFinishListener: ((Int) -> Unit)? = null
    fun setAnswerFinishListener(listener: (Int) -> Unit) { answerFinishListener = listener }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with this view as parent, so the layout's views become children of this
        // ConstraintLayout.
        binding = LayoutBanAnswerItemBinding.inflate(LayoutInflater.from(context), this)

        // setData must have run before this button is pressed, since questions is lateinit.
        binding.tevConfirm.setOnClickListener {
            if (isSelectAnswerMode) {
                // checkAnswerCorrect runs first and counts a correct answer even when the index
                // test then fails. With three questions at index 2, a correct answer still reaches
                // showAnswerTips because 3 is not below 3, so the finish label appears.
                if (checkAnswerCorrect() && questionIndex + 1 < questions.size) {
                    questionIndex++
                    showQuestion()
                } else {
                    showAnswerTips()
                }
            } else if (questionIndex + 1 < questions.size) {
                questionIndex++
                showQuestion()
            } else {
                answerFinishListener?.invoke(correctAnswerCount)
            }
        }
    }

    /**
     * Restarts at the first question; the list must be non-empty because showQuestion reads index
     * 0.
     */
    fun setData(questions: List<Question>) {
        this.questions = questions
        questionIndex = 0
        correctAnswerCount = 0
        showQuestion()
    }

    private fun showQuestion() {
        // Per-question state is reset before the new rows are built, so stale selections or
        // correct indexes never carry over.
        isSelectAnswerMode = true
        answerSelectIndex.clear()
        correctAnswers.clear()
        val question = questions[questionIndex]
        val isSingleChoose = !question.multiple_choice
        binding.textQuestionType.text = if (isSingleChoose) {
            "单选题"
        } else {
            "多选题"
        }
        binding.textQuestionType.background = createQuestionTypeBg(isSingleChoose)
        binding.textQuestionNum.text =
            String.format("答题进度（%d/%d）", questionIndex + 1, questions.size)
        binding.textQuestionContent.text = "${questionIndex + 1}.${question.question ?: ""}"

        binding.tevConfirm.text = "确定"
        // Stays disabled until onClick records at least one selection.
        binding.tevConfirm.isEnabled = false
        binding.textAnswerCorrect.text = ""

        showAnswerItem(question)
    }

    private fun showAnswerItem(question: Question) {
        // Rows from the previous question are dropped from both the layout and answerItems, so
        // indexes restart at zero.
        binding.llAnswerItems.removeAllViews()
        answerItems.clear()

        val answers = question.options
        // With no options, no rows are built and correctAnswers stays empty, so the confirm button
        // stays disabled.
        if (answers.isNullOrEmpty()) return
        answers.forEachIndexed { index, option ->
            val answerItem = LayoutInflater.from(context)
                .inflate(R.layout.item_ban_answer, binding.llAnswerItems, false)
            answerItem.background = createAnswerBgDefault()
            answerItem.setOnClickListener(this@BanQuestionView)
            // The tag carries the option index that onClick reads back.
            answerItem.tag = index
            answerItem.findViewById<TextView>(R.id.textAnswerItem).text =
                "${serialNums[index]}.${option.text ?: ""}"
            binding.llAnswerItems.addView(
                answerItem,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(68)).apply {
                    bottomMargin = dp2px(10)
                })
            answerItems.add(answerItem)
            if (option.answer) {
                correctAnswers.add(index)
            }
        }
    }

    private fun showAnswerTips() {
        // Only wrong picks get the mistake style; the loop below then styles every correct option,
        // including ones the user missed.
        answerSelectIndex.forEach { index ->
            val answerItem = answerItems[index]
            if (!correctAnswers.contains(index)) {
                answerItem.updateAnswerItemMistake()
            }
        }

        correctAnswers.forEach {
            answerItems[it].updateAnswerItemCorrect()
        }

        val textTips = SpannableStringBuilder("正确答案：")
        var correctText = ""
        // Joins the labels of the correct options in index order; for example, correct indexes 1
        // and 3 give BD.
        correctAnswers.forEach {
            correctText += serialNums[it]
        }

        val textCorrect = SpannableString(correctText).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#FF347F")),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textTips.append(textCorrect)
        binding.textAnswerCorrect.text = textTips

        if (questionIndex == questions.size - 1) {
            binding.tevConfirm.text = "答题完成，查看成绩"
        } else {
            binding.tevConfirm.text = "我了解了，下一题"
        }

        // Set last, so the next confirm press advances instead of grading again.
        isSelectAnswerMode = false

    }

    private fun checkAnswerCorrect(): Boolean {
        // Both lists hold distinct indexes, so equal sizes plus every correct index being selected
        // means the sets match. Correct [0, 2] with selected [2, 0] passes; selected [0] fails on
        // size.
        if (correctAnswers.size != answerSelectIndex.size) return false
        var isCorrect = true
        correctAnswers.forEach {
            if (!answerSelectIndex.contains(it)) {
                isCorrect = false
            }
        }
        if (isCorrect) {
            correctAnswerCount++
        }
        return isCorrect
    }

    override fun onClick(v: View) {
        try {
            // Ignores views without an Int tag or with an index outside the current rows.
            val index = v.tag as? Int ?: return
            if (index < 0 || index >= answerItems.size) return
            if (!isSelectAnswerMode) return
            val question = questions[questionIndex]
            val isRadio = !question.multiple_choice
            // Single choice: the tapped row becomes the only selection, and every other row is
            // reset to the default background.
            if (isRadio) {
                val answerItem = answerItems[index]
                if (!answerSelectIndex.contains(index)) {
                    //select
                    answerItem.background = createAnswerBgSelect()
                }
                answerSelectIndex.clear()
                answerSelectIndex.add(index)
                answerItems.forEachIndexed { i, view ->
                    if (i != index) {
                        view.background = createAnswerBgDefault()
                    }
                }
            } else {
                // Multiple choice: each tap toggles the row between selected and default.
                val answerItem = answerItems[index]
                if (answerSelectIndex.contains(index)) {
                    //de-select
                    answerItem.background = createAnswerBgDefault()
                    answerSelectIndex.remove(index)
                } else {
                    //select
                    answerItem.background = createAnswerBgSelect()
                    answerSelectIndex.add(index)
                }
            }
            binding.tevConfirm.isEnabled = answerSelectIndex.isNotEmpty()
        } catch (e: Exception) {
            // An exception from the selection logic is printed rather than propagated.
            e.printStackTrace()
        }
    }

    private fun createQuestionTypeBg(isSingleChoose: Boolean): Drawable {
        val bgColor = if (isSingleChoose) {
            "#448FFF"
        } else {
            "#8C73FF"
        }
        return PaintDrawable(Color.parseColor(bgColor)).apply {
            setCornerRadius(dp2px(4.0f))
        }
    }

    private fun createAnswerBgDefault(): Drawable {
        return PaintDrawable(Color.parseColor("#F2F3F5")).apply {
            setCornerRadius(dp2px(4.0f))
        }
    }

    /**
     * Selected rows keep the default fill and gain a 1 dp outline, so deselecting only swaps back
     * the default drawable.
     */
    private fun createAnswerBgSelect(): Drawable {
        return GradientDrawable().apply {
            cornerRadius = dp2px(4.0f)
            setColor(Color.parseColor("#F2F3F5"))
            setStroke(dp2px(1), Color.parseColor("#FF347F"))
        }
    }

    /**
     * Marks a row as a correct answer through its background, text color and state icon.
     */
    private fun View.updateAnswerItemCorrect() {
        background = PaintDrawable(Color.parseColor("#EAF7EE")).apply {
            setCornerRadius(dp2px(4.0f))
        }
        findViewById<TextView>(R.id.textAnswerItem).setTextColor(Color.parseColor("#23B864"))
        findViewById<ImageView>(R.id.imageAnswerState).setImageResource(R.drawable.bg_ban_answer_correct)
    }

    /**
     * Marks a row as a wrong pick in the same three places as the correct style.
     */
    private fun View.updateAnswerItemMistake() {
        background = PaintDrawable(Color.parseColor("#FFE0E0")).apply {
            setCornerRadius(dp2px(4.0f))
        }
        findViewById<TextView>(R.id.textAnswerItem).setTextColor(Color.parseColor("#E4353B"))
        findViewById<ImageView>(R.id.imageAnswerState).setImageResource(R.drawable.bg_ban_answer_mistake)
    }
}
