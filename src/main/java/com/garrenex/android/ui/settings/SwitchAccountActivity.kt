/*
 * Lists cached logged-in accounts and lets the user switch to one, delete one, or open the login
 * screen to add another. The action button's selected state doubles as edit mode: toggling it
 * updates the adapter through setEditFlag and a full redraw. While it is selected, row taps do not
 * switch accounts. The rows always come from getLoginResultList, which is re-read after each
 * delete.
 */
package com.garrenex.android.ui.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.SwitchAccountSettingBinding
import com.garrenex.android.framework.bean.TFLoginResultData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.ui.settings.adapter.SwitchAccountAdapter
import com.therouter.TheRouter

/**
 * 切换账号页面
 */
class SwitchAccountActivity : BaseActivity<SwitchAccountSettingBinding>() {

    /**
     * Created in initViews; nullable so the listeners can use safe calls.
     */
    private var adapter: SwitchAccountAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()

        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F5F5F5")))

        initViews()
    }

    private fun initViews() {
        binding.imageBack.setOnClickListener { finish() }

        binding.action.setOnDebouncingClickListener {
            // The selected flag is the edit-mode flag that the row-tap handler checks.
            it.isSelected = !it.isSelected
            adapter?.editFlag = it.isSelected
            adapter?.notifyDataSetChanged()
        }

        adapter = SwitchAccountAdapter()

        binding.accountList.layoutManager = LinearLayoutManager(this)
        binding.accountList.adapter = adapter
        adapter?.setList(getLoginResultList())
        // A tap switches accounts only outside edit mode and only for another account whose id is
        // above 0; tapping the current account, or an id that is null or 0 or less, does nothing.
        // finish runs right away, and tpSwitchAccount is cleared later when getUserInfo calls
        // back.
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (!binding.action.isSelected) {
                val logininfo = adapter.data[position] as TFLoginResultData
                if (logininfo?.id == TFLoginInfoManager.loginId() || logininfo?.id ?: 0L <= 0) {
                } else {
                    TFLoginInfoManager.instance.switchAccountWithCache(logininfo?.id!!)
                    TFLoginInfoManager.instance.getUserInfo {
                        TFLoginInfoManager.instance.tpSwitchAccount = null
                    }
                    finish()
                }
            }
        }

        // Registers the delete icon so taps on it reach the child click listener below.
        adapter?.addChildClickViewIds(R.id.delImg)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.delImg) {
                val loginResult = adapter.data[position] as TFLoginResultData
                // An account is removed only when its id is above 0 and differs from the current
                // login id; every other case shows the toast. The list is then rebuilt from the
                // cache.
                if (loginResult.id ?: 0L > 0 && loginResult.id != TFLoginInfoManager.loginId()) {
                    TFLoginInfoManager.instance.delAcountFromCache(loginResult.id!!)
                    this@SwitchAccountActivity.adapter?.setList(getLoginResultList())
                } else {
                    PromptUtils.showToast("无法删除当前正在登录的账号")
                }
            }
        }


        binding.addAccountLayout.setOnDebouncingClickListener {
            // Opens the login screen with CLEAR_STACK set to false.
            TheRouter.build("https://app.example/router/native/login")
                .withBoolean("CLEAR_STACK", false)
                .navigation(this)
        }
    }

    /**
     * Copies cached items whose id is not 0 into a new list; for ids [5, 0, 7] it returns [5, 7].
     * If the cache or its items are null, it returns an empty list.
     */
    private fun getLoginResultList(): List<TFLoginResultData> {
        val list = ArrayList<TFLoginResultData>()
        TFLoginInfoManager.instance.loginCacheList?.items?.filter { it.id != 0L }
            .takeIf { it != null }?.run {
                list.addAll(this)
            }
        return list
    }
}
