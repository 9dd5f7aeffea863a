/*
 * Lists the questions of one help category, chosen by the position passed in the fragment
 * arguments. The fragment asks the activity-scoped view model for that category and shows whatever
 * the category LiveData emits. Item clicks go back to the view model as a navigation request
 * carrying the category and question positions.
 */
package com.garrenex.android.ui.question.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.databinding.FragmentCsQuestionCategoryBinding
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.ui.question.CSQuestionViewModel
import com.garrenex.android.ui.question.adapter.CSQuestionsAdapter

class CSQuestionCategoryFragment : BaseFragment<FragmentCsQuestionCategoryBinding>() {
    companion object {
        const val KEY_CATEGORY_POSITION: String = "category_position"
        const val KEY_CATEGORY_NAME: String = "category_name"
        /**
         * The given bundle becomes the arguments unchanged. It should carry KEY_CATEGORY_POSITION;
         * KEY_CATEGORY_NAME is not read in this class.
         */
        fun newInstance(bundle: Bundle?): CSQuestionCategoryFragment {
            val fragment = CSQuestionCategoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: CSQuestionViewModel by activityViewModels()
    private val questionsAdapter = CSQuestionsAdapter()
    /**
     * Read once on first use. It falls back to 0, the first category, when no arguments were set
     * or the key is absent.
     */
    private val index: Int by lazy {
        arguments?.getInt(KEY_CATEGORY_POSITION) ?: 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = questionsAdapter
        }
        // The position is the clicked row within this category's list, so the detail page receives
        // both the category and the row, for example category 2, row 0.
        questionsAdapter.setOnItemClickListener { _, _, position ->
            val pageBundle = Bundle().apply {
                putInt("question_category", index)
                putInt("question_position", position)
            }
            viewModel.toPage("QUESTION_DETAIL", pageBundle)
        }
        viewModel.csQuestionCategoryList.observe(viewLifecycleOwner) {questions->
            questionsAdapter.setList(questions)
        }
        // Called after the observer is registered, so the requested category's list reaches the
        // adapter.
        viewModel.showCategoryList(index)
    }

    override fun onFirstVisible() {

    }
}
