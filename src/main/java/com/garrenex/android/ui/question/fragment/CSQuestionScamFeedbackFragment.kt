/*
 * Shows fixed advice for users who meet fraud on the platform, and a tap on the guide link opens
 * the fraud-prevention web page through the router.
 */
package com.garrenex.android.ui.question.fragment

import android.os.Bundle
import com.garrenex.android.databinding.FragmentCsQuestionScamFeedbackBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseFragment
import com.therouter.TheRouter

class CSQuestionScamFeedbackFragment : BaseFragment<FragmentCsQuestionScamFeedbackBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            textContent.text = "您好，如您在平台遇到诈骗行为，请您尽快联系公安机关" +
                    "报案，我们这边也会全力配合公安和司法机关的调查。\n\n" +
                    "如您仍有疑问，可以返回页面点击下方 - 联系管家，联系我们。"
            // A plain click listener, so every tap navigates.
            textGuide.setOnClickListener {
                TheRouter.build(RoutePath.H5.FRAUD_PREVENT_PAGE).navigation(it.context)
            }
        }
    }

    override fun onFirstVisible() {
    }
}
