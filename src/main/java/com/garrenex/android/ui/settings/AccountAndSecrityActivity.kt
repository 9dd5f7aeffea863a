/*
 * Shows the account-and-security screen: the bound phone number (tapping it opens phone binding),
 * whether WeChat is bound, the real-name state (tapping it opens real-name verification while the
 * account is unverified) and the account cancellation page. The values follow TFLoginInfoManager's
 * current user info, which is reloaded on every resume so a binding made on a sub-page shows.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityAccountAndSecrityBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.view.widget.wrapStatusTitleView
import com.therouter.TheRouter

class AccountAndSecrityActivity : BaseActivity<ActivityAccountAndSecrityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF").init()
        binding.mobileTitle.text = "手机号"
        // No auto-renewal state reaches the client, so the cancel-renewal row stays hidden.
        binding.unSignVipLayout.visibility = View.GONE
        binding.bindingMobile.setOnDebouncingClickListener {
            TheRouter.build("https://app.example/router/native/bindingmobilenum").navigation(this)
        }
        binding.unRegisterAccount.setOnDebouncingClickListener {
            TheRouter.build(RoutePath.H5.LOGOUT_PAGE).navigation(this)
        }
        TFLoginInfoManager.getInstance().currentInfoLiveData.observe(this) { current ->
            binding.phoneNum.text = current?.mobile?.takeIf { it.isNotEmpty() } ?: "未绑定"
            binding.textWxBind.text = if (current?.wxUserData != null) "已绑定" else "未绑定"
            val certified = current?.certifyData != null
            binding.authStatus.text = if (certified) "已认证" else "未认证"
            binding.realNameAuth.setOnDebouncingClickListener {
                if (!certified) {
                    TheRouter.build("https://app.example/router/native/realnameauthactivity").navigation(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TFLoginInfoManager.getInstance().getUserInfo()
    }

    override fun wrapRootView(view: View): View {
        return wrapStatusTitleView(view, "账号与安全") { finish() }
    }
}
