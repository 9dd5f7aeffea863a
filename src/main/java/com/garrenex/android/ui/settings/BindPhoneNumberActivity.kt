/*
 * Shows the phone-binding screen by placing a BindingPhoneFragment into the flContainer of the
 * login layout, under a title bar whose back action finishes the activity.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityLoginBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.ui.settings.fragment.BindingPhoneFragment
import com.garrenex.android.view.widget.wrapStatusTitleView

/**
 * 绑定手机号的页面
 */
class BindPhoneNumberActivity : BaseActivity<ActivityLoginBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF").init()

        // The fragment is added with replace on every initView call, and commitAllowingStateLoss
        // lets the commit go ahead even after state has been saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.flContainer, BindingPhoneFragment())
            .commitAllowingStateLoss()
    }


    override fun wrapRootView(view: View): View {
        return wrapStatusTitleView(view, "绑定手机号") {
            finish()
        }
    }

}
