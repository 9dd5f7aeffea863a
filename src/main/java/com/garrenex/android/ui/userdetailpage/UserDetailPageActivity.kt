/*
 * Opens a user's profile page from a USER_ID long extra by placing UserDetailInfoFragment in the
 * container. If the id is missing or 0, it shows a toast and closes.
 */
package com.garrenex.android.ui.userdetailpage

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityUserDataPageBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.PromptUtils

class UserDetailPageActivity : BaseActivity<ActivityUserDataPageBinding>() {
    companion object {
        const val USER_ID = "USER_ID"
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .init()
        // A missing extra returns the default 0, so it is treated the same as an explicit 0.
        val userId = intent.getLongExtra(USER_ID, 0);
        if (userId != 0L) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, UserDetailInfoFragment.newInstance(userId))
                .commitAllowingStateLoss()
        } else {
            PromptUtils.showToast("用户id为空")
            finish();
        }
        LoginInfoManager.loginId();
    }
}
