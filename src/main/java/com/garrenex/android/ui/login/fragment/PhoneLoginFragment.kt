/*
 * Phone-number login screen that plays a muted, looping background video, keeps its layout stable
 * while the soft keyboard resizes the window, enables login only for well-formed input, sends SMS
 * codes with a 60-second resend countdown, and gates every login path behind the privacy
 * agreement. The two height fields are shared between initView, which resets them, and the global
 * layout listener, which updates them. The player is built in initView, paused and resumed with
 * the fragment, and released in onDestroyView. Listeners added in initView are removed there too.
 */
package com.garrenex.android.ui.login.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentPhoneLoginBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.InputMethodUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.ui.login.view.AgreePrivacyDialog
import com.garrenex.android.ui.login.vm.LoginViewModel
import com.garrenex.android.ui.splash.view.ClickSpanNotification
import com.garrenex.android.view.pop.HCTipsPopWindow
import com.therouter.TheRouter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * 手机号登录
 */

class PhoneLoginFragment : BaseFragment<FragmentPhoneLoginBinding>() {

    /**
     * Popup pointing at the last-used login method; created only by showLoginedTips and dismissed
     * on pause, when the keyboard opens, and on view destruction.
     */
    private var loginTips: HCTipsPopWindow? = null
    private val viewModel by activityViewModels<LoginViewModel>()

    private var backgroundPlayer: ExoPlayer? = null

