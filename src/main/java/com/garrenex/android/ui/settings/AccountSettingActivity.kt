/*
 * Builds the account settings screen. It styles the system bars and window background, then wires
 * each row's click to an action: logging out, opening the blacklist page, toggling push
 * notifications on the server, clearing the cache, switching accounts, or deleting the account
 * after a confirmation dialog. Network calls are enqueued on lifecycleScope. A LiveData observer
 * on TFLoginInfoManager's current info keeps the notification switch and the mobile number in step
 * with the login state.
 */
package com.garrenex.android.ui.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.App
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityAccountSettingBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.utils.CacheCleanManager
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.garrenex.android.view.widget.wrapStatusTitleView
import com.therouter.TheRouter

class AccountSettingActivity : BaseActivity<ActivityAccountSettingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The status bar area is taken by the viewStatus view with dark icons, and the navigation
        // bar is set to white.
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F5F5F5")))
        initViews()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initViews() {
        binding.loginOut.setOnDebouncingClickListener {
            TFLoginInfoManager.getInstance().logout(0)
        }

        binding.blackList.setOnDebouncingClickListener {
            TheRouter.build(RoutePath.H5.BLACK_LIST_PAGE)
                .navigation(this)
        }

        binding.messagePushSwitchCheck.setOnDebouncingClickListener {
            // The checked state is read when the click fires and sent under the "NOTIFY" key; on
            // failure the switch is set back and the server's message, or a fixed text, is shown.
            val isChecked = binding.messagePushSwitchCheck.isChecked
            RetrofitService.getMainApiService().userSwitch("NOTIFY", isChecked)
                .enqueue(lifecycleScope, object : RequestCallback<BaseResult> {
                    override fun onRequestSuccess(result: BaseResult?) {
                    }

                    override fun onRequestFailure(result: BaseResult?) {
                        binding.messagePushSwitchCheck.isChecked = !isChecked
                        PromptUtils.showToast(result?.message ?: "设置失败")
                    }
                })
        }

        binding.llCacheOption.setOnDebouncingClickListener {
            // Uses the application instance as context, then shows the success toast right after
            // the call returns.
            CacheCleanManager.clearAllCache(App.getInstance())
            PromptUtils.showToast("清除成功")
        }

        binding.llSwitchAccount.setOnDebouncingClickListener {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/switchaccountactivity")
                .navigation(this)
        }

        // Deletion is requested only from the positive button; the negative button just closes the
        // dialog.
        binding.llAccountUnRegister.setOnDebouncingClickListener {
            //申请注销账号
            SimpleMessageDialog.Builder(this)
                .setTitle("注销账号")
                .setMessage("是否要注销账号，注销后无法找回")
                .setPositiveButton("确定") { _, _ ->
                    //注销
                    RetrofitService.getMainApiService().userDeleteAccount()
                        .enqueue(lifecycleScope, object : RequestCallback<BaseResult> {
                            override fun onRequestSuccess(result: BaseResult?) {
                                PromptUtils.showToast("注销成功,15天内登录将取消注销")
                                // After the grace-period notice, the user is logged out the same
                                // way as from the logout row.
                                TFLoginInfoManager.getInstance().logout(0)
                            }

                            override fun onRequestFailure(result: BaseResult?) {
                                // Uses the server's message when present, or a fixed failure text
                                // when the result or its message is null.
                                PromptUtils.showToast(result?.message ?: "注销失败")
                            }
                        })
                }
                .setNegativeButton("取消") { _, _ -> }
                .build().show()
        }

        // The two negations cancel, so the switch shows notify as is, and shows checked when the
        // info, switch_data or notify is null; for example, notify false gives (false).not() =
        // true, then !true = false.
        TFLoginInfoManager.getInstance().currentInfoLiveData.observe(this) { current ->
            binding.messagePushSwitchCheck.isChecked =
                !(TFLoginInfoManager.getInstance().currentInfoLiveData.value?.switch_data?.notify
                    ?: true).not()
            binding.mobileNumber.text =
                TFLoginInfoManager.getInstance().currentInfoLiveData.value?.mobile
        }
    }

    private fun setMessageNotification() {
    }

    override fun wrapRootView(view: View): View {
        // The header's back action closes this screen.
        return view.wrapStatusTitleView("账号设置") {
            finish()
        }
    }
}
