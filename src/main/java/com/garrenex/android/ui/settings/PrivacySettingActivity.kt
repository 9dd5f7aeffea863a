/*
 * Shows two per-account privacy switches, automatic chat-up and recommendation, under a status-bar
 * title view. Each switch reads a boolean from the default MMKV store on open, shows it as the
 * image's selected state, and writes the flipped value back on every tap.
 */
package com.garrenex.android.ui.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityPrivacySettingBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.view.widget.wrapStatusTitleView

class PrivacySettingActivity : BaseActivity<ActivityPrivacySettingBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F5F5F5")))
        setAutoChatUp()
        setRecommend()
    }

    /**
     * Wraps the layout in a title bar whose back action closes the screen.
     */
    override fun wrapRootView(view: View): View {
        return wrapStatusTitleView(view, "隐私设置") { finish() }
    }

    private fun setAutoChatUp() {
        // The key ends with the current login id, so each account keeps its own setting; it
        // defaults to true when none is stored.
        val enabled = Preferences.getDefaultMMKV().getBoolean("auto_chat_up_${LoginInfoManager.loginId()}", true)
        binding.imageAutoChatState.isSelected = enabled
        binding.imageAutoChatState.setOnClickListener {
            // The new value is taken from the view's selected state, not read again from storage.
            val sw = !binding.imageAutoChatState.isSelected
            binding.imageAutoChatState.isSelected = sw
            Preferences.getDefaultMMKV().edit()
                .putBoolean("auto_chat_up_${LoginInfoManager.loginId()}", sw)
                .apply()
        }
    }

    private fun setRecommend() {
        val enabled = Preferences.getDefaultMMKV().getBoolean("aa_recommend_${LoginInfoManager.loginId()}", true)
        binding.imageRecommendState.isSelected = enabled
        binding.imageRecommendState.setOnClickListener {
            val sw = !binding.imageRecommendState.isSelected
            binding.imageRecommendState.isSelected = sw
            Preferences.getDefaultMMKV().edit()
                .putBoolean("aa_recommend_${LoginInfoManager.loginId()}", sw)
                .apply()
        }
    }
}
