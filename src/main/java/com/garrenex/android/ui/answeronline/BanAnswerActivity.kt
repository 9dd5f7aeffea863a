/*
 * Runs an in-app quiz that the caller picks through an intent extra, then shows a star-rated
 * result screen with a retry or completion action. For the credit type, control runs from
 * requestQuestion through a network fetch to showDataContent, which hands the questions to a
 * BanQuestionView inside flContainer. When that view reports the correct count, showAnswerResult
 * swaps the container's content for the result layout. The stored data field lets the retry button
 * rebuild the quiz without a second request, and finishAnswer reports a completed credit quiz and
 * closes the screen.
 */
package com.garrenex.android.ui.answeronline

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityBanAnswerBinding
import com.garrenex.android.framework.bean.BanQuestionData
import com.garrenex.android.framework.bean.BanQuestionResult
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.Question
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.view.widget.BanQuestionView

/**
封禁答题界面
 */
class BanAnswerActivity : BaseActivity<ActivityBanAnswerBinding>() {

    companion object {
        val SAFE_EDUCATION_TYPE = "safe_education"// 安全教育
        val CREDIT_PRINCIPLE_TYPE = "credit_principle"// 社交规范

        /**
         * Intent extra key whose value is compared against the two type constants; any other value
         * leaves the title unchanged and starts no request.
         */
        val UI_TYPE = "UI_TYPE"
    }

    // 问答的数据
    private lateinit var data: BanQuestionData

