/*
 * Shows whether youth mode is on and routes to the setup screen to switch it on or off. initView
 * reads the current state once into isopen. That value drives the labels, the back-arrow
 * visibility, the action code sent to the setup screen, and whether back navigation is allowed.
 * Leaving through the main button always finishes this screen, while back finishes it only when
 * youth mode is off.
 */
package com.garrenex.android.ui.settings

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityPpYoungthModeBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.helper.isOpenYounth
import com.therouter.TheRouter

/**
 * 青少年模式
 */
class PPYoungthModeGuideActivity : BaseActivity<ActivityPpYoungthModeBinding>() {

    /**
     * Set once in initView and not re-read, so a change made elsewhere shows only when the screen
     * is created again.
     */
    var isopen: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        isopen = isOpenYounth()
        setYoungthMode(isopen)
        binding.tvOpenYouth.setOnClickListener {
            // Sends the close action when the mode is on and the open action when it is off, then
            // finishes so this screen does not stay on the back stack.
            TheRouter.build("https://jiuyuanwangluo.com/router/native/hcyoungthsetupactivity")
                .withInt("action", if (isopen) PPYoungthSetupActivity.CODE_ACTION_CLOSE_YOUNGTH else PPYoungthSetupActivity.CODE_ACTION_OPEN_YOUNGTH)
                .navigation(this)
            finish()
        }
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        // The back arrow is hidden while youth mode is on, in line with onBackPressed, which
        // ignores back in that state.
        if (!isopen) {
            binding.imgBack.visibility = View.VISIBLE
        } else {
            binding.imgBack.visibility = View.GONE
        }
        // Both resource strings are format templates filled with the app name.
        binding.tvYoungthCommonUse.text = String.format(getString(R.string.youngth_common_use), getString(R.string.app_name))
        binding.tvYoungthUse.text = String.format(getString(R.string.youngth_use), getString(R.string.app_name))
    }

    fun setYoungthMode(isopen: Boolean) {
        if (isopen) {
            binding.tvYouthState.text = "青少年模式已开启"
            binding.tvOpenYouth.text = "关闭青少年模式"
            binding.imYouthCheck.setImageResource(R.drawable.bg_pp_youngth_check)
        } else {
            binding.tvYouthState.text = "青少年模式未开启"
            binding.tvOpenYouth.text = "开启青少年模式"
            binding.imYouthCheck.setImageResource(R.drawable.bg_pp_youngth_gray)
        }
    }

    // 青少年模式开启时不允许返回
    override fun onBackPressed() {
        // The default back handling is never called, so with youth mode on, back does nothing;
        // with it off, back opens the main route and then finishes.
        if (!isopen) {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/main").navigation(this)
            finish()
        }
    }
}
