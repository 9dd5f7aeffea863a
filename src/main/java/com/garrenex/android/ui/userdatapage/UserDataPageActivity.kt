/*
 * Shows one user's data page: reads a user id from the launching intent and puts a
 * UserDataPageInfoFragment for that id into flContainer. If the id is missing, it shows a toast
 * and closes the screen instead.
 */
package com.garrenex.android.ui.userdatapage

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityUserDataPageBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.userdatapage.fragment.UserDataPageInfoFragment

class UserDataPageActivity : BaseActivity<ActivityUserDataPageBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).navigationBarColor(R.color.white).init()

        // getLongExtra returns 0 when the extra is absent, so 0 stands for "no user". Callers must
        // put a non-zero Long under USER_ID.
        val targetUserId = intent.getLongExtra(USER_ID, 0)
        if (targetUserId != 0L) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flContainer, UserDataPageInfoFragment.newInstance(targetUserId))
                .commitAllowingStateLoss()
        } else {
            PromptUtils.showToast("用户id为空")
            finish()
        }
        
        LoginInfoManager.loginId()
    }
    
    companion object {
        const val USER_ID = "USER_ID"
    }
}
