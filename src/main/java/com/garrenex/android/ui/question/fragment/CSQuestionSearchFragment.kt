/*
 * Shows a searchable list of customer-service questions and keeps its state in the activity-scoped
 * CSQuestionViewModel. initView wires everything and then sends an empty query to fill the list at
 * once. A keyboard search sends the trimmed input. Results come back through csQuestionSearchData
 * into setData, which shows the hot-questions label only while the box is empty and then replaces
 * the adapter's list. Tapping a row asks the view model to open the question detail page. When
 * there are no results, the empty view offers a link to the service chat.
 */
package com.garrenex.android.ui.question.fragment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.databinding.FragmentCsQuestionSearchBinding
import com.garrenex.android.framework.bean.CsQuestionItem
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.ui.question.CSQuestionViewModel
import com.garrenex.android.ui.question.adapter.CSQuestionsAdapter
import com.garrenex.android.view.widget.EmptyDefaultView

class CSQuestionSearchFragment : BaseFragment<FragmentCsQuestionSearchBinding>() {

    /**
     * Scoped to the host activity, so search results outlive this fragment's view and are shared
     * with other fragments that use activityViewModels.
     */
    private val viewModel: CSQuestionViewModel by activityViewModels()

    private val questionsAdapter = CSQuestionsAdapter()

    override fun onFirstVisible() {}

    override fun initView(savedInstanceState: Bundle?) {
        binding.textCancel.setOnClickListener {
            InputMethodUtils.hideSoftInput(it)
            activity?.onBackPressed()
        }
        questionsAdapter.setEmptyView(createEmptyView())
        questionsAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putBoolean("question_search", true)
            // The position indexes the list last passed to setData, so it only makes sense against
            // those same search results; the flag marks where it came from.
            bundle.putInt("question_position", position)
            viewModel.toPage("QUESTION_DETAIL", bundle)
        }
        binding.recyclerQuestions.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = questionsAdapter
        }
        binding.editQuestionSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.queryQuestion(binding.editQuestionSearch.text.toString().trim())
                InputMethodUtils.hideSoftInput(view)
                true
            } else {
                false
            }
        }
        // Bound to viewLifecycleOwner so a recreated view gets one observer, not a pile of them;
        // LiveData replays the latest value to the new observer.
        viewModel.csQuestionSearchData.observe(viewLifecycleOwner) { data ->
            setData(data)
        }
        // An empty query reaches setData with an empty box, so the hot-questions label is shown
        // over the default list.
        viewModel.queryQuestion("")
    }

    private fun setData(data: List<CsQuestionItem>) {
        // The box is read when results arrive, not when the query was sent, so the label follows
        // whatever is typed by then.
        val text = binding.editQuestionSearch.text?.toString()?.trim() ?: ""
        if (text.isEmpty()) {
            binding.textQuestionHot.visibility = View.VISIBLE
        } else {
            binding.textQuestionHot.visibility = View.GONE
        }
        questionsAdapter.setList(data)
    }

    private fun createEmptyView(): View {
        val emptyDefaultView = EmptyDefaultView(requireContext())
        emptyDefaultView.setEmptyText("暂无搜索结果")
        emptyDefaultView.setMoreText("联系管家") {
            CsManager.instance.toCsConversation(it.context, false)
        }
        return emptyDefaultView
    }
}
