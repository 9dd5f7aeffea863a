/*
 * Lays out six voice seat items in a horizontal row and shows a fate-value progress bar with a
 * styled label. Room seat indices 3 to 8 map to array positions 0 to 5 in setSeatData. onClick
 * maps the tapped view's id back to its array position and forwards that item's seat data to the
 * listener. setFateValue caches the last value so that an unchanged value skips rebuilding the
 * progress and text.
 */
package com.garrenex.android.ui.matchmaking.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garrenex.android.R
import com.garrenex.android.bean.MatchmakingRoomSeatData
import com.garrenex.android.databinding.LayoutMatchMakingRoomVoiceSeatBinding
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.utils.getDinProMediumTypeface
import com.garrenex.android.view.widget.MyTypefaceSpan

class MatchMakingVoiceSeatLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), View.OnClickListener {

    private val binding: LayoutMatchMakingRoomVoiceSeatBinding
    /**
     * The order must match the onClick mapping. Position p holds room seat index p+3.
     */
    private val voiceSeatArray: Array<MatchmakingVoiceSeatItemView>
    private var currentFateValue: Long = 0L
    private var listener: MatchmakingSeatWidgetListener? = null

    init {
        binding = LayoutMatchMakingRoomVoiceSeatBinding.inflate(LayoutInflater.from(context), this)
        voiceSeatArray = arrayOf(
            binding.voiceSeatOne,
            binding.voiceSeatTwo,
            binding.voiceSeatThree,
            binding.voiceSeatFour,
            binding.voiceSeatFive,
            binding.voiceSeatSix
        )
        // A sentinel of -1 makes sure a first call with 0 is not skipped by the equality check in
        // setFateValue.
        currentFateValue = -1L
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setPadding(dp2px(8), 0, dp2px(8), 0)

        voiceSeatArray.forEachIndexed { index, voiceSeatItemView ->
            voiceSeatItemView.setIndex(index + 1)
            voiceSeatItemView.setOnClickListener(this)
        }
    }

    fun setListener(listener: MatchmakingSeatWidgetListener?) {
        this.listener = listener
    }

    fun setSeatData(seatData: MatchmakingRoomSeatData) {
        // Example: seat index 5 gives position 2, which is voiceSeatThree. Indices below 3 or
        // above 8 fall outside the array's indices and are ignored.
        when (seatData.index - 3) {
            // 语音麦位从第3位开始
            in voiceSeatArray.indices -> {
                voiceSeatArray[seatData.index - 3].setSeatData(seatData)
            }
        }

    }

    fun setFateValue(fateValue: Long) {
        if (currentFateValue == fateValue) {
            return
        }
        currentFateValue = fateValue


        // The progress is clamped to 0..1 against a fixed 9999. For example, 4999 gives about
        // 0.49995, a negative value gives 0, and 12000 gives 1.
        val progressStatus = if (fateValue < 9999) {
            if (fateValue <= 0) {
                0.0f
            } else {
                fateValue.times(1.toFloat()).div(9999)
            }
        } else {
            1.0f
        }
        binding.fateProgressView.setProgress(progressStatus)

        // 缘分值
        val spannableStringBuidler = SpannableStringBuilder()
        // The number itself is drawn white, at 18dp, in the DIN medium typeface, and it is not
        // clamped, so 12000 shows as "12000/9999".
        SpannableString(fateValue.toString()).also {
            it.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            it.setSpan(
                AbsoluteSizeSpan(18, true),
                0,
                it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.setSpan(
                MyTypefaceSpan(getDinProMediumTypeface()),
                0,
                it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuidler.append(it)
        }

        // The fixed "/9999" and the label appear on their own lines in translucent white at 8dp.
        SpannableString("\n/9999\n缘分值").also {
            it.setSpan(
                ForegroundColorSpan(Color.parseColor("#ccFFFFFF")),
                0,
                it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.setSpan(
                AbsoluteSizeSpan(8, true),
                0,
                it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuidler.append(it)
        }
        binding.textFateValue.text = spannableStringBuidler
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and ids outside the six seats fall through without a callback.
        v?.let {
            when (it.id) {
                R.id.voiceSeatOne -> {
                    listener?.onSeatClick(voiceSeatArray[0].getSeatData())
                }
                R.id.voiceSeatTwo -> {
                    listener?.onSeatClick(voiceSeatArray[1].getSeatData())
                }
                R.id.voiceSeatThree -> {
                    listener?.onSeatClick(voiceSeatArray[2].getSeatData())
                }
                R.id.voiceSeatFour -> {
                    listener?.onSeatClick(voiceSeatArray[3].getSeatData())
                }
                R.id.voiceSeatFive -> {
                    listener?.onSeatClick(voiceSeatArray[4].getSeatData())
                }
                R.id.voiceSeatSix -> {
                    listener?.onSeatClick(voiceSeatArray[5].getSeatData())
                }
            }
        }
    }
}