    /**
     * Read lazily from the intent; its only use here is the null check in requestQuestion.
     */
    private val answerToken by lazy {
        intent.getStringExtra("BAN_ANSWER_TOKEN")
    }
    private val uiType by lazy { intent.getStringExtra(UI_TYPE) }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).init()
        binding.imageBack.setOnClickListener { finish() }

        requestQuestion()
    }

    /**
     * 显示问题数据内容
     */
    private fun showDataContent(data: BanQuestionData) {
        // Kept so the retry button in showAnswerResult can rebuild the quiz from the same
        // questions.
        this.data = data
        if(!data.title.isNullOrEmpty()){
            binding.textTitle.text = data.title
        }

        showQuestionContent(data.questions)
    }

    /**
     * 显示问题的内容
     */
    private fun showQuestionContent(questions: List<Question>?) {
        // Cleared before the empty check, so an empty or null list still leaves the container
        // blank.
        binding.flContainer.removeAllViews()
        // Returning here means no question view exists for an empty list, so showAnswerResult
        // never receives a sum of zero.
        if (questions.isNullOrEmpty())
            return

        val questionView = BanQuestionView(this)
        questionView.setData(questions)
        // The total passed as sum is the size of the list this view was built from.
        questionView.setAnswerFinishListener { correctCount ->
            showAnswerResult(correctCount, questions.size)
        }
        val layoutParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding.flContainer.addView(questionView, layoutParam)
    }

    /**
     * 回答后显示结果
     * count: 回答正确的数量
     */
    private fun showAnswerResult(count: Int, sum: Int) {
        // Hiding back leaves the confirm button as the only way out of the result screen.
        binding.imageBack.visibility = View.GONE
        binding.flContainer.removeAllViews()
        // 添加回答结果的布局
        val view = LayoutInflater.from(this).inflate(
            R.layout.layout_ban_question_result,
            binding.flContainer, true
        )
        // 计算星星数量
        val starNum = (count * 1f / sum * 5).toInt()
        // Stars are the correct fraction scaled to five and truncated: 3 of 4 gives 0.75 × 5 =
        // 3.75, so three stars light; five light only when every answer is right.
        if (starNum >= 1) {// 点亮星星1
            val imageView = view.findViewById<ImageView>(R.id.imageStarOne)
            imageView.setImageResource(R.drawable.ic_star_select)
        }
        if (starNum >= 2) {// 点亮星星2
            val imageView = view.findViewById<ImageView>(R.id.imageStarTwo)
            imageView.setImageResource(R.drawable.ic_star_select)
        }
        if (starNum >= 3) {// 点亮星星3
            val imageView = view.findViewById<ImageView>(R.id.imageStarThree)
            imageView.setImageResource(R.drawable.ic_star_select)
        }
        if (starNum >= 4) {// 点亮星星4
            val imageView = view.findViewById<ImageView>(R.id.imageStarFour)
            imageView.setImageResource(R.drawable.ic_star_select)
        }
        if (starNum >= 5) {// 点亮星星5
            val imageView = view.findViewById<ImageView>(R.id.imageStarFive)
            imageView.setImageResource(R.drawable.ic_star_select)
        }
        // 回答详细的结果
        val textResult = view.findViewById<TextView>(R.id.textResult)
        val builder = SpannableStringBuilder().apply {
            append("答对")
            // Inside this inner apply, append resolves to the outer builder, so the colored count
            // is added to the text being built.
            SpannableString(count.toString()).apply {
                val color = android.graphics.Color.parseColor("#FF347F")
                setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(this)
            }
            append(SpannableString("题，答错"))

            // The wrong-answer count is derived as total minus correct rather than reported by the
            // question view.
            SpannableString((sum - count).toString()).apply {
                val color = android.graphics.Color.parseColor("#FF347F")
                setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(this)
            }

            append(SpannableString("题"))
        }
        // 加载显示结果
        textResult.text = builder
        // 是否通过
        val isPass = count == sum
        val textResultTip = view.findViewById<TextView>(R.id.textResultTip)
        // Passing means every answer is correct; for the safe-education type finishAnswer is
        // called at once, while the credit type waits for the confirm click.
        if (isPass) {// 通过时完成答题
            if (uiType == SAFE_EDUCATION_TYPE) {
                finishAnswer()
            }
        } else {// 没通过的提示
            if (uiType == SAFE_EDUCATION_TYPE) {
                textResultTip.text = "需答对所有题目才可解除封禁"
            } else if (uiType == CREDIT_PRINCIPLE_TYPE) {
                textResultTip.text = "需答对所有题目才可涨分"
            }
        }
        val imageResult = view.findViewById<ImageView>(R.id.imageResult)
        if (isPass) {// 回答通过
            imageResult.setImageResource(R.drawable.bg_ban_answer_pass)
        } else {// 回答不通过
            imageResult.setImageResource(R.drawable.ic_ban_answer_not_pass)
        }
        val textConfirm = view.findViewById<TextView>(R.id.textConfirm)
        if (isPass) {// 通过
            if (uiType == SAFE_EDUCATION_TYPE) {
                textConfirm.text = "前往登录"
            } else if (uiType == CREDIT_PRINCIPLE_TYPE) {
                textConfirm.text = "确定"
            }
        } else {// 没通过的提示
            textConfirm.text = "重新答题"
        }
        // The listener captures isPass, so the button's action is fixed for this result screen.
        textConfirm.setOnClickListener {
            if (isPass) {
                try {
                    if (uiType == SAFE_EDUCATION_TYPE) {
                        // Any exception thrown here or by finishAnswer is caught and ignored.
                        LoginInfoManager.instance.logout(0)
                    } else if (uiType == CREDIT_PRINCIPLE_TYPE) {
                        finishAnswer()
                    }
                } catch (e: Exception) {
                }
            } else {// 重新答题
                // A new question view is created from the stored data, and showDataContent must
                // already have run.
                showQuestionContent(data.questions)
            }
        }
    }

    /**
     * 请求问题 UI_Type 决定
     */
    private fun requestQuestion() {
        // Without the token, neither the title nor the quiz is loaded.
        if (answerToken == null)
            return

        // This branch sets only the title and makes no request, so flContainer stays empty.
        if (uiType == SAFE_EDUCATION_TYPE) {
            binding.textTitle.text = "安全答题教育"
        } else if (uiType == CREDIT_PRINCIPLE_TYPE) {
            binding.textTitle.text = "社交规范在线答题"
            // The request is enqueued with this activity, and its callbacks update the views
            // directly.
            RetrofitService.getMainApiService().getCreditScoreQuestions()
                .enqueue(this, object : RequestCallback<BanQuestionResult> {
                    override fun onRequestSuccess(result: BanQuestionResult?) {
                        // A null result or null data is ignored, so the screen stays empty with no
                        // message.
                        val data = result?.data ?: return
                        showDataContent(data)
                    }

                    override fun onRequestFailure(result: BanQuestionResult?) {
                        // The server's message is shown when there is one, with a fixed fallback
                        // text otherwise.
                        PromptUtils.showToast(result?.message ?: "请求问题失败")
                    }
                })
        }
    }

    /**
     * 完成答题
     */
    private fun finishAnswer() {
        // Taken as a whole, the condition holds only for the credit type.
        if (uiType != SAFE_EDUCATION_TYPE && uiType == CREDIT_PRINCIPLE_TYPE) {
            RetrofitService.getMainApiService()
                .finishCreditScoreAnswer()
                .enqueue(this, object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                        // The tip text is set just before the activity finishes, and finish is
                        // called whether the request succeeds or fails.
                        findViewById<TextView>(R.id.textResultTip)?.text = "真是太棒啦！"
                        this@BanAnswerActivity.finish()
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        findViewById<TextView>(R.id.textResultTip)?.text = result?.message ?: "失败"
                        this@BanAnswerActivity.finish()
                    }
                })
        }
    }
}
