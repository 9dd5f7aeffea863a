/*
 * Lets the user view and change what others pay to message or call them: a chat price and, for
 * audio and video calls separately, whether calls are accepted and at what price. initView wires
 * the rows and switches, then requestConfig fetches the chat and call configuration, filling
 * chatConfig, callConfig and the audioCallPrice/videoCallPrice fields. Picker choices and switch
 * toggles edit those values and send them through updateChatPrice or updateCallPrice, whose
 * success callbacks refresh the displayed text. All three price pickers share one rule: a choice
 * above the user's charm level is swapped for the last option the user has reached.
 */
package com.garrenex.android.ui.settings

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.OptionsPickerView
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityPriceSettingBinding
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallCommonConfigData
import com.garrenex.android.framework.bean.CallCommonConfigResult
import com.garrenex.android.framework.bean.CallConfig
import com.garrenex.android.framework.bean.ChatCommonConfigData
import com.garrenex.android.framework.bean.ChatCommonConfigResult
import com.garrenex.android.framework.bean.PriceItem
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.garrenex.android.view.widget.wrapStatusTitleView

class PriceSettingActivity : BaseActivity<ActivityPriceSettingBinding>() {

    /**
     * Listeners are attached before requestConfig runs, so taps that come before the responses
     * find null configs and return early.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(R.id.viewStatus)
            .statusBarDarkFont(true)
            .navigationBarColor("#FFFFFF")
            .init()

        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F5F5F5")))
        setNoticeView()

        binding.llChatPrice.setOnClickListener {
            val priceList = chatConfig?.prices
            // chatConfig stays null until the chat config request succeeds, so the row does
            // nothing until then or when the list is empty.
            if (priceList.isNullOrEmpty()) return@setOnClickListener

            // Each option reads as price plus required charm level, e.g. price 10 at level 3 gives
            // "10钻石（魅力达到3级）". It is mapped from priceList, so picker index i is the same as
            // priceList index i.
            val showList = priceList.map { "${it.price}钻石（魅力达到${it.charmLevel}级）" }
            showPriceSelectDialog(showList) {
                updateChatPrice(priceList[it])
            }
        }
        // Turning the switch on is applied and sent at once. Turning it off needs confirmation
        // first.
        binding.imageAudioOpenSwitch.setOnClickListener {
            if (callConfig == null) return@setOnClickListener
            if (!binding.imageAudioOpenSwitch.isSelected) {
                binding.imageAudioOpenSwitch.isSelected = true
                audioCallPrice.accept = true
                updateCallPrice()
                return@setOnClickListener
            }


            // Only the negative button ("仍要取消") turns acceptance off. The positive button just
            // closes the dialog and changes nothing.
            SimpleMessageDialog.Builder(this)
                .setTitle("重要提示")
                .setMessage("关闭语音接听后，会错过语音通话消息及通话收益")
                .setPositiveButton("我再想想") { dialog, which -> }
                .setNegativeButton("仍要取消") { dialog, which ->
                    binding.imageAudioOpenSwitch.isSelected = false
                    audioCallPrice.accept = false
                    updateCallPrice()
                }
                .build()
                .show()
        }
        binding.llAudioPrice.setOnDebouncingClickListener {
            // pricesConfig holds the selectable options per call type, keyed "AUDIO" or "VIDEO".
            // The current setting comes from the separate price map read in requestConfig.
            val priceList = callConfig?.pricesConfig?.get("AUDIO")
            if (priceList.isNullOrEmpty()) return@setOnDebouncingClickListener

            val showList = priceList.map { "${it.price}钻石（魅力达到${it.charmLevel}级）" }
            showPriceSelectDialog(showList) {
                // charm stays 0 when no user info has loaded yet, so every option above level 0
                // triggers the fallback.
                var charm = 0
                val currentUserData = LoginInfoManager.getInstance().currentInfoLiveData.value
                if (currentUserData != null) {
                    charm = currentUserData.charmLevel
                }
                var item = priceList[it]
                if (item.charmLevel > charm) {
                    // Fall back to the last price reachable at the current charm level
                    val configList = callConfig?.pricesConfig?.get("AUDIO")
                    if (!configList.isNullOrEmpty()) {
                        // The loop keeps the last entry before the first one above charm, so it
                        // finds the highest reachable price only when the list is in ascending
                        // charmLevel order. Example: levels [0,2,5,8], charm 3, pick level 8 →
                        // item becomes the level-2 entry.
                        for (itd in configList) {
                            if (itd.charmLevel > charm) {
                                break
                            }
                            item = itd
                        }
                    }
                    // This is true only if the loop replaced the pick with a reachable entry.
                    if (item.charmLevel <= charm) {
                        PromptUtils.showToast("魅力等级不足，系统已自动帮你设置成当前可选最高价格")
                    }
                }
                // The field is changed before the request is sent. updateCallPrice sends both
                // audio and video settings together.
                audioCallPrice.price = item.price
                updateCallPrice()
            }
        }
        binding.imageVideoOpenSwitch.setOnClickListener {
            if (callConfig == null) return@setOnClickListener
            if (!binding.imageVideoOpenSwitch.isSelected) {
                binding.imageVideoOpenSwitch.isSelected = true
                videoCallPrice.accept = true
                updateCallPrice()
                return@setOnClickListener
            }

            SimpleMessageDialog.Builder(this)
                .setTitle("重要提示")
                .setMessage("关闭视频接听后，会错过视频通话消息及通话收益")
                .setPositiveButton("我再想想") { dialog, which -> }
                .setNegativeButton("仍要取消") { dialog, which ->
                    binding.imageVideoOpenSwitch.isSelected = false
                    videoCallPrice.accept = false
                    updateCallPrice()
                }
                .build()
                .show()

        }
        binding.llVideoPrice.setOnDebouncingClickListener {
            // Same flow as the audio price row, using the "VIDEO" lists and videoCallPrice.
            val priceList = callConfig?.pricesConfig?.get("VIDEO")
            if (priceList.isNullOrEmpty()) return@setOnDebouncingClickListener

            val showList = priceList.map { "${it.price}钻石（魅力达到${it.charmLevel}级）" }
            showPriceSelectDialog(showList) {
                var charm = 0
                val currentUserData = LoginInfoManager.getInstance().currentInfoLiveData.value
                if (currentUserData != null) {
                    charm = currentUserData.charmLevel
                }
                var item = priceList[it]
                if (item.charmLevel > charm) {
                    // Fall back to the last price reachable at the current charm level
                    val configList = callConfig?.pricesConfig?.get("VIDEO")
                    if (!configList.isNullOrEmpty()) {
                        for (itd in configList) {
                            if (itd.charmLevel > charm) {
                                break
                            }
                            item = itd
                        }
                    }
                    if (item.charmLevel <= charm) {
                        PromptUtils.showToast("魅力等级不足，系统已自动帮你设置成当前可选最高价格")
                    }
                }
                videoCallPrice.price = item.price
                updateCallPrice()
            }
        }
        requestConfig()
    }

    override fun wrapRootView(view: View): View {
        // The title bar's back action closes the screen.
        return view.wrapStatusTitleView("付费设置") {
            finish()
        }
    }

    /**
     * Builds a single-column picker (the second and third columns are null). Only the first
     * selected index, options1, is passed to block when the user confirms.
     */
    private fun showPriceSelectDialog(showList: List<String>, block: (pos: Int) -> Unit) {
        val pvOptions = OptionsPickerView.Builder(this@PriceSettingActivity) { options1, _, _, _ ->
            block.invoke(options1)
        }.setTitleText("价格选择")
            .setSubmitText("确定")
            .setCancelText("取消")
            .setSubmitColor(ContextCompat.getColor(this, R.color.color_FF3E7B))
            .setCancelColor(ContextCompat.getColor(this, R.color.color_999999))
            .setTitleColor(ContextCompat.getColor(this, R.color.color_333333))
            .setSubCalSize(14)
            .setTitleSize(16)
            .build()
        pvOptions.setNPicker(showList, null, null)
        pvOptions.show()
    }

