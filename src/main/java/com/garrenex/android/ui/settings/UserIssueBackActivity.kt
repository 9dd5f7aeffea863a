/*
 * Collects a feedback category and free text and posts them as one request. Four check boxes
 * behave as a single choice: checking one stores its label in type and unchecks the other three.
 * The submit button sends type and content as a map body only when both are non-empty, and it
 * closes the screen on success.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.UserIssueBackActivityBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.view.widget.wrapStatusTitleView

class UserIssueBackActivity : BaseActivity<UserIssueBackActivityBinding>() {

    /**
     * Wraps the content in a titled bar whose back action closes the activity.
     */
    override fun wrapRootView(view: View): View {
        return view.wrapStatusTitleView("用户反馈") {
            finish()
        }
    }


    /**
     * Holds the label of the last box checked, and it stays null until the user picks one, which
     * blocks submit.
     */
    private var type: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()

        binding.submit.setOnDebouncingClickListener {
            val content = binding.editView.text.toString()
            // Content is not trimmed, so text made only of spaces passes this check.
            if (content.isNotEmpty() && !type.isNullOrEmpty()) {
                // The keys "type" and "content" become the fields of the request body.
                val map = mapOf("type" to type, "content" to content)
                RetrofitService.getMainApiService().userFeedback(map.toRequestBody())
                    .enqueue(object : RequestCallback<BaseResult> {
                        override fun onRequestSuccess(result: BaseResult?) {
                            PromptUtils.showToast("提交成功")
                            finish()
                        }

                        // Uses a fixed message when the server gives none, and the screen stays
                        // open so the user can resend.
                        override fun onRequestFailure(result: BaseResult?) {
                            PromptUtils.showToast(result?.message ?: "提交异常")
                        }
                    })
            } else {
                PromptUtils.showToast("提交类型或内容为空")
            }
        }

        // The feedback types behave as a single-choice group
        binding.forbidReback.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                this@UserIssueBackActivity.type = "封禁申诉"
                // Unchecking a box by hand does not clear type, so the last chosen label is still
                // sent even when no box is checked.
                binding.bugReback.isChecked = false
                binding.adviceReback.isChecked = false
                binding.otherIssue.isChecked = false
            }
        }

        binding.bugReback.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                this@UserIssueBackActivity.type = "反馈Bug"
                binding.forbidReback.isChecked = false
                binding.adviceReback.isChecked = false
                binding.otherIssue.isChecked = false
            }
        }

        binding.adviceReback.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                this@UserIssueBackActivity.type = "建议改进"
                binding.forbidReback.isChecked = false
                binding.bugReback.isChecked = false
                binding.otherIssue.isChecked = false
            }
        }

        binding.otherIssue.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                this@UserIssueBackActivity.type = "其他问题"
                binding.adviceReback.isChecked = false
                binding.bugReback.isChecked = false
                binding.forbidReback.isChecked = false
            }
        }
    }
}
