/*
 * Shows one customer-service question and its answer, taken from an activity-scoped view model by
 * the search flag, category and position in the arguments. initView starts observing the detail
 * LiveData, then asks the view model for the chosen item, which showItem renders. showItem updates
 * the praise count and vote label every time. It rebuilds the answer only when the question title
 * changes, creating one web view inside flAnswer on first use. The web view is destroyed and
 * detached in onDestroyView.
 */
package com.garrenex.android.ui.question.fragment

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import com.garrenex.android.databinding.FragmentCsQuestionDetailBinding
import com.garrenex.android.framework.bean.CsQuestionItem
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.question.CSQuestionViewModel
import com.garrenex.android.view.webview.DX5WebView
import java.io.File

class CSQuestionDetailFragment : BaseFragment<FragmentCsQuestionDetailBinding>() {

    companion object {
        const val KEY_QUESTION_SEARCH = "question_search"
        const val KEY_QUESTION_CATEGORY = "question_category"
        const val KEY_QUESTION_POSITION = "question_position"
        /**
         * The caller's bundle is used as the arguments; a null bundle leaves every argument at its
         * default.
         */
        fun newInstance(bundle: Bundle?): CSQuestionDetailFragment =
            CSQuestionDetailFragment().apply {
                arguments = bundle
            }
    }


    /**
     * Null until the first item is shown in a view, then reused for every later item until that
     * view is destroyed.
     */
    private var webView: DX5WebView? = null

    override fun onFirstVisible() {

    }

    private val viewModel: CSQuestionViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.csQuestionDetail.observe(viewLifecycleOwner) { showItem(it) }
        // Missing keys read as false and 0, so a bundle without them shows position 0 of category
        // 0.
        val isSearch = arguments?.getBoolean(KEY_QUESTION_SEARCH) ?: false
        val position = arguments?.getInt(KEY_QUESTION_POSITION) ?: 0
        if (isSearch) {
            viewModel.showSearchQuestionDetail(position)
        } else {
            val category = arguments?.getInt(KEY_QUESTION_CATEGORY) ?: 0
            viewModel.showQuestionDetail(category, position)
        }

        binding.textGood.setOnClickListener {
            val item = viewModel.csQuestionDetail.value ?: return@setOnClickListener
            // Status 1 is the "useful" choice that showItem labels, so tapping it again sends
            // nothing; from status 2 or none it records PRAISE.
            if (item.actionStatus != 1) {
                viewModel.recordQuestionDetailAction(item, "PRAISE")
            }
        }
        binding.textBad.setOnClickListener {
            val item = viewModel.csQuestionDetail.value ?: return@setOnClickListener
            // Status 2 is the "not useful" choice, so only other states record BAD.
            if (item.actionStatus != 2) {
                viewModel.recordQuestionDetailAction(item, "BAD")
            }
        }
    }

    override fun onDestroyView() {
        // The web view is destroyed and removed from flAnswer before the base class tears the view
        // down.
        webView?.destroy()
        webView = null
        bindingNull?.flAnswer?.removeAllViews()
        super.onDestroyView()
    }

    private fun showItem(item: CsQuestionItem) {
        binding.textPraiseCount.text = "${item.praiseCount}人觉得有用"
        when (item.actionStatus) {
            1 -> binding.textSelectState.text = "已选“有用”"
            2 -> binding.textSelectState.text = "已选“没用”"
            else -> binding.textSelectState.text = ""
        }
        val newText = "问：${item.title}"
        // Same title means the answer is already loaded. For example, a vote that only changes
        // praiseCount or actionStatus updates the labels above without reloading the page.
        if (newText == binding.textQuestion.text?.toString()) {
            return
        }
        binding.textQuestion.text = newText
        if (webView == null) {
            // Clears flAnswer so the new web view is its only child.
            binding.flAnswer.removeAllViews()
            webView = DX5WebView(requireContext()).apply {
                settings?.apply {
                    defaultFontSize = dp2px(12)
                    defaultTextEncodingName = "utf-8"//设置编码格式
                    allowFileAccess = true//是否允许访问文件
                    setSupportZoom(true)//设置是否支持缩放
                    builtInZoomControls = false//设置是否使用内置的缩放机制
                    displayZoomControls = false//设置原生的缩放控件，该控件会在屏幕上悬浮出现
                    //如果html页面很大则全部显示到WebView中
                    loadWithOverviewMode = true
                    //使用宽视口
                    useWideViewPort = true
                }
                //webView初始缩放为100%
                setInitialScale(100)

                binding.flAnswer.addView(
                    this,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        // A stored local HTML file is loaded when its path is set and the file exists; otherwise
        // the answer string is rendered as inline HTML.
        if (item.localHtml.isNullOrEmpty()) {
            webView?.loadData(
                item.answer,
                "text/html; charset=utf-8",
                "UTF-8"
            )
        } else {
            // Not null here because the empty check above failed.
            val file = File(item.localHtml!!)
            if (file.exists()) {
                webView?.loadUrl(file.toURI().toString())
            } else {
                webView?.loadData(
                    item.answer,
                    "text/html; charset=utf-8",
                    "UTF-8"
                )
            }
        }
    }

}