    private fun setNoticeView() {
        // Four numbered lines of plain text. The builder carries no spans.
        val builder = SpannableStringBuilder()
        builder.append("1.对方主动给你发消息、语音通话、视频通话是否收费、是否可以呼叫你、按多少钻石/条、多少钻石/分钟计费，都可以在本页设置\n")
        builder.append("2.聊天卡收益、匹配通话收益与本页设置的价格无关\n")
        builder.append("3.互相关注的好友发送私聊消息免费\n")
        builder.append("4.随着您的魅力等级提升，所能设置的价格范围也将提高，具体可查看提升魅力等级")
        binding.textNotice.text = builder
    }

    /**
     * Null until the call config request succeeds. Holds both the option lists (pricesConfig) and
     * the current settings (price).
     */
    private var callConfig: CallCommonConfigData? = null

    /**
     * Null until the chat config request succeeds. Its prices list feeds the chat picker and
     * updateChatPrice's fallback.
     */
    private var chatConfig: ChatCommonConfigData? = null
    /**
     * Writes both prices as "<n>钻石" and sets each switch's selected state from accept. Called
     * after loading and after every successful update.
     */
    private fun setCallConfigView(audioCallPrice: CallConfig, videoCallPrice: CallConfig) {
        binding.textAudioPrice.text = String.format("%d钻石", audioCallPrice.price)
        binding.imageAudioOpenSwitch.isSelected = audioCallPrice.accept

        binding.textVideoPrice.text = String.format("%d钻石", videoCallPrice.price)
        binding.imageVideoOpenSwitch.isSelected = videoCallPrice.accept
    }

