/*
 * Shows a bottom-anchored dialog that lets the signed-in user start a video or voice call with
 * another user, with price, free-time and VIP earning text chosen from both users' sex, intimacy
 * level and price configs. The constructor inflates the layout, sets the window geometry, wires
 * the fixed links and asks LoginInfoManager to load user prop info. setData then compares the
 * signed-in user's sex with the target's and calls one of three builders. Each builder fills the
 * shared binding views and sets listeners on the call buttons; a listener hands a LaunchCallParams
 * to the constructor callback and then dismisses the dialog. mediaType 0 selects video text and
 * the first CallConfig of each pair; any other value selects voice and the second.
 */
package com.garrenex.android.view.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogCallStartBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.CallConfig
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.common.base.BaseDialog
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.LaunchCallParams
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.therouter.TheRouter

/**
 * callback receives the call parameters when a call button is tapped. The dialog only builds them
 * and never starts the call itself. Call setData before show(): until a builder runs, flMainAction
 * and flSecondAction have no click listener.
 */
class CallStartDialog(context: Context, private val callback: (LaunchCallParams) -> Unit) :
    BaseDialog(context) {

    /**
     * The binding is created once and reused by every builder, so each builder must set the
     * visibility of every view it relies on. Otherwise a state left by an earlier setData call
     * could show through.
     */
    private val binding = DialogCallStartBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // The window is null if the dialog has no window yet; in that case the default size and
        // position are kept.
        val dialogWindow = window
        dialogWindow?.let {
            val lp = dialogWindow.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度占满全屏
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度由弹窗内容自适应
            lp.gravity = Gravity.BOTTOM
            // The edited attributes take effect only when they are assigned back to the window.
            // Full width, content height and bottom gravity make the dialog sit like a sheet along
            // the bottom of the screen.
            dialogWindow.attributes = lp
        }

        // clBg is the outer container, so a tap on any part of it that no child consumes closes
        // the dialog.
        binding.clBg.setOnClickListener {
            dismiss()
        }
        binding.textBeautySetting.setOnDebouncingClickListener {
            TheRouter.build("https://jiuyuanwangluo.com/router/native/effectsetting").navigation(it.context)
        }
        binding.textPrivacy.setOnDebouncingClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.USER_CALL_URL))
                .navigation(it.context)
        }
        // VIP users go to the VIP page. Other users trigger the router action that opens the VIP
        // purchase dialog, with the feature index passed through unchanged.
        binding.textVipAction.setOnDebouncingClickListener {
            if (LoginInfoManager.getInstance().hasVip()) {
                val param = TheRouter
                    .build(RoutePath.H5.VIP_PAGE)
                param.navigation(context)
            } else {
                TheRouter.build("show_open_vip_dialog").withInt("vip_feature_index", 1)
                    .action(context)
            }
        }
        // This only starts the load. setData and the builders read userPropInfo later and treat a
        // null value as zero free calls.
        LoginInfoManager.getInstance().loadUserPropInfo()
    }


    /**
     * Both price pairs hold (video, voice) configs. myPriceConfig supplies the signed-in user's
     * VIP coin return and income figures; targetPriceConfig supplies the per-minute price shown
     * for calling the target. Returns this so the call can be chained with show().
     */
    fun setData(
        mediaType: Int,
        targetData: UserVisitInfo,
        myPriceConfig: Pair<CallConfig, CallConfig>,
        targetPriceConfig: Pair<CallConfig, CallConfig>
    ): CallStartDialog {

        // If the current user info has not loaded, no builder runs. The dialog is still returned,
        // but its views keep their layout defaults and the call buttons do nothing.
        LoginInfoManager.getInstance().currentInfoLiveData.value?.let {
            // The same-sex case is checked first. Example: both "FEMALE" takes this branch, not
            // the female-to-male one. Any sex value other than "MALE" that differs from the
            // target's falls into the last branch.
            if (it.sex == targetData.sex) {
                showSameSexCall(mediaType, targetData, myPriceConfig, targetPriceConfig);
            } else if (it.sex == "MALE") {
                // 男呼女
                showMaleToFemaleCall(mediaType, targetData, myPriceConfig, targetPriceConfig);
            } else {
                // 女呼男
                showFemaleToMaleCall(mediaType, targetData, myPriceConfig, targetPriceConfig);
            }
        }
        return this
    }


    /**
     * Builds the single-button layout for users of the same sex. It is line-for-line the same as
     * showMaleToFemaleCall except for the wording of the free video text.
     */
    private fun showSameSexCall(
        mediaType: Int,
        targetData: UserVisitInfo,
        myPriceConfig: Pair<CallConfig, CallConfig>,
        targetPriceConfig: Pair<CallConfig, CallConfig>
    ) {
        // freeCall is read once here and controls both the "first minute free" suffix and the pay
        // tag below. Any positive value counts; zero or a missing prop info hides both.
        val freeCall = LoginInfoManager.getInstance().userPropInfo?.freeCall ?: 0;
        binding.imageAvatar.loadUrl(targetData.pic)
        binding.flMainAction.isVisible = true
        if (mediaType == MEDIA_TYPE_VIDEO) {
            binding.textMainAction.text = "立刻视频"
            binding.textMainAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_call_video_dialog),
                null,
                null
            )
            binding.textWaitCallDesc.text = "主动发起视频可以提升脱单率76%"

            // The free-call intimacy threshold is 20 for video and 15 for voice. Example: a target
            // with intimateLevel 18 gets the free text for voice but the price text for video.
            if (targetData.intimateLevel >= 20) {
                binding.textCallPriceDesc.text = "当前亲密度可免费通话"
            } else {
                // Uses the target's video price. Example: with price 30 and freeCall 2, the text
                // reads "和ta视频仅需 30钻石/分钟（首分钟免费）". Only the suffix is coloured #333333; the rest
                // keeps the TextView's own colour.
                val currencyPrice = targetPriceConfig.first.price
                val callPriceSpan = SpannableStringBuilder()

                val priceSpan = SpannableString(
                    "和ta视频仅需 ${currencyPrice}钻石/分钟"
                )
                callPriceSpan.append(priceSpan)
                if (freeCall > 0) {
                    val freeText = SpannableString(
                        "（首分钟免费）"
                    )
                    freeText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#333333")),
                        0,
                        freeText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    callPriceSpan.append(freeText)
                }
                binding.textCallPriceDesc.text = callPriceSpan
            }
            binding.textBeautySetting.isVisible = true
            // setVipView runs before the check below because it always makes llVip visible for
            // non-female users. The check then hides it again for VIP users whose call is already
            // free.
            setVipView(myPriceConfig.first.vipCoinReturn)

            // The VIP banner is hidden when the call costs nothing, either through the intimacy
            // threshold or a zero target price, and the user is a male VIP. Non-VIP users still
            // see the offer to subscribe.
            if (
                (targetData.intimateLevel >= 20 || targetPriceConfig.first.price == 0) &&
                !LoginInfoManager.getInstance().isFemale &&
                LoginInfoManager.getInstance().hasVip()
            ) {
                binding.llVip.isVisible = false
            }
        } else {
            binding.textMainAction.text = "立刻语音"
            binding.textMainAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_call_audio_dialog),
                null,
                null
            )
            binding.textWaitCallDesc.text = "主动发起语音可以提升脱单成功率42%"
            binding.textBeautySetting.isVisible = false
            if (targetData.intimateLevel >= 15) {
                binding.textCallPriceDesc.text = "当前亲密度可免费语音通话"
            } else {
                val currencyPrice = targetPriceConfig.second.price
                val callPriceSpan = SpannableStringBuilder()

                val priceSpan = SpannableString(
                    "和ta语音仅需 ${currencyPrice}钻石/分钟"
                )
                callPriceSpan.append(priceSpan)
                if (freeCall > 0) {
                    val freeText = SpannableString(
                        "（首分钟免费）"
                    )
                    freeText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#333333")),
                        0,
                        freeText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    callPriceSpan.append(freeText)
                }
                binding.textCallPriceDesc.text = callPriceSpan
            }
            // Same sequence as the video branch, using the voice configs and the threshold of 15.
            setVipView(myPriceConfig.second.vipCoinReturn)
            if (
                (targetData.intimateLevel >= 15 || targetPriceConfig.second.price == 0) &&
                !LoginInfoManager.getInstance().isFemale &&
                LoginInfoManager.getInstance().hasVip()
            ) {
                binding.llVip.isVisible = false
            }
        }
