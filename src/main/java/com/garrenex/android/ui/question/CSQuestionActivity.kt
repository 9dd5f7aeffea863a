/*
 * The customer-service host activity. It starts on the home fragment and then stacks further pages
 * whenever the view model's showPageState emits a tag and bundle pair. Each recognised tag may set
 * the title bar text and adds its fragment to the back stack under the title it shows. The back
 * handler puts back the title of the page then on top, the default title once the stack is empty.
 */
package com.garrenex.android.ui.question

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityCsQuestionBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.ui.question.fragment.CSQuestionAccountAppealFragment
import com.garrenex.android.ui.question.fragment.CSQuestionCategoryFragment
import com.garrenex.android.ui.question.fragment.CSQuestionDetailFragment
import com.garrenex.android.ui.question.fragment.CSQuestionHomeFragment
import com.garrenex.android.ui.question.fragment.CSQuestionScamFeedbackFragment
import com.garrenex.android.ui.question.fragment.CSQuestionSearchFragment
import com.garrenex.android.view.widget.setTitleWrap
import com.garrenex.android.view.widget.wrapStatusTitleView

class CSQuestionActivity : BaseActivity<ActivityCsQuestionBinding>() {

  private val viewModel: CSQuestionViewModel by viewModels()

  override fun initView(savedInstanceState: Bundle?) {
    ImmersionBar.with(this)
      .statusBarDarkFont(true)
      .statusBarView(R.id.viewStatus)
      .navigationBarColor("#FFFFFF")
      .init()

    // The observer is bound to this activity's lifecycle. The first value of the pair is the page
    // tag and the second is the optional argument bundle.
    viewModel.showPageState.observe(this) {
      showPage(it.first,it.second)
    }

    // The home fragment goes in with replace and without a back-stack entry, so it is the base
    // that popping returns to.
    supportFragmentManager.beginTransaction()
      .replace(R.id.fragmentContainer,CSQuestionHomeFragment())
      .commit()
  }

  override fun wrapRootView(view: View): View {
    return view.wrapStatusTitleView("我的客服"){
      onBackPressed()
    }
  }


  /**
   * Fragments are added, not replaced, so earlier pages stay underneath; each back-stack entry is
   * named by the title shown with its page. PAGE_SEARCH keeps the current title, and an unknown
   * tag adds nothing. The category title comes from the bundle's "category_name" and is blank when
   * that is missing.
   */
  private fun showPage(tag: String, bundle: Bundle?){
    var fragment: BaseFragment<*>? = null
    when(tag) {
      PAGE_SEARCH -> {
        fragment = CSQuestionSearchFragment()
      }
      PAGE_SCAM_FEEDBACK -> {
        setTitleWrap("遇到诈骗如何处理")
        fragment = CSQuestionScamFeedbackFragment()
      }
      PAGE_QUESTION_CATEGORY -> {
        setTitleWrap(bundle?.getString("category_name")?:"")
        fragment = CSQuestionCategoryFragment.newInstance(bundle)
      }
      PAGE_ACCOUNT_APPEAL -> {
        setTitleWrap("账号申诉")
        fragment = CSQuestionAccountAppealFragment()
      }
      PAGE_QUESTION_DETAIL -> {
        setTitleWrap("问题详情")
        fragment = CSQuestionDetailFragment.newInstance(bundle)
      }
    }
    if (fragment != null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.fragmentContainer,fragment)
        .addToBackStack(findViewById<TextView>(R.id.textTitle).text.toString())
        .commit()
    }
  }

  /**
   * super pops one back-stack entry, or finishes the activity when there is none. For example,
   * going home → account appeal → back leaves the count at 0, so the title goes back to the same
   * text that wrapRootView set; going category → question detail → back shows the category's
   * title again.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    if (!isFinishing
      && supportFragmentManager.backStackEntryCount <= 0) {
      setTitleWrap("我的客服")
    } else if (!isFinishing) {
      setTitleWrap(supportFragmentManager.run { getBackStackEntryAt(backStackEntryCount - 1).name })
    }
  }



  /**
   * Page tags matched in showPage. The view model emits them in showPageState.
   */
  companion object {
    const val PAGE_SEARCH = "SEARCH"
    const val PAGE_SCAM_FEEDBACK = "SCAM_FEEDBACK"
    const val PAGE_QUESTION_DETAIL = "QUESTION_DETAIL"
    const val PAGE_QUESTION_CATEGORY = "QUESTION_CATEGORY"
    const val PAGE_ACCOUNT_APPEAL = "ACCOUNT_APPEAL"
  }
}
