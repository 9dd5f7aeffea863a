/*
 * Lets the user attach a phone number to a QQ token or WeChat code carried in a BindPhoneParam
 * from the fragment arguments. The user requests an SMS code for the typed number. Phone, code and
 * credential then go to TFLoginInfoManager, and the host activity finishes when its completion
 * callback runs. One TextWatcher on both inputs keeps the bind button, the send-code text colour
 * and the clear icon in step with the typed text. The send-code view is disabled only during the
 * 60-second countdown that a successful send starts.
 */
package com.garrenex.android.ui.login.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.BindPhoneParam
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.databinding.BindPhoneFragmentBinding
import com.garrenex.android.ui.login.vm.LoginViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TFBindPhoneFragment : BaseFragment<BindPhoneFragmentBinding>() {


    private val viewModel: LoginViewModel by activityViewModels()

    /**
     * Stays null when the arguments carry no BindPhoneParam, and then the bind button does nothing
     * because neither type branch matches.
     */
    private var bindPhoneParam: BindPhoneParam? = null

    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // getSerializable can return any Serializable, so the is-check turns a value of another
        // class into null instead of failing a cast.
        val param = arguments?.getSerializable(BIND_PHONE_PARAM)
        bindPhoneParam = if (param is BindPhoneParam) {
            param
        } else {
            null
        }

        binding.otherLogin.setOnDebouncingClickListener {
            activity?.finish()
        }

        binding.textCodeAction.setOnDebouncingClickListener {
            sendCode()
        }

        binding.imageClose.setOnDebouncingClickListener {
            // Clearing the text fires the watcher, which hides this icon and disables the bind
            // button.
            binding.editPhone.setText("")
            binding.editPhone.setSelection(0)
        }

        binding.editPhone.addTextChangedListener(codeTextChangeListener)
        binding.editCode.addTextChangedListener(codeTextChangeListener)

        // Inputs are not checked again here, because the watcher enables this button only for an
        // 11-character phone and a 4-character code.
        binding.doBinding.setOnDebouncingClickListener {
            InputMethodUtils.hideSoftInput(activity)
            val phone = binding.editPhone.text.toString().trim()
            val code = binding.editCode.text.toString().trim()
            val type = bindPhoneParam?.type
            // Only QQ and WEIXIN are handled, so any other type, or a null token or code for the
            // matching type, makes the click only hide the keyboard.
            if (type == GRANT_TYPE_QQ) {
                bindPhoneParam?.qqToken?.let {
                    // type!! cannot be null here because it just compared equal to a constant, and
                    // the trailing lambda closes the activity when the bind call completes.
                    TFLoginInfoManager.getInstance().bindPhoneQQLogin(
                        phone,
                        code,
                        it,
                        bindPhoneParam?.type!!
                    ) {
                        activity?.finish()
                    }
                }
            } else if (type == GRANT_TYPE_WEIXIN) {
                bindPhoneParam?.weixinCode?.let {
                    TFLoginInfoManager.getInstance().bindPhoneWeiXinLogin(
                        phone,
                        code,
                        it,
                        bindPhoneParam?.type!!
                    ) {
                        activity?.finish()
                    }
                }
            }

        }

        binding.imageBack.setOnDebouncingClickListener {
            activity?.onBackPressed()
        }
    }


    override fun onDestroyView() {
        // Detaches the shared watcher so it is not called for these views after the view is
        // destroyed.
        binding.editPhone.removeTextChangedListener(codeTextChangeListener)
        binding.editCode.removeTextChangedListener(codeTextChangeListener)
        super.onDestroyView()
    }

    override fun onFirstVisible() {

    }

    private fun sendCode() {
        val phone = binding.editPhone.text.toString().trim()
        // Only emptiness is checked, so a number of any length can request a code.
        if (phone.isEmpty()) {
            PromptUtils.showToast("请输入手机号")
            return
        }

        // The "SEND_CODE" tag pairs this dialog with the dismiss calls in both callbacks, so
        // either outcome closes it.
        PromptUtils.showProgressDialog(requireContext(), "发送中...", "SEND_CODE")
        RetrofitService.getMainApiService().getSmsCode(phone, "mobile_bind")
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {

                override fun onRequestSuccess(result: BaseResult) {
                    PromptUtils.dismissProgressDialog("SEND_CODE")
                    // The countdown starts only on success, so after a failure the send view stays
                    // enabled for an immediate retry.
                    startCodeCountdown()
                    PromptUtils.showToast("发送成功")
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.dismissProgressDialog("SEND_CODE")
                    PromptUtils.showToast(result?.message ?: "发送失败")
                }
            })
    }

    private fun startCodeCountdown() {
        // Runs in the view's lifecycle scope, so it stops with the view. Sixty one-second delays,
        // about a minute, pass before the view is re-enabled and given its active colour.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.textCodeAction.isEnabled = false
            binding.textCodeAction.setTextColor(Color.parseColor("#CCCCCC"))
            for (i in 60 downTo 1) {
                binding.textCodeAction.text = "${i}秒后重新发送"
                delay(1000)
            }
            binding.textCodeAction.text = "重新发送验证码"
            binding.textCodeAction.isEnabled = true
            binding.textCodeAction.setTextColor(Color.parseColor("#8833e8"))
        }
    }


    /**
     * Shared by both EditTexts, and afterTextChanged rereads both fields, so the result does not
     * depend on which one changed.
     */
    private val codeTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val phone = binding.editPhone.text.toString().trim()
            val code = binding.editCode.text.toString().trim()

            // Example: an 11-character phone with a 3-character code leaves the button disabled at
            // half alpha, and a fourth code character enables it at full alpha.
            if (phone.length == 11 && code.length == 4) {
                binding.doBinding.isEnabled = true
                binding.doBinding.alpha = 1f
            } else {
                binding.doBinding.isEnabled = false
                binding.doBinding.alpha = 0.5f
            }

            if (phone.length == 11) {
                // During a countdown the send view is disabled and already grey, so the active
                // colour is applied only when it is enabled. A phone of any other length greys it
                // either way.
                if (binding.textCodeAction.isEnabled) {
                    binding.textCodeAction.setTextColor(Color.parseColor("#8833e8"))
                }
            } else {
                binding.textCodeAction.setTextColor(Color.parseColor("#CCCCCC"))
            }

            if (phone.isNotEmpty()) {
                binding.imageClose.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's layout space, so the input does not
                // shift.
                binding.imageClose.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        /**
         * Argument key read in initView for the BindPhoneParam.
         */
        const val BIND_PHONE_PARAM = "bind_phone_param"

        /**
         * Compared against BindPhoneParam.type to choose the WeChat bind call.
         */
        const val GRANT_TYPE_WEIXIN = "WEIXIN"

        const val GRANT_TYPE_QQ = "QQ"
    }
}
