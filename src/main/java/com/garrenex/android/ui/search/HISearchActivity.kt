/*
 * Provides a search screen that hosts HISearchFragment and publishes the typed text through a view
 * model. initView pads for the status bar and applies dark status-bar text with a white navigation
 * bar. It then calls initViews, which wires the cancel label, text watcher, search icon and
 * keyboard search action. initViews also places the fragment in the container and opens the
 * keyboard on the search field. A search only ever pushes non-empty text into searchConfirm; empty
 * input shows a prompt instead.
 */
package com.garrenex.android.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.HiSearchActivityBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setStatusBarHeight
import com.garrenex.android.ui.search.fragment.HISearchFragment
import com.garrenex.android.ui.search.vm.HISearchViewModel

class HISearchActivity : BaseActivity<HiSearchActivityBinding>() {

    /**
     * This view model is scoped to the activity, and its searchConfirm value is the only output a
     * search produces here.
     */
    private val viewModel: HISearchViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewCollapseStatus.apply {
            setStatusBarHeight()
        }.also {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor("#FFFFFF")
                .init()
        }
        initViews()
    }

    fun initViews() {
        // The cancel label does two jobs. With empty input it closes the screen. With text present
        // it clears the field and resets the label to the back wording.
        binding.mTVCancel.setOnClickListener {
            if (TextUtils.isEmpty(binding.mEdtSearch.text.toString())) {
                finish()
            } else {
                binding.mEdtSearch.setText("")
                binding.mTVCancel.text = "返回"
            }
        }
        binding.mEdtSearch.addTextChangedListener(object : TextWatcher {
            // Keeps the label in step with the content: empty text shows the back wording and any
            // text shows the clear wording. A null Editable takes the clear branch.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isEmpty()) {
                    binding.mTVCancel.text = "返回"
                } else {
                    binding.mTVCancel.text = "清空"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        binding.mIVSearch.setOnClickListener {
            onSearch()
        }

        binding.mEdtSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Only the keyboard's search action is consumed here. Every other action returns
                // false so default handling still runs.
                EditorInfo.IME_ACTION_SEARCH -> {
                    onSearch()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }
        repelace()
        // The field gets focus first so it is the target when the soft keyboard opens.
        binding.mEdtSearch.requestFocus()
        InputMethodUtils.showSoftInput(binding.mEdtSearch)

    }

    private fun onSearch(): Boolean {
        val keyWords = binding.mEdtSearch.text.toString()
        // Empty input shows a toast asking for a user ID and leaves searchConfirm unchanged.
        if (TextUtils.isEmpty(keyWords)) {
            PromptUtils.showToast("请输入用户ID")
        } else {
            viewModel.searchConfirm.value = keyWords
            return true
        }
        return true
    }

    private fun repelace() {
        val fragmentManager = supportFragmentManager.beginTransaction()
        fragmentManager.replace(
            R.id.mFMLayout,
            HISearchFragment.newInstance()
        )
        // commitAllowingStateLoss lets the replace go through even after state has been saved; in
        // that case the change may not survive a restore.
        fragmentManager.commitAllowingStateLoss()
    }
}
