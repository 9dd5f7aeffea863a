/*
 * Builds the help home screen: a horizontal category strip with a fold-out wrapped grid of the
 * same categories, a list of common questions capped at ten, and shortcut links. Data comes from a
 * view model shared with the host activity, whose category and question live data feed the
 * adapters; most links ask it to show a named page. The strip adapter holds the selection, and the
 * grid copies it each time it opens and writes it back through updateCategorySelectIndex.
 */
package com.garrenex.android.ui.question.fragment

import android.graphics.Rect
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.garrenex.android.databinding.FragmentCsQuestionHomeBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.question.CSQuestionViewModel
import com.garrenex.android.ui.question.adapter.CSQuestionCategoryAdapter
import com.garrenex.android.ui.question.adapter.CSQuestionCategoryGridAdapter
import com.garrenex.android.ui.question.adapter.CSQuestionsAdapter
import com.therouter.TheRouter

class CSQuestionHomeFragment : BaseFragment<FragmentCsQuestionHomeBinding>() {

    /**
     * Scoped to the activity, so sibling question fragments share the same categories, questions
     * and page requests.
     */
    private val viewModel by activityViewModels<CSQuestionViewModel>()

    private val questionCategoryAdapter = CSQuestionCategoryAdapter()
    private val questionCategoryGridAdapter = CSQuestionCategoryGridAdapter()
    private val questionsAdapter = CSQuestionsAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            llSelfServiceTwo.isVisible = false
            textQuestionSearch.setOnDebouncingClickListener {
                // Page switching is left to the view model by key, and the search, appeal and
                // scam-feedback links differ only in the key passed.
                viewModel.toPage("SEARCH")
            }
            textGreenPact.setOnDebouncingClickListener {
                TheRouter.build(RoutePath.H5.GREEN_PACK_PAGE).navigation(it.context)
            }
            textLogout.setOnDebouncingClickListener {
                TheRouter.build(RoutePath.H5.LOGOUT_PAGE).navigation(it.context)
            }
            textChatStrategy.setOnDebouncingClickListener {
            }
            textBanAppeal.setOnDebouncingClickListener {
                viewModel.toPage("ACCOUNT_APPEAL")
            }
            textScamFeedback.setOnDebouncingClickListener {
                viewModel.toPage("SCAM_FEEDBACK")
            }
            textContact.setOnDebouncingClickListener {
                // The inline and floating contact links open the same service conversation with
                // the same arguments.
                CsManager.getInstance().toCsConversation(it.context, false)
            }
            textContactFl.setOnDebouncingClickListener {
                CsManager.getInstance().toCsConversation(it.context, false)
            }
            imageQuestionCategoryMore.setOnDebouncingClickListener {
                updateQuestionCategoryGridView()
            }

            //分类列表
            recyclerQuestionCategory.also {
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                it.adapter = questionCategoryAdapter
            }
            gridQuestionCategory.also {
                // Nested scrolling is off so this grid does not handle nested scroll itself, and a
                // ROW flexbox wraps the categories onto as many lines as they need.
                it.isNestedScrollingEnabled = false
                val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
                flexboxLayoutManager.flexDirection = FlexDirection.ROW
                it.layoutManager = flexboxLayoutManager
                it.adapter = questionCategoryGridAdapter
            }

            //常见问题
            recyclerQuestions.also {
                it.isNestedScrollingEnabled = false
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = questionsAdapter
            }
            textMoreQuestion.setOnDebouncingClickListener {
                //更多常见问题
                val selectIndex = questionCategoryAdapter.getSelectedIndex()
                // Sends the selected category's name and index, with an empty-string name only
                // when the category list has not arrived yet.
                viewModel.toPage("QUESTION_CATEGORY", bundleOf(
                    "category_name" to (viewModel.csQuestionCategory.value?.get(selectIndex) ?: ""),
                    "category_position" to selectIndex
                ))
            }
            questionsAdapter.setOnItemClickListener { _, _, position ->
                // 常见问题列表
                val selectIndex = questionCategoryAdapter.getSelectedIndex()
                // position counts within the shown list, which is at most the first ten questions,
                // so it matches the same index in the category's full list.
                viewModel.toPage("QUESTION_DETAIL", bundleOf(
                    "question_category" to selectIndex,
                    "question_position" to position
                ))
            }

            //监听列表数据返回
            questionCategoryGridAdapter.selectOnClickListener = { index ->
                updateCategorySelectIndex(index)
            }
            // A strip tap only forwards the index, and the visible questions change through the
            // csQuestionItem observer below.
            questionCategoryAdapter.selectOnClickListener = { index ->
                viewModel.updateQuestionLiveData(index)
            }
            viewModel.csQuestionCategory.observe(viewLifecycleOwner) {
                questionCategoryAdapter.setData(it)
            }
            viewModel.csQuestionItem.observe(viewLifecycleOwner) {

                // Re-shows the inline contact link before each check, because checkContactShow may
                // have hidden it for the previous list.
                textContact.isVisible = true

                // With 15 questions, subList(0, 10) shows items 0 to 9 and the more link appears,
                // while with 10 or fewer the whole list shows and the link hides.
                if (it.size > 10) {
                    questionsAdapter.setList(it.subList(0, 10))
                    textMoreQuestion.isVisible = true
                }else {
                    questionsAdapter.setList(it)
                    textMoreQuestion.isVisible = false
                }

                // Posted so the check runs after the new list is laid out and textContact sits at
                // its final position.
                recyclerQuestions.post {
                    checkContactShow()
                }

            }
        }
    }

    override fun onFirstVisible() {
    }

    // 展开 或 隐藏 下拉分类
    private fun updateQuestionCategoryGridView() {
        // Closing clears the grid's data as well as hiding it, and opening copies the strip's
        // selection before setting the data, so the grid binds with the right item selected.
        if (binding.gridQuestionCategory.isVisible) {
            questionCategoryGridAdapter.setData(emptyList())
            binding.gridQuestionCategory.isVisible = false
        }else {
            binding.gridQuestionCategory.isVisible = true
            questionCategoryGridAdapter.selectIndex = questionCategoryAdapter.getSelectedIndex()
            questionCategoryGridAdapter.setData(viewModel.csQuestionCategory.value ?: emptyList())
        }
    }

    //位置改变滚动到目标位置 + 折叠分类列表
    private fun updateCategorySelectIndex(position: Int) {
        // Runs from a grid tap while the grid is open, so this toggle closes it.
        updateQuestionCategoryGridView()
        questionCategoryAdapter.updateSelectedIndex(position)
        val layoutManager = (binding.recyclerQuestionCategory.layoutManager as LinearLayoutManager)
        // Only fully visible items count, and if none is fully visible both values are -1 and the
        // strip scrolls; for example, with items 2 to 5 fully shown, choosing 7 leads to
        // scrollToPosition(7).
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        if (firstPosition <= position && position <= lastPosition) {
        }else {
            binding.recyclerQuestionCategory.scrollToPosition(position)
        }
    }

    //底部客服是否显示
    private fun checkContactShow() {
        val rect = Rect()
        // True when any part of the inline link is on screen, in which case it gives way to the
        // floating textContactFl; otherwise the floating link is hidden.
        if (binding.textContact.getGlobalVisibleRect(rect)) {
            binding.textContact.isVisible = false
            binding.textContactFl.isVisible = true
        }else {
            binding.textContactFl.isVisible = false
        }
    }
}
