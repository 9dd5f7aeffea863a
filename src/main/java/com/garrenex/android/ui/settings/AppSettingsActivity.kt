/*
 * Builds the settings screen, where each row either opens a routed page, starts a customer-service
 * conversation or logs out. Row visibility and status labels come from the current value of
 * LoginInfoManager's user-info LiveData. That value is read again on every onResume, so changes
 * made on a sub-page show up when the user returns. For female users with a charm level of 6 or
 * more, a coroutine in lifecycleScope requests the matchmaking config and may fill in the
 * matchmaking status label.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivitySettingsAppBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.view.widget.wrapStatusTitleView
import com.therouter.TheRouter
import kotlinx.coroutines.launch

class AppSettingsActivity : BaseActivity<ActivitySettingsAppBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF").init()

        // Logs out straight away, with no confirmation step; the 0 argument is passed to
        // LoginInfoManager as it stands.
        binding.llUserLogout.setOnClickListener {
            LoginInfoManager.instance.logout(0)
        }

        binding.llAccountAndSectriy.setOnClickListener {
            TheRouter.build("https://app.example/router/native/accountandsecrity").navigation(this)
        }

        binding.llMessageSetting.setOnClickListener {
            TheRouter.build("https://app.example/router/native/messagesetting").navigation(this)
        }

        binding.llPriceSetting.setOnClickListener {
            TheRouter.build("https://app.example/router/native/priceSetting").navigation(this)
        }

        binding.llBlackList.setOnClickListener {
            TheRouter.build(RoutePath.H5.BLACK_LIST_PAGE).navigation(this)
        }

        binding.llToCs.setOnClickListener {
            CsManager.instance.toCsConversation(this)
        }

        binding.llPrivacySetting.setOnClickListener {
            TheRouter.build("https://app.example/router/native/privacysetting").navigation(this)
        }

        binding.llAboutApp.setOnClickListener {
            TheRouter.build("https://app.example/router/native/aboutapp").navigation(this)
        }

        binding.layYoungth.setOnClickListener {
            TheRouter.build("https://app.example/router/native/hcyoungthmodeguideactivity").navigation(this)
        }

        // The three agreement rows build their route from an agreement URL constant and navigate
        // with the clicked view's context.
        binding.llUserInfoUseAgree.setOnClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_INFO_USE_URL)).navigation(it.context)
        }

        binding.llUserInfoShareAgree.setOnClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_INFO_SHARE_URL)).navigation(it.context)
        }

        binding.llUserInfoProtectAgree.setOnClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_INFO_PROTECT_URL)).navigation(it.context)
        }

        // The last three rows use the debouncing listener, while the rows above use the plain one.
        binding.llEffectSetting.setOnDebouncingClickListener {
            TheRouter.build("https://app.example/router/native/effectsetting").navigation(this)
        }

        binding.llMatchmakingSetting.setOnDebouncingClickListener {
            // 红娘资格，跳转
            TheRouter.build("https://app.example/router/native/matchmakingsettingactivity").navigation(this)
        }

        binding.llRingSetting.setOnDebouncingClickListener {
            TheRouter.build("https://app.example/router/native/ringsettingactivity").navigation(this)
        }

    }

    /**
     * Runs on every resume, so it must set both VISIBLE and GONE explicitly rather than rely on
     * the layout defaults.
     */
    private fun updateRingState() {
        if (LoginInfoManager.instance.isFemale()) {
            // 红娘设置和铃声设置
            binding.llMatchmakingSetting.visibility = View.VISIBLE
            binding.llRingSetting.visibility = View.VISIBLE
            // 下划线
            binding.llRingSettingLine.visibility = View.VISIBLE
            binding.llMatchmakingSettingLine.visibility = View.VISIBLE

            val userData = LoginInfoManager.instance.getCurrentInfoLiveData().value
            val crbtStatus = userData?.crbtStatus
            // Only statuses 0 and 1 have a label, so a null or any other value, for example 2,
            // hides the label.
            if (crbtStatus != null && crbtStatus in 0..1) {
                binding.textRingState.text = when (crbtStatus) {
                    0 -> "未上传"
                    1 -> "审核中"
                    else -> ""
                }
                binding.textRingState.visibility = View.VISIBLE
            } else {
                binding.textRingState.visibility = View.GONE
            }


            // Cleared before the optional request so that text set on an earlier resume does not
            // remain when the request fails or is skipped.
            binding.textMatchmakingState.text = ""
            // 女性用户必须通过魅力等级判断
            // 且红娘设置需要请求状态
            val charmLevel = userData?.charmLevel ?: 0
            if (charmLevel >= 6) {
                getMatchmakerData()
            }
        } else {
            // 红娘设置和铃声设置
            binding.llMatchmakingSetting.visibility = View.GONE
            binding.llRingSetting.visibility = View.GONE
            // 下划线
            binding.llRingSettingLine.visibility = View.GONE
            binding.llMatchmakingSettingLine.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Both refreshes run here and not in initView, so that state changed on a sub-page, such
        // as a finished real-person auth, is shown on return.
        updateRingState()
        updateRealPersonalAuth()
    }

    private fun updateRealPersonalAuth() {
        val userData = LoginInfoManager.instance.getCurrentInfoLiveData().value
        // A null user is treated the same as an unauthenticated one.
        if (userData?.realPersonAuth == true) {
            binding.authStatus.text = "已认证"
            binding.authStatus.setTextColor(resources.getColor(R.color.color_999999))
            // Clearing the listener makes the row do nothing once the user is authenticated.
            binding.realPersonAuth.setOnClickListener(null)
        } else {
            binding.authStatus.text = "未认证"
            binding.authStatus.setTextColor(resources.getColor(R.color.color_FF504D))
            binding.realPersonAuth.setOnClickListener {
                TheRouter.build("https://app.example/router/native/realpersonauthactivity").navigation(this@AppSettingsActivity)
            }
        }
    }

    override fun wrapRootView(view: View): View {
        return wrapStatusTitleView(view, "设置") {
            // The title bar's back action goes through onBackPressed, so both back paths end in
            // the same place.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun getMatchmakerData() {
        lifecycleScope.launch {
            // The call's result is used as a pair: first is the success flag and second holds the
            // response, whose data may be null.
            RetrofitService.mainApiService.matchmakingSettingConfig().execute().run {
                val isSuccess = first
                val data = second?.data

                if (isSuccess && data != null) {
                    // The label changes only when the request succeeds, data is present and
                    // allUpload is false; in every other case it stays empty from updateRingState.
                    if (!data.allUpload) {
                        binding.textMatchmakingState.text = "可上传"
                    }
                }
            }
        }
    }
}
