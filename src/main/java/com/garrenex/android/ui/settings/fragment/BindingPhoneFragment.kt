/*
 * Lets the logged-in user bind a phone number to the account: the user requests an SMS code for
 * the typed number, then sends number and code to the server. On success the user info is reloaded,
 * so the new number shows on the account screens, and the host activity finishes.
 */
package com.garrenex.android.ui.settings.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garrenex.android.databinding.FragmentPhoneBindingBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Two separate requests drive the screen. sendCode asks for a code with the purpose "mobile_bind"
 * and, once the server accepts, starts a countdown on the code button. bind sends the number and
 * the code, then leaves on success. Both check the typed number only for a length of 11 before any
 * request. Both report a failure with the server's message or a fallback toast. The countdown runs
 * in the view's lifecycleScope, which is cancelled when the view is destroyed, so it stops
 * touching the binding once the view is gone.
 */
class BindingPhoneFragment : BaseFragment<FragmentPhoneBindingBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.title.text = "绑定手机号"
        binding.subTitle.text = "绑定后可使用手机号登录"
        binding.editPhone.hint = "请输入手机号"
        binding.editCode.hint = "请输入验证码"
        binding.textCodeAction.text = "获取验证码"
        binding.textBinding.text = "绑定"
        binding.goOtherLoginMode.text = "暂不绑定"
        binding.goOtherLoginMode.setOnDebouncingClickListener { activity?.finish() }
        binding.textCodeAction.setOnDebouncingClickListener { sendCode() }
        binding.textBinding.setOnDebouncingClickListener { bind() }
    }

    override fun onFirstVisible() {
    }

    private fun sendCode() {
        val phone = binding.editPhone.text.toString().trim()
        // Only the length is checked here; any other check is left to the server's answer.
        if (phone.length != 11) {
            PromptUtils.showToast("请输入正确的手机号")
            return
        }
        RetrofitService.getMainApiService().getSmsCode(phone, "mobile_bind")
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    PromptUtils.showToast("发送成功")
                    // The button stays disabled for the whole countdown, so a tap cannot request
                    // another code. It counts from 60 down to 1, one second per step, and is
                    // enabled again about 60 s after the success.
                    viewLifecycleOwner.lifecycleScope.launch {
                        binding.textCodeAction.isEnabled = false
                        for (i in 60 downTo 1) {
                            binding.textCodeAction.text = "${i}秒后重新发送"
                            delay(1000)
                        }
                        binding.textCodeAction.text = "重新发送验证码"
                        binding.textCodeAction.isEnabled = true
                    }
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.showToast(result?.message ?: "发送失败")
                }
            })
    }

    private fun bind() {
        val phone = binding.editPhone.text.toString().trim()
        val code = binding.editCode.text.toString().trim()
        // The code only has to be non-empty; a wrong code comes back as the server's failure
        // message below.
        if (phone.length != 11 || code.isEmpty()) {
            PromptUtils.showToast("请输入手机号和验证码")
            return
        }
        RetrofitService.getMainApiService().bindMobile(phone, code)
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult) {
                    PromptUtils.showToast("绑定成功")
                    // Reloading lets AccountAndSecrityActivity, which observes this user info,
                    // show the newly bound number.
                    TFLoginInfoManager.getInstance().getUserInfo()
                    activity?.finish()
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.showToast(result?.message ?: "绑定失败")
                }
            })
    }
}
