/*
 * Shows the about screen: the app's version, whether a newer version is out (tapping the row shows
 * the update dialog, or says the app is up to date), the customer-service contact from the Nacos
 * config, and the privacy and user agreements. The back image closes the screen.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityAboutAppBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.getAppVersionNameAbout
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.utils.AppHelperUtil
import com.therouter.TheRouter

class AboutAppActivity : BaseActivity<ActivityAboutAppBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF").init()
        binding.textTitle.text = "关于我们"
        binding.imageBack.setOnDebouncingClickListener { finish() }
        binding.textVersionName.text = "V${getAppVersionNameAbout()}"
        binding.textUpgradeTip.text = ""
        val kefu = NacosManager.getNacosConfig().getKefuInfo()
        binding.kefuNo.text = kefu
        binding.llKefu.visibility = if (kefu == null) View.GONE else View.VISIBLE
        // No ICP number, copyright line or culture licence reaches the client.
        binding.icpNo.text = ""
        binding.copyright.text = ""
        binding.llcuLtureProtocal.visibility = View.GONE
        AppHelperUtil.checkNewVersion { update, _ ->
            binding.textUpgradeTip.text = if (update) "发现新版本" else "已是最新版本"
        }
        binding.llAppUpgrade.setOnDebouncingClickListener {
            AppHelperUtil.checkNewVersion { update, info ->
                if (update) AppHelperUtil.showUpdateDlg(info) else PromptUtils.showToast("已是最新版本")
            }
        }
        binding.llPrivacyProtocal.setOnDebouncingClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.PRIVACY_AGREE_URL)).navigation(this)
        }
        binding.llUserProtocal.setOnDebouncingClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_AGREE_URL)).navigation(this)
        }
    }
}