    /**
     * Root height seen on the previous layout pass, used to skip passes where nothing changed.
     */
    private var lastPageHeight = 0
    /**
     * Largest root height seen so far, taken as the keyboard-closed height because an open
     * keyboard only shrinks the root.
     */
    private var fullPageHeight = 0
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val pageHeight = binding.root.height
        val lastHeight = lastPageHeight
        // Zero heights before the first layout are ignored, and the early exit on an unchanged
        // height stops the layoutParams writes below, which request another layout, from
        // re-running this work forever.
        if (pageHeight > 0 && pageHeight != lastHeight) {
            lastPageHeight = pageHeight
            fullPageHeight = max(fullPageHeight, pageHeight)

            // 视频高度保持为完整页面高度
            binding.loginVideoView.apply {
                val layoutParams = layoutParams
                // Pinning the video to the full height keeps the background from shrinking or
                // rescaling when the keyboard opens.
                if (layoutParams.height != fullPageHeight) {
                    layoutParams.height = fullPageHeight
                    this.layoutParams = layoutParams
                }
            }

            // 1.让输入区域限制在完整页面高度的41%以内
            val scrollView = binding.loginContentScroll
            // Example: fullPageHeight 2000 with the keyboard open at 1200 gives min(820, 1200) =
            // 820, and with it closed gives min(820, 2000) = 820.
            val limitHeight = min((fullPageHeight * 0.41f).toInt(), pageHeight)
            val scrollLayoutParam = scrollView.layoutParams
            if (scrollLayoutParam.height != limitHeight) {
                scrollLayoutParam.height = limitHeight
                scrollView.layoutParams = scrollLayoutParam
            }

            // 2.处理键盘弹起的问题
            if (pageHeight < fullPageHeight) {
                loginTips?.dismiss()
                scrollView.findFocus()?.also { view ->
                    view.post {
                        val offset = Rect(0, 0, view.width, view.height)
                        view.requestRectangleOnScreen(offset)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        backgroundPlayer?.pause()
        loginTips?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // Rechecked on every resume because the two apps named by package may be installed or
        // removed while this screen is in the background.
        binding.imageQQLogin.visibility =
            if (viewModel.isLoginAppInstalled(requireContext(), "com.tencent.mobileqq")) View.VISIBLE else View.GONE
        binding.imageWxLogin.visibility =
            if (viewModel.isLoginAppInstalled(requireContext(), "com.tencent.mm")) View.VISIBLE else View.GONE

        // The third-party header and row are hidden only when neither login icon is shown.
        binding.textThirdPartyLogin.visibility =
            if (binding.imageQQLogin.visibility == View.VISIBLE || binding.imageWxLogin.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.thirdPartyLoginLayout.visibility = binding.textThirdPartyLogin.visibility

        backgroundPlayer?.play()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reset so a recreated view measures its full height from scratch and does not keep the
        // old view's maximum.
        fullPageHeight = 0
        lastPageHeight = 0
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

        backgroundPlayer = ExoPlayer.Builder(requireContext())
            .build().apply {
                // Muted and REPEAT_MODE_ONE make the bundled asset clip play as a silent endless
                // loop; play is started in onResume.
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ONE
                binding.loginVideoView.player = this
                setMediaItem(MediaItem.fromUri("asset:///loginHome.mp4"))
                prepare()
            }

        binding.textCodeAction.setOnClickListener {
            sendCode()
        }

        binding.imageClose.setOnClickListener {
            // Clearing the text fires the text watcher, which hides this icon and disables the
            // login button.
            binding.editPhone.setText("")
            binding.editPhone.setSelection(0)
        }

        binding.editPhone.addTextChangedListener(codeTextChangeListener)
        binding.editCode.addTextChangedListener(codeTextChangeListener)

        binding.textLogin.setOnClickListener {
            InputMethodUtils.hideSoftInput(activity)
            // When the agreement box is unchecked, the dialog shows the prefixed notice, and login
            // proceeds with the same trimmed inputs only if the user accepts; declining does
            // nothing.
            if (!binding.cbAgree.isChecked) {
                AgreePrivacyDialog(requireContext()) {
                    if (it) {
                        binding.cbAgree.isChecked = true
                        val phone = binding.editPhone.text.toString().trim()
                        val code = binding.editCode.text.toString().trim()
                        TFLoginInfoManager.getInstance().phoneLogin(phone, code)
                    }
                }.setContent(
                    buildMessage("#8833e8", 1)
                ).show()
            } else {
                val phone = binding.editPhone.text.toString().trim()
                val code = binding.editCode.text.toString().trim()
                TFLoginInfoManager.getInstance().phoneLogin(phone, code)
            }
        }

        binding.imageQQLogin.setOnClickListener {
            // Same agreement gate as the login button, ending in the view model's QQ login.
            if (!binding.cbAgree.isChecked) {
                AgreePrivacyDialog(requireContext()) {
                    if (it) {
                        binding.cbAgree.isChecked = true
                        viewModel.qqLogin(activity)
                    }
                }.setContent(
                    buildMessage("#8833e8", 1)
                ).show()
            } else {
                viewModel.qqLogin(activity)
            }
        }

        binding.imageWxLogin.setOnClickListener { view ->
            if (!binding.cbAgree.isChecked) {
                AgreePrivacyDialog(requireContext()) {
                    if (it) {
                        binding.cbAgree.isChecked = true
                        viewModel.wxLogin(view.context)
                    }
                }.setContent(
                    buildMessage("#8833e8", 1)
                ).show()
            } else {
                viewModel.wxLogin(view.context)
            }
        }

        binding.imageBack.setOnClickListener {
            activity?.onBackPressed()
        }

        showPrivacyView()

        binding.cbAgree.setOnCheckedChangeListener { _, _ -> }
    }

    /**
     * launchWhenResumed suspends until the fragment is resumed, then waits 300 ms before anchoring
     * the tip according to the stored last login type. For QQ or WEIXIN it shows only if that icon
     * is visible. An empty or unknown type builds the popup but never shows it.
     */
    private fun showLoginedTips() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(300)
            loginTips = HCTipsPopWindow(requireContext()).also {
                it.isFocusable = false
                it.setUIText("上次登录过", requireContext().getColor(R.color.color_292929), HCTipsPopWindow.STRETCH_CENTER)
                val lastSuccessLoginType = Preferences.getSharedPreferences().getString("tf_latest_login_type", "")
                when (lastSuccessLoginType) {
                    "SMS_CODE" -> it.showAsDropDown(binding.textLogin, dp2px(100), -dp2px(80), Gravity.TOP)
                    "QQ" -> if (binding.imageQQLogin.isVisible) {
                        it.showAsDropDown(binding.imageQQLogin, -dp2px(24), -dp2px(80), Gravity.TOP)
                    }
                    "WEIXIN" -> if (binding.imageWxLogin.isVisible) {
                        it.showAsDropDown(binding.imageWxLogin, -dp2px(24), -dp2px(80), Gravity.TOP)
                    }
                }
            }
        }
    }

    /**
     * Called from a BaseFragment hook, so the tip logic starts from this first-visible event
     * rather than from every resume.
     */
    override fun onFirstVisible() {
        showLoginedTips()
    }

    override fun onDestroyView() {
        // Cleanup runs before super because it still needs the binding; the player is detached
        // from the view before release so the view holds no released player.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        loginTips?.dismiss()
        loginTips = null

        binding.loginVideoView.player = null
        backgroundPlayer?.release()
        backgroundPlayer = null
        binding.editPhone.removeTextChangedListener(codeTextChangeListener)
        binding.editCode.removeTextChangedListener(codeTextChangeListener)
        super.onDestroyView()
    }

    /**
     * 显示用户协议、隐私政策View
     */
    private fun showPrivacyView() {
        // A grey lead-in followed by the two links; LinkMovementMethod is required, otherwise the
        // ClickableSpans never receive taps.
        val message = SpannableStringBuilder()
        message.append(getColorSpan("登录即代表阅读并同意", "#EEEEEE"))
        message.append(buildMessage("#D8B4FF"))
        binding.textPrivacy.text = message
        binding.privacyLayout.visibility = View.VISIBLE
        binding.textPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Runs block at once when the box is checked, otherwise only after the dialog reports
     * acceptance, ticking the box first.
     */
    private fun checkLogin(block: () -> Unit) {
        if (!binding.cbAgree.isChecked) {
            AgreePrivacyDialog(requireContext()) {
                if (it) {
                    binding.cbAgree.isChecked = true
                    block.invoke()
                }
            }.setContent(
                buildMessage("#8833e8", 1)
            ).show()
        } else {
            block.invoke()
        }
    }

    /**
     * 构建隐私政策可点击Span
     */
    private fun buildMessage(
        textColor: String,
        prefixId: Int = 0
    ): SpannableStringBuilder {
        // Any nonzero prefixId adds the leading instruction; the agreement dialog passes 1, while
        // the inline privacy line uses the default 0 and gets only the two links.
        val spannableBuilder = SpannableStringBuilder()
        if (prefixId != 0) {
            spannableBuilder.append("进行操作前请请仔细阅读并同意")
        }
        spannableBuilder.append(
            getClickSpan(
                "《用户协议》",
                textColor,
                object : ClickSpanNotification {
                    override fun click(widget: View) {
                        // Both links go through the router with an agreement URL built from a
                        // RoutePath constant, using the tapped widget's context.
                        TheRouter.build(
                            RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_AGREE_URL)
                        ).navigation(widget.context)
                    }
                }
            )
        )
        spannableBuilder.append(
            getClickSpan(
                "《隐私政策》",
                textColor,
                object : ClickSpanNotification {
                    override fun click(widget: View) {
                        TheRouter.build(
                            RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.PRIVACY_AGREE_URL)
                        ).navigation(widget.context)
                    }
                }
            )
        )
        return spannableBuilder
    }

    /**
     * 获取可点击的Span
     */
    private fun getClickSpan(
        content: String,
        textColor: String,
        clickSpanNotification: ClickSpanNotification?
    ): SpannableStringBuilder {
        // The span covers the whole content, and updateDrawState overrides the link styling with
        // the given color, no underline and no shadow. Color.parseColor throws
        // IllegalArgumentException on a malformed color string. A null notification makes taps do
        // nothing.
        val spannableBuilder = SpannableStringBuilder(content)
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickSpanNotification?.click(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(textColor)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        spannableBuilder.setSpan(
            privacySpan,
            0,
            spannableBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableBuilder
    }

    /**
     * 获取指定颜色的文字Span
     */
    private fun getColorSpan(
        content: String,
        textColor: String
    ): SpannableStringBuilder {
        // Plain foreground-color span over the whole content, with no click behaviour.
        val spannableBuilder = SpannableStringBuilder(content)
        spannableBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor(textColor)),
            0,
            spannableBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableBuilder
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        val phone = binding.editPhone.text.toString().trim()
        // Only emptiness is checked here; the 11-character rule applies only to enabling the login
        // button.
        if (phone.isEmpty()) {
            PromptUtils.showToast("请输入手机号")
            return
        }

        // The same tag is passed to show and dismiss so both callbacks close this particular
        // progress dialog.
        val dialogTag = "SEND_CODE"
        PromptUtils.showProgressDialog(requireContext(), "发送中...", dialogTag)
        RetrofitService.getMainApiService().getSmsCode(phone, "mobile_bind")
            .enqueue(viewLifecycleOwner, object : RequestCallback<BaseResult> {

                override fun onRequestSuccess(result: BaseResult) {
                    PromptUtils.dismissProgressDialog(dialogTag)
                    // The countdown starts only after the server accepts, so a failed send leaves
                    // the button usable at once.
                    startCodeCountdown()
                    PromptUtils.showToast("发送成功")
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.dismissProgressDialog(dialogTag)
                    // Shows the server message when the result and its message exist, otherwise a
                    // generic failure text.
                    PromptUtils.showToast(result?.message ?: "发送失败")
                }
            })
    }

    private fun startCodeCountdown() {
        // Runs in the view's lifecycle scope, so destroying the view cancels the loop instead of
        // updating a dead binding. From 60 down to 1 with one-second delays, the button stays
        // disabled for about 60 seconds.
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
     * Shared by both fields, so each change re-reads both trimmed values rather than trusting s.
     */
    private val codeTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val phone = binding.editPhone.text.toString().trim()
            val code = binding.editCode.text.toString().trim()

            // Example: phone "13800000000" (11) with code "1234" (4) enables login, while a
            // 3-digit code leaves it at 0.5 alpha and disabled.
            if (phone.length == 11 && code.length == 4) {
                binding.textLogin.isEnabled = true
                binding.textLogin.alpha = 1f
            } else {
                binding.textLogin.isEnabled = false
                binding.textLogin.alpha = 0.5f
            }

            if (phone.length == 11) {
                // Recoloring only while enabled keeps the grey countdown styling from being
                // overwritten; isEnabled itself is never changed here.
                if (binding.textCodeAction.isEnabled)
                    binding.textCodeAction.setTextColor(Color.parseColor("#8833e8"))
            } else {
                binding.textCodeAction.setTextColor(Color.parseColor("#CCCCCC"))
            }

            if (phone.isNotEmpty()) {
                binding.imageClose.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // as text is typed or cleared.
                binding.imageClose.visibility = View.INVISIBLE
            }
        }
    }
}
