/*
 * Renders the two-person audio-call screen: avatars, elapsed-time label, mic toggle, gift button,
 * sound-level animations, the low-balance banner and the coin-return or free-time labels. Button
 * taps are only forwarded to callListener, so the view never changes mic state on a tap. The mic
 * row changes only when state comes back through setZegoData. Each setter updates only its own
 * widgets, so the setters can be called repeatedly and in any order. Once the gift button is
 * hidden, by the remote config flag or by setUserData, nothing here shows it again.
 */
package com.garrenex.android.ui.live.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutAudioCallCallingBinding
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.rtc.bean.CallBalanceNotEnoughPushMessage
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.CallCoinReturnFree
import com.garrenex.android.rtc.bean.CallCoinReturnNone
import com.garrenex.android.rtc.bean.CallCoinReturnState
import com.garrenex.android.rtc.bean.CallCoinReturning
import com.garrenex.android.rtc.bean.CallRoomSoundLevelData
import com.garrenex.android.rtc.bean.CallRoomUserData
import com.garrenex.android.rtc.bean.CallRoomZegoData
import com.garrenex.android.ui.live.fragment.CallListener

class AudioCallingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding = LayoutAudioCallCallingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until the host assigns it; the safe calls make taps before then do nothing.
     */
    var callListener: CallListener? = null;

    init {
        binding.viewStatus.apply {
            // The spacer is as tall as the status bar, so the content below starts under it.
            updateLayoutParams {
                height = ImmersionBar.getStatusBarHeight(context)
            }
        }
        setBackgroundColor(Color.TRANSPARENT)
        binding.textFinishCall.setOnDebouncingClickListener {
            // The fixed code is passed through unchanged; what it means is up to the listener.
            callListener?.finishCall(CallBusinessType.END_CALLING_1V1_NORMAL)
        }
        binding.llBottomMic.setOnDebouncingClickListener {
            // Requests the opposite of the row's current selected flag. That flag changes only
            // when changeMicBottomViewState runs, so repeated taps before new state arrives all
            // request the same value.
            callListener?.changeMic(!it.isSelected)
        }
        binding.textVideoCollapse.setOnDebouncingClickListener {
            callListener?.callViewCollapse()
        }
        binding.llBottomGift.setOnDebouncingClickListener {
            callListener?.showGiftDialog()
        }
        binding.textVipCoinReturn.setOnDebouncingClickListener {
            callListener?.showVipCoinReturnDescDialog()
        }

        // Both sound animations start from the same 100dp size.
        binding.soundAnimMy.setStartSize(dp2px(100))
        binding.soundAnimTarget.setStartSize(dp2px(100))

        binding.svgaAnimVIew.clearsAfterDetached = true
        // Read once at construction; a later config change does not restore the button.
        if (!NacosManager.nacosConfig.isShowGiftButton) {
            binding.llBottomGift.visibility = View.GONE
        }
    }

    fun setUserData(userData: CallRoomUserData?) {
        binding.imageMyAvatar.loadUrl(userData?.myUserInfo?.pic)
        binding.imageTargetAvatar.loadUrl(userData?.targetUserInfo?.pic)
        // A null userData hides the gift button as well. The avatars are still loaded with null
        // URLs.
        if (userData == null || !userData.showGiftView) {
            binding.llBottomGift.visibility = View.GONE
        }
    }

    fun setZegoData(viewData: CallRoomZegoData) {
        // When myZegoRoomInfo is null, the mic row keeps whatever state it last showed.
        viewData.myZegoRoomInfo?.apply {
            changeMicBottomViewState(this.isOpenMic)
        }
    }


    /**
     * Each side is started or stopped on its own flag on every call, even when the flag has not
     * changed.
     */
    fun setSoundLevel(data: CallRoomSoundLevelData) {
        if (data.localSound) {
            binding.soundAnimMy.startSoundAnim()
        } else {
            binding.soundAnimMy.stopSoundAnim()
        }
        if (data.targetSound) {
            binding.soundAnimTarget.startSoundAnim()
        } else {
            binding.soundAnimTarget.stopSoundAnim()
        }
    }

    /**
     * The time is in milliseconds and integer division drops the remainder. For example, 125999 ms
     * becomes 125 s and shows "02:05". Minutes are not capped at 59: 3725000 ms shows "62:05".
     */
    fun setCallTime(time: Long) {
        val timeSecond = time / 1000
        val m = (timeSecond / 60)
            .toString()
            .padStart(2, '0')
        val s = (timeSecond % 60)
            .toString()
            .padStart(2, '0')
        binding.textCallTime.text = String.format("%s:%s", m, s)
    }

    fun showBalanceNotEnoughView(message: CallBalanceNotEnoughPushMessage?) {
        // A null message or a surplusTime of zero or less hides the banner, so setData only ever
        // receives a positive countdown.
        if ((message?.surplusTime ?: 0L) > 0L) {
            binding.balanceNotEnoughView.visibility = View.VISIBLE
            binding.balanceNotEnoughView.setData(message)
        } else {
            binding.balanceNotEnoughView.visibility = View.GONE
        }
    }

    /**
     * The branches are exclusive. A state that matches none of the three leaves both labels as
     * they were.
     */
    fun showVipCoinReturnView(state: CallCoinReturnState) {
        if (state is CallCoinReturnNone) {
            binding.textVipCoinReturn.visibility = View.GONE
            binding.textCallFree.visibility = View.GONE
        } else if (state is CallCoinReturning) {
            binding.textCallFree.visibility = View.GONE
            val coin = state.coin
            // A coin of zero or less hides the label. With coin 35, the fixed prefix is followed
            // by "35" in colored 14dp text.
            if (coin > 0) {
                binding.textVipCoinReturn.visibility = View.VISIBLE
                val sp = SpannableStringBuilder("预计获得钻石 ")
                val sp2 = SpannableString("${coin}")
                sp2.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF504D")),
                    0,
                    sp2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp2.setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    sp2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sp.append(sp2)
                binding.textVipCoinReturn.text = sp
            } else {
                binding.textVipCoinReturn.visibility = View.GONE
            }
        } else if (state is CallCoinReturnFree) {
            binding.textVipCoinReturn.visibility = View.GONE
            binding.textCallFree.visibility = View.VISIBLE
            // myFree chooses a single-line label at 12dp. Otherwise a two-line label is built.
            if (state.myFree) {
                val sb = SpannableString("您正在使用免费时长")
                sb.setSpan(
                    AbsoluteSizeSpan(12, true),
                    0,
                    sb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.textCallFree.text = sb
            } else {
                val sb = SpannableStringBuilder()
                // The trailing newline puts the next span on a second line, so the first line is
                // 9dp and the second is 7dp.
                val sb1 = SpannableString("对方正在使用免费时长\n")
                sb1.setSpan(
                    AbsoluteSizeSpan(9, true),
                    0,
                    sb1.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb.append(sb1)
                // Rounded to one decimal using the default locale, so 1.26 shows as "1.3" and some
                // locales use a comma separator.
                val income = String.format("%.1f", state.income)
                val sb2 = SpannableString("首分钟奖励${income}，后续奖励正常发放")
                sb2.setSpan(
                    AbsoluteSizeSpan(7, true),
                    0,
                    sb2.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb.append(sb2)
                binding.textCallFree.text = sb
            }
        }
    }


    /**
     * The row's selected flag is what the mic click listener reads, so it must stay in step with
     * the real mic state.
     */
    private fun changeMicBottomViewState(isOpen: Boolean) {
        if (isOpen) {
            binding.llBottomMic.isSelected = true
            binding.textBottomMicState.text = "麦克风已开"
            binding.imageBottomMicState.isSelected = true
            binding.imageBottomMicState.setImageResource(R.drawable.ic_video_open_mic)
        } else {
            binding.llBottomMic.isSelected = false
            binding.textBottomMicState.text = "麦克风已关"
            binding.imageBottomMicState.isSelected = false
            binding.imageBottomMicState.setImageResource(R.drawable.ic_video_close_mic)
        }
    }
}