    private fun requestConfig() {
        // Refreshes the current user info, which supplies the charm level used by the picker
        // fallbacks.
        LoginInfoManager.getInstance().loadCurrentUserInfo()
        // The chat and call requests run independently and may finish in either order. Failures
        // are ignored, which leaves the initial empty views.
        RetrofitService.getMainApiService()
            .chatCommonConfig()
            .enqueue(this, object : RequestCallback<ChatCommonConfigResult> {
                override fun onRequestSuccess(result: ChatCommonConfigResult?) {
                    val data = result?.data
                    if (data != null) {
                        chatConfig = data
                        binding.textChatPrice.text = String.format("%d钻石", data.price)
                    } else {
                        // A success with no data clears the chat price text and leaves chatConfig
                        // unchanged.
                        binding.textChatPrice.text = ""
                    }
                }

                override fun onRequestFailure(result: ChatCommonConfigResult?) {}
            })

        RetrofitService.getMainApiService().callCommonConfig()
            .enqueue(this, object : RequestCallback<CallCommonConfigResult> {
                override fun onRequestSuccess(result: CallCommonConfigResult?) {
                    callConfig = result?.data

                    val data = callConfig?.price

                    // A missing entry falls back to a default CallConfig, so the fields are never
                    // null and always have something to display and send.
                    audioCallPrice = data?.get("AUDIO") ?: CallConfig()
                    videoCallPrice = data?.get("VIDEO") ?: CallConfig()
                    setCallConfigView(audioCallPrice, videoCallPrice)
                }

                override fun onRequestFailure(result: CallCommonConfigResult?) {}
            })
    }

    /**
     * Applies the same charm-level fallback as the call pickers, then sends only the resulting
     * price.
     */
    private fun updateChatPrice(priceItem: PriceItem) {
        var charm = 0
        val currentUserData = LoginInfoManager.getInstance().currentInfoLiveData.value
        if (currentUserData != null) {
            charm = currentUserData.charmLevel
        }
        var item = priceItem
        if (item.charmLevel > charm) {
            // Fall back to the last price reachable at the current charm level
            val priceList = chatConfig?.prices
            if (!priceList.isNullOrEmpty()) {
                for (itd in priceList) {
                    if (itd.charmLevel > charm) {
                        break
                    }
                    item = itd
                }
            }
            if (item.charmLevel <= charm) {
                PromptUtils.showToast("魅力等级不足，系统已自动帮你设置成当前可选最高价格")
            }
        }
        RetrofitService.getMainApiService()
            .updateChatPrice(item.price)
            .enqueue(this, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    // Uses the possibly replaced item, so the text shows the price actually sent,
                    // not the one picked.
                    binding.textChatPrice.text = String.format("%d钻石", item.price)
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.showToast("价格修改失败")
                }
            })
    }

    private fun updateCallPrice() {
        // Produces a body shaped like {"price": {"AUDIO": …, "VIDEO": …}}, so changing one call
        // type also resends the other one's current values.
        val request = mapOf(
            "price" to mapOf(
                "AUDIO" to audioCallPrice,
                "VIDEO" to videoCallPrice,
            )
        ).toRequestBody()
        RetrofitService.getMainApiService().updateCallConfig(request)
            .enqueue(this, object : RequestCallback<BaseResult> {
                override fun onRequestSuccess(result: BaseResult?) {
                    // Redraws from the fields, which already hold the new values. On failure only
                    // a toast appears and the fields are left as they are.
                    setCallConfigView(audioCallPrice, videoCallPrice)
                }

                override fun onRequestFailure(result: BaseResult?) {
                    PromptUtils.showToast("修改失败")
                }
            })
    }

    /**
     * Start as defaults and are replaced when the call config loads. The toggle and picker
     * handlers change them in place.
     */
    private var audioCallPrice = CallConfig()
    private var videoCallPrice = CallConfig()

}