//          首分钟免费 + 立即发起文案
        if (freeCall > 0) {
            // The pay tag shows whenever freeCall is positive, even when the price line shows the
            // intimacy-free text instead.
            binding.textPayTag.isVisible = true
            binding.textPayTag.text = "免费发起"
        } else {
            binding.textPayTag.isVisible = false
        }
        // The secondary button and both action captions are used only by showFemaleToMaleCall.
        // They are hidden here so that only the single main button appears.
        binding.textMainActionDesc.isVisible = false
        binding.flSecondAction.isVisible = false
        binding.textSecActionDesc.isVisible = false


        binding.textWaitCall.text = "TA在等待你的电话"

        // Replaces any earlier listener, so calling setData again rebinds the button to the new
        // target and media type.
        binding.flMainAction.setOnClickListener {
            // With a null userId no call is made and a toast is shown instead. The dialog is
            // dismissed in both cases.
            targetData.userId?.let {
                callback.invoke(
                    LaunchCallParams(
                        CallBusinessType.LAUNCH_CALL_1V1, mediaType, it
                    )
                )
            } ?: run {
                PromptUtils.showToast("对方ID不存在")
            }
            dismiss()
        }
    }

    /**
     * Fills llVip with the VIP earning message. coinReturnValue is the per-minute figure shown to
     * existing VIPs; callers pass the video or voice config to match the call type.
     */
    private fun setVipView(coinReturnValue: Int) {
        // Female users never see the VIP entry, whatever the caller passes.
        if (LoginInfoManager.getInstance().isFemale) {
            // 女性用户不展示vip入口
            binding.llVip.isVisible = false;
        } else {
            binding.llVip.isVisible = true;
            if (LoginInfoManager.getInstance().hasVip()) {
                // 已是vip用户
                binding.textVipAction.text = "查看";
                // Read again here, separately from the caller's freeCall, so setVipView gets the
                // same value without taking it as a parameter.
                val freeCallSeconds = LoginInfoManager.getInstance().userPropInfo?.freeCall ?: 0;

                // Each segment is its own SpannableString with whole-length EXCLUSIVE_EXCLUSIVE
                // spans. Appending it to the builder keeps those spans, so colours and sizes never
                // spill into the next segment.
                val vipContentSpan = SpannableStringBuilder()
                val priceSpan = SpannableString(
                    "尊贵的vip，本次通话您尊享"
                )
                priceSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#653210")),
                    0,
                    priceSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The true flag makes 14 a dip size rather than pixels. The later 10-dip span is
                // used only for the grey note.
                priceSpan.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    priceSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(priceSpan)


                val indexSpan = SpannableString(
                    "通话赚币"
                )
                indexSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3E7B")),
                    0,
                    indexSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                indexSpan.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    indexSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(indexSpan)

                val priceSpan2 = SpannableString(
                    "，每分钟可赚"
                )
                priceSpan2.setSpan(
                    ForegroundColorSpan(Color.parseColor("#653210")),
                    0,
                    priceSpan2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceSpan2.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    priceSpan2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(priceSpan2)

                // 赚钻数
                val indexPriceSpan = SpannableString(
                    "${coinReturnValue}"
                )
                indexPriceSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3E7B")),
                    0,
                    indexPriceSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                indexPriceSpan.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    indexPriceSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(indexPriceSpan)

                val coinText = SpannableString(
                    "钻石！"
                )
                coinText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#653210")),
                    0,
                    coinText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                coinText.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    coinText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(coinText)

                // The note about free time not earning coins is added only when the user has free
                // call time.
                if (freeCallSeconds > 0) {
                    val freeText = SpannableString(
                        "（免费时长不可赚币）"
                    )
                    freeText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#999999")),
                        0,
                        freeText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    freeText.setSpan(
                        AbsoluteSizeSpan(10, true),
                        0,
                        freeText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    vipContentSpan.append(freeText)
                }
                // Example: with coinReturnValue 60 and no free time, the assembled text is
                // "尊贵的vip，本次通话您尊享通话赚币，每分钟可赚60钻石！". Both "通话赚币" and "60" are in #FF3E7B.
                binding.textVipContent.text = vipContentSpan
            } else {
                // 非vip用户
                binding.textVipAction.text = "立即开通"

                // Non-VIP text has the same segment layout as the VIP text, with a different
                // lead-in and no free-time note.
                val vipContentSpan = SpannableStringBuilder()

                val priceSpan = SpannableString(
                    "开通vip，尊享"
                )
                priceSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#653210")),
                    0,
                    priceSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceSpan.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    priceSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(priceSpan)


                val indexSpan = SpannableString(
                    "通话赚币"
                )
                indexSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3E7B")),
                    0,
                    indexSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                indexSpan.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    indexSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(indexSpan)

                val priceSpan2 = SpannableString(
                    "，每分钟可赚"
                )
                priceSpan2.setSpan(
                    ForegroundColorSpan(Color.parseColor("#653210")),
                    0,
                    priceSpan2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceSpan2.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    priceSpan2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(priceSpan2)


                // 赚钻数
                val indexPriceSpan = SpannableString(
                    "120"
                )
                // Here the figure is the fixed literal "120". coinReturnValue is used only in the
                // VIP branch.
                indexPriceSpan.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF3E7B")),
                    0,
                    indexPriceSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                indexPriceSpan.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    indexPriceSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(indexPriceSpan)

                val coinText = SpannableString(
                    "钻石！"
                )
                coinText.setSpan(
                    ForegroundColorSpan(Color.parseColor("#653210")),
                    0,
                    coinText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                coinText.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    coinText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                vipContentSpan.append(coinText)

                binding.textVipContent.text = vipContentSpan
            }
        }
    }

    /**
     * Builds the layout for a male user calling a female user. The structure, thresholds, VIP
     * handling and call parameters match showSameSexCall; only the free video text differs.
     */
    private fun showMaleToFemaleCall(
        mediaType: Int,
        targetData: UserVisitInfo,
        myPriceConfig: Pair<CallConfig, CallConfig>,
        targetPriceConfig: Pair<CallConfig, CallConfig>
    ) {
        val freeCall = LoginInfoManager.getInstance().userPropInfo?.freeCall ?: 0;
        binding.imageAvatar.loadUrl(targetData.pic)
        binding.flMainAction.isVisible = true
        if (mediaType == MEDIA_TYPE_VIDEO) {
            binding.textMainAction.text = "立刻视频"
            binding.textMainAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_call_video_dialog),
                null,
                null
            )
            binding.textWaitCallDesc.text = "主动发起视频可以提升脱单率76%"

            // Video free threshold 20, as in the same-sex flow. The price line uses the target's
            // video price and adds the free-minute suffix when freeCall is positive.
            if (targetData.intimateLevel >= 20) {
                binding.textCallPriceDesc.text = "当前亲密度可免费视频通话"
            } else {
                val currencyPrice = targetPriceConfig.first.price
                val callPriceSpan = SpannableStringBuilder()

                val priceSpan = SpannableString(
                    "和ta视频仅需 ${currencyPrice}钻石/分钟"
                )
                callPriceSpan.append(priceSpan)
                if (freeCall > 0) {
                    val freeText = SpannableString(
                        "（首分钟免费）"
                    )
                    freeText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#333333")),
                        0,
                        freeText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    callPriceSpan.append(freeText)
                }
                binding.textCallPriceDesc.text = callPriceSpan
            }
            binding.textBeautySetting.isVisible = true
            setVipView(myPriceConfig.first.vipCoinReturn)

            if (
                (targetData.intimateLevel >= 20 || targetPriceConfig.first.price == 0) &&
                !LoginInfoManager.getInstance().isFemale &&
                LoginInfoManager.getInstance().hasVip()
            ) {
                binding.llVip.isVisible = false
            }
        } else {
            binding.textMainAction.text = "立刻语音"
            binding.textMainAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_call_audio_dialog),
                null,
                null
            )
            binding.textWaitCallDesc.text = "主动发起语音可以提升脱单成功率42%"
            binding.textBeautySetting.isVisible = false
            if (targetData.intimateLevel >= 15) {
                binding.textCallPriceDesc.text = "当前亲密度可免费语音通话"
            } else {
                val currencyPrice = targetPriceConfig.second.price
                val callPriceSpan = SpannableStringBuilder()

                val priceSpan = SpannableString(
                    "和ta语音仅需 ${currencyPrice}钻石/分钟"
                )
                callPriceSpan.append(priceSpan)
                if (freeCall > 0) {
                    val freeText = SpannableString(
                        "（首分钟免费）"
                    )
                    freeText.setSpan(
                        ForegroundColorSpan(Color.parseColor("#333333")),
                        0,
                        freeText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    callPriceSpan.append(freeText)
                }
                binding.textCallPriceDesc.text = callPriceSpan
            }
            // setVipView makes llVip visible for this male user, so the hide check must come after
            // it.
            setVipView(myPriceConfig.second.vipCoinReturn)
            if (
                (targetData.intimateLevel >= 15 || targetPriceConfig.second.price == 0) &&
                !LoginInfoManager.getInstance().isFemale &&
                LoginInfoManager.getInstance().hasVip()
            ) {
                binding.llVip.isVisible = false
            }
        }
//          首分钟免费 + 立即发起文案
        if (freeCall > 0) {
            binding.textPayTag.isVisible = true
            binding.textPayTag.text = "免费发起"
        } else {
            binding.textPayTag.isVisible = false
        }
        binding.textMainActionDesc.isVisible = false
        binding.flSecondAction.isVisible = false
        binding.textSecActionDesc.isVisible = false


        binding.textWaitCall.text = "TA在等待你的电话"

        binding.flMainAction.setOnClickListener {
            targetData.userId?.let {
                callback.invoke(
                    LaunchCallParams(
                        CallBusinessType.LAUNCH_CALL_1V1,
                        mediaType,
                        it
                    )
                )
            } ?: run {
                PromptUtils.showToast("对方ID不存在")
            }
            dismiss()
        }
    }

    /**
     * Builds a two-button layout for a female user calling a male user. This flow never reads
     * freeCall and never calls setVipView; the VIP banner and price line are hidden and replaced
     * by captions under each button.
     */
    private fun showFemaleToMaleCall(
        mediaType: Int,
        targetData: UserVisitInfo,
        myPriceConfig: Pair<CallConfig, CallConfig>,
        targetPriceConfig: Pair<CallConfig, CallConfig>
    ) {
        binding.imageAvatar.loadUrl(targetData.pic)
        // These visibilities are set explicitly because the other builders leave the opposite
        // state on the same views.
        binding.llVip.isVisible = false
        binding.textCallPriceDesc.isVisible = false
        binding.flMainAction.isVisible = true
        binding.flSecondAction.isVisible = true
        binding.textMainActionDesc.isVisible = true
        binding.textSecActionDesc.isVisible = true
        if (mediaType == MEDIA_TYPE_VIDEO) {
            binding.textMainAction.text = "邀ta视频"
            binding.textMainAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_call_video_dialog)?.mutate(),
                null,
                null
            )

            if (targetData.intimateLevel >= 20) {
                binding.textMainActionDesc.text = "当前亲密度可免费视频通话"
            } else {

                // The main caption shows what the caller earns per minute, from her own config's
                // unitIncomeCny. The secondary caption shows what she would pay at the target's
                // price.
                binding.textMainActionDesc.text = "您可得${myPriceConfig.first.unitIncomeCny}积分/分钟"
            }

            binding.textSecondAction.text = "发起视频"
            // The same drawable resource is loaded a second time, mutated, then tinted #25C369.
            // This colour tells it apart from the untinted main icon.
            binding.textSecondAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, R.drawable.ic_call_video_dialog)?.mutate()
                    ?.also { it.setTintList(ColorStateList.valueOf(Color.parseColor("#25C369"))) },
                null,
                null
            )

            if (targetData.intimateLevel >= 20) {
                binding.textSecActionDesc.text = "当前亲密度可免费视频通话"
            } else {
                // Example: at a target video price of 50, the secondary caption reads "您需支付
                // 50钻石/分钟". At intimacy 20 or above, it shows the free text instead.
                val currencyPrice = targetPriceConfig.first.price
                binding.textSecActionDesc.text = "您需支付 ${currencyPrice}钻石/分钟"
            }

            binding.textWaitCallDesc.text = "主动发起视频可以提升脱单率76%"
            binding.textBeautySetting.isVisible = true
        } else {
            binding.textMainAction.text = "邀ta语音"
            binding.textMainAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_call_audio_dialog
                )?.mutate(),
                null,
                null
            )

            if (targetData.intimateLevel >= 15) {
                binding.textMainActionDesc.text = "当前亲密度可免费语音通话"
            } else {

                // Voice uses the second config of each pair, and the intimacy threshold drops to
                // 15 for both captions.
                binding.textMainActionDesc.text = "您可得${myPriceConfig.second.unitIncomeCny}积分/分钟"
            }

            binding.textSecondAction.text = "发起语音"
            binding.textSecondAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_call_audio_dialog
                )?.mutate()
                    ?.also { it.setTintList(ColorStateList.valueOf(Color.parseColor("#25C369"))) },
                null,
                null
            )

            if (targetData.intimateLevel >= 15) {
                binding.textSecActionDesc.text = "当前亲密度可免费语音通话"
            } else {
                val currencyPrice = targetPriceConfig.second.price
                binding.textSecActionDesc.text = "您需支付 ${currencyPrice}钻石/分钟"
            }

            binding.textWaitCallDesc.text = "主动发起语音可以提升脱单成功率42%"
            binding.textBeautySetting.isVisible = false
        }
        // Unlike the other flows, the pay tag is always shown here and its text is left as set in
        // the layout.
        binding.textPayTag.isVisible = true
        binding.textWaitCall.text = "TA在等待你的电话"

        // The main button passes a different first LaunchCallParams value than the secondary
        // button. The secondary button uses the same value as the single button in the other two
        // flows.
        binding.flMainAction.setOnClickListener {
            targetData.userId?.let {
                callback.invoke(
                    LaunchCallParams(
                        CallBusinessType.LAUNCH_CALL_INVITE_1V1, mediaType, it
                    )
                )
            } ?: run {
                PromptUtils.showToast("对方ID不存在")
            }
            dismiss()
        }
        // Same null-id handling as the main button: show a toast instead of calling, then always
        // dismiss.
        binding.flSecondAction.setOnClickListener {
            targetData.userId?.let {
                callback.invoke(
                    LaunchCallParams(
                        CallBusinessType.LAUNCH_CALL_1V1, mediaType, it
                    )
                )
            } ?: run {
                PromptUtils.showToast("对方ID不存在")
            }
            dismiss()
        }
    }
}
