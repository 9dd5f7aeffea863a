/*
 * Drives the quick-login screen by observing three LiveData streams on a view model shared with
 * the host activity: background images, the operator pre-fetch result and the final login result.
 * The pre-fetch result decides whether the main button runs operator quick login or switches the
 * activity to phone login. It also decides whether an operator agreement link joins the privacy
 * text. Every login path needs the agreement checkbox; when it is unchecked, a dialog asks for
 * consent and, if accepted, ticks the box and runs the same action.
 */
package com.garrenex.android.ui.login.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import com.garrenex.android.databinding.FragmentOneLoginBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.LoginRequestData
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.login.LoginActivity
import com.garrenex.android.ui.login.view.AgreePrivacyDialog
import com.garrenex.android.ui.login.vm.LoginViewModel
import com.garrenex.android.ui.splash.view.ClickSpanNotification
import com.therouter.TheRouter
import org.json.JSONObject

/**
 * 一键登录Fragment
 */
class OneLoginFragment : BaseFragment<FragmentOneLoginBinding>(){
    //当前的页面和Activity共用vm
    private val viewModel by activityViewModels<LoginViewModel>()

    override fun onFirstVisible() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        //背景
        viewModel.oneLoginBgs.observe(viewLifecycleOwner){
            //更新背景图片
            bindingNull?.layoutStagger?.setBgList(it)
        }
        //手机号码的信息
        viewModel.oneLoginPreGetData.observe(viewLifecycleOwner){
            // Runs on every emission, so the phone number, button label and privacy text are
            // rebuilt whenever the pre-fetch result changes.
            showPreGetData(it)
        }
        //登录的信息
        viewModel.oneLoginGetData.observe(viewLifecycleOwner){
            // Each result ends the loading state that the login button click started.
            handleOneLoginGetData(it)
        }
        with(binding){
            // An empty listener makes the root clickable, so taps on blank areas are consumed here
            // instead of reaching views beneath the fragment.
            llRoot.setOnClickListener {  }
            //点击切换到手机号登录界面
            imagePhoneLogin.setOnClickListener {
                ((activity as? LoginActivity)?.toPhoneLogin()) ?: return@setOnClickListener
            }
            //一键登录或者手机号登录
            textOneLogin.setOnClickListener {
                //判断预取号状态，成功的话就是一键登录，否则是手机号登录
                if (viewModel.oneLoginPreGetData.value?.first != true) {
                    ((activity as? LoginActivity)?.toPhoneLogin()) ?: return@setOnClickListener
                    // Stops here after switching, so a failed pre-fetch never reaches the
                    // quick-login request below.
                    return@setOnClickListener
                }
                //先判断是否满足登录条件，然后才能请求
                if (binding.cbAgree.isChecked) {
                    // ✅ 直接登录
                    binding.textOneLogin.isEnabled = false
                    // The button stays disabled until handleOneLoginGetData runs, which blocks
                    // repeated requests; the shared tag lets that method and onDestroyView dismiss
                    // this same dialog.
                    PromptUtils.showProgressDialog(requireContext(), "登录中...", "OneLoginGet")
                    viewModel.oneLoginRequest(true)
                } else {
                    // ❌ 需要弹框
                    AgreePrivacyDialog(requireContext()) {
                        // it is the dialog's accept result; declining leaves the box unchecked and
                        // sends no request.
                        if (it) {
                            // Ticking the box means later taps skip the dialog.
                            binding.cbAgree.isChecked  =true
                            binding.textOneLogin.isEnabled = false
                            PromptUtils.showProgressDialog(requireContext(), "登录中...", "OneLoginGet")
                            viewModel.oneLoginRequest(true)
                        }
                    }.setContent(
                        buildMessage("#000000")

                    ).show(
                    )
                }
            }
            //QQ登录
            imageQQLogin.setOnClickListener {
                // Same consent rule as the quick-login button, without a progress dialog or
                // disabling the view.
                if (binding.cbAgree.isChecked) {
                    // ✅ 直接登录
                    viewModel.qqLogin(activity as Activity?)
                } else {
                    // ❌ 需要弹框
                    AgreePrivacyDialog(requireContext()) {
                        if (it) {
                            binding.cbAgree.isChecked = true
                            viewModel.qqLogin(activity as Activity?)
                        }
                    }.setContent(
                        buildMessage("#000000")

                    ).show(
                    )
                }
            }
            //微信登录
            llLoginWx.setOnClickListener { view ->
                if (binding.cbAgree.isChecked) {
                    // ✅ 直接登录
                    viewModel.wxLogin(view.context)
                } else {
                    // ❌ 需要弹框
                    AgreePrivacyDialog(requireContext()) {
                        if (it) {
                            binding.cbAgree.isChecked = true
                            viewModel.wxLogin(view.context)
                        }
                    }.setContent(
                        buildMessage("#000000")

                    ).show(
                    )
                }
            }
            binding.cbAgree.setOnCheckedChangeListener { check, isCheck ->

            }
        }
    }
    override fun onResume() {
        super.onResume()
        // Checked on every resume, so installing or removing an app while this screen is in the
        // background updates which third-party entries appear.
        binding.imageQQLogin.visibility = if (viewModel.isLoginAppInstalled(requireContext(),"com.tencent.mobileqq")){
            View.VISIBLE
        }else View.GONE

        binding.llLoginWx.visibility = if (viewModel.isLoginAppInstalled(requireContext(),"com.tencent.mm")){
             View.VISIBLE
        }else View.GONE
    }
    override fun onDestroyView() {
        // Dismissed before the view goes away so a pending login does not leave the dialog showing
        // over a destroyed view.
        PromptUtils.dismissProgressDialog("OneLoginGet")
        super.onDestroyView()
    }
    /**
     * 主UI线程 - 运营商预取号结果，更新页面UI
     */
    private fun showPreGetData(status: Pair<Boolean, JSONObject>) {
        // first is the pre-fetch success flag; on success the JSON carries the number to display,
        // and optString returns an empty string if it is absent.
        if (status.first) {
            val number = status.second.optString("number")
            binding.textPhoneNum.text = number
            binding.textOneLogin.text = "一键快捷登录"
        } else {
            binding.textPhoneNum.text = ""
            binding.textOneLogin.text = "手机号登录"
        }
       // Rebuilt after every result because buildMessage reads the current pre-fetch value to
       // decide whether to add the operator link.
       showPrivacyView()
    }
    /**
     * Wraps an action in the same agreement check the click listeners repeat inline: run at once
     * when checked, otherwise only after the dialog is accepted.
     */
    private fun checkLogin(block : ()->Unit){
        if(binding.cbAgree.isChecked){
                block()
        } else {
            AgreePrivacyDialog(requireContext()) {
                if (it) {
                    binding.cbAgree.isChecked = true
                    block()
                }
            }.setContent(
                buildMessage("#000000")

            ).show(
            )
        }

    }
    /**
     * 主UI线程 - 一键登录结果，更新页面UI
     */
    private fun handleOneLoginGetData(status: Pair<Boolean, JSONObject>) {
        //这时候不需要再显示加载的动画
        PromptUtils.dismissProgressDialog("OneLoginGet")
        // Re-enabled before the failure check, so the user can tap again after a failed attempt.
        binding.textOneLogin.isEnabled = true

        //登录失败
        if (!status.first) {
            PromptUtils.showToast("登录失败")
            return
        }
        val data = status.second
        // Missing fields become empty strings through optString, so the request is still built and
        // sent.
        val id = data.optString("process_id")
        val token = data.optString("token")
        val authcode = data.optString("authcode")
        val requestData = LoginRequestData.oneLogin(id, token, authcode)
        //登录数据
        LoginInfoManager.getInstance().login(requestData)

    }
    /**
     * Puts a faded-white lead-in before the white agreement links and makes the privacy area
     * visible.
     */
    private fun showPrivacyView() {
        val spannableStringBuilder= SpannableStringBuilder()
        spannableStringBuilder.append(getColorSpan("我已阅读及同意", "#80FFFFFF"))
        spannableStringBuilder.append(buildMessage("#FFFFFF"))

        binding.privacyLayout.visibility=View.VISIBLE
        binding.textPrivacy.text=spannableStringBuilder

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.textPrivacy.movementMethod=LinkMovementMethod.getInstance()
    }
    /**
     * The colour is a parameter so the same link text is white on this page and black inside the
     * consent dialog.
     */
    private fun buildMessage(textcolor : String): SpannableStringBuilder{
        val spannableStringBuilder= SpannableStringBuilder()
        spannableStringBuilder.append(getClickSpan("《用户协议》", textcolor, object : ClickSpanNotification{
          override  fun click(view: View) {
              TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_AGREE_URL))
                  .navigation(view.context)
            }
        }))
        // Plain spaces separate the links and carry no span, so tapping them opens nothing.
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(getClickSpan("《隐私政策》", textcolor, object : ClickSpanNotification{
            override  fun click(view: View) {
                TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.PRIVACY_AGREE_URL))
                    .navigation(view.context)
            }
        }))
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(getClickSpan("《用户管理协议》", textcolor, object : ClickSpanNotification{
            override  fun click(view: View) {
                TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_MANAGEMENT_URL))
                    .navigation(view.context)
            }
        }))
        // The operator link appears only after a successful pre-fetch; before the first result the
        // value is null and counts as failure, and a missing operator falls back to an empty
        // string.
        val showPrivacy =
            viewModel.oneLoginPreGetData.value?.first ?: false
        val operatorType = viewModel.oneLoginPreGetData.value?.second?.optString("operator") ?: ""
        if (showPrivacy) {
            // The joining word is always faded white, even when textcolor is black for the dialog.
            spannableStringBuilder.append(getColorSpan("和" , "#80FFFFFF"))
            spannableStringBuilder.append(getClickSpan(viewModel.getOperatorTitle(operatorType), textcolor, object : ClickSpanNotification{
                override  fun click(view: View) {
                    val url=viewModel.getOperatorTypeUrl(operatorType)
                    val title=viewModel.getOperatorTitle(operatorType)
                    // Taps do nothing when the view model has no URL for this operator type.
                    if(!url.isNullOrEmpty()){
                        TheRouter.build("https://jiuyuanwangluo.com/router/web")
                            .withString("url",url)
                            .withString("title", title)
                            .navigation(view.context)
                    }
                }
            }))
        }
        return spannableStringBuilder
    }
    private fun getClickSpan(message:String,color:String,clickSpanNotification: ClickSpanNotification?):SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(message)
        // The span covers the whole message, from 0 to its length, so a tap anywhere on it calls
        // the callback.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickSpanNotification?.click(widget)
            }

            // Replaces the default link look with the given colour, no underline and no shadow.
            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                // parseColor accepts strings such as #80FFFFFF, where the first byte is alpha:
                // 0x80 is 128 of 255, about half opacity.
                paint.color = Color.parseColor(color)
                paint.isUnderlineText = false
                paint.clearShadowLayer()
            }
        }, 0, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }
    private fun getColorSpan(message:String,color:String):SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(message)
        // Colours the whole message without making it clickable.
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }


}
