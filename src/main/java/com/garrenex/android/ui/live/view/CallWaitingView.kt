/*
 * Renders a call screen for the other party: their avatar, their shortened name, a row of white
 * outlined tags, and a blurred copy of their picture as a backdrop over a transparent background.
 * The hosting code calls setUserData to fill in the profile parts. It calls setViewData to choose
 * among the camera-on look, the camera-off look and the non-video look, and either call may run
 * many times. Button taps go to callListener. The camera button's selected flag, set by
 * changeCameraBottomViewState, is the only state that the camera tap reads back.
 */
package com.garrenex.android.ui.live.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.hjq.shape.view.ShapeTextView
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutVideoCallWaitingBinding
import com.garrenex.android.framework.repo.image.loadBlur
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.formatDistance
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.rtc.bean.CallBusinessType
import com.garrenex.android.rtc.bean.CallRoomUserData
import com.garrenex.android.rtc.bean.CallRoomZegoData
import com.garrenex.android.rtc.bean.MEDIA_TYPE_VIDEO
import com.garrenex.android.ui.live.fragment.CallListener

class CallWaitingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent adds the layout's views straight into this ConstraintLayout.
     */
    private val binding = LayoutVideoCallWaitingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives all button actions; while it is null, taps do nothing.
     */
    var callListener: CallListener? = null

    init {
        // Sizes the spacer view to the status bar height, so the rest of the layout starts below
        // the status bar.
        val statusLayoutParams = binding.viewStatus.layoutParams
        statusLayoutParams.height = ImmersionBar.getStatusBarHeight(context)
        binding.viewStatus.layoutParams = statusLayoutParams

        setBackgroundColor(Color.TRANSPARENT)

        binding.textFinishCall.setOnDebouncingClickListener {
            callListener?.finishCall(CallBusinessType.END_WAITING_1V1_NORMAL)
        }

        // The selected flag mirrors the current camera state, so a tap asks for the opposite: with
        // the camera on (selected is true), a tap calls changeCamera(false).
        binding.llBottomCameraAction.setOnDebouncingClickListener {
            callListener?.changeCamera(!it.isSelected)
        }

        binding.imageMoreAction.setOnDebouncingClickListener {
            callListener?.showSettingDialog()
        }
    }

    fun setUserData(data: CallRoomUserData?) {
        // Does nothing when data or its targetUserInfo is null, so the previous content stays in
        // place.
        data?.targetUserInfo?.let { target ->
            binding.imageTargetAvatar.loadUrl(target.pic)
            binding.textTargetName.text = StringUtils.formatStringMaxLength(target.nickName, 10)
            // Clearing first stops repeated calls from stacking duplicate tags; the sex and age
            // tag is always added, and the location tag only when there is text.
            binding.llTargetInfo.removeAllViews()
            addSexAgeView(target.sex, target.age)
            var city = target.city ?: ""
            val distance = target.distance
            // Builds the location text from city and distance joined by a middle dot, each part
            // only when present. For example, city "A" with distance 3 gives "A·" followed by the
            // formatted distance and "km". An empty city with distance 0 gives an empty string, so
            // no tag is added.
            val desc = StringBuilder()
            if (city.isNotEmpty()) {
                desc.append(city)
                if (distance != null && distance > 0) {
                    desc.append("·")
                }
            }
            if (distance != null && distance > 0) {
                desc.append(distance.formatDistance() + "km")
            }
            city = desc.toString()
            if (city.isNotEmpty()) {
                addTagView(city)
            }

            binding.imageContentBg.loadBlur(target.pic)
        }
    }

    fun setViewData(viewData: CallRoomZegoData, userData: CallRoomUserData?) {
        // media type 0 is a video call
        if (viewData.mediaType == MEDIA_TYPE_VIDEO) {
            showVideoViewData(viewData, userData)
        } else {
            // Non-video branch: shows the blurred picture and its mask, and hides the camera and
            // more-options buttons.
            binding.imageContentBg.visibility = View.VISIBLE
            binding.viewMaskBg.visibility = View.VISIBLE
            binding.imageContentBg.loadBlur(userData?.targetUserInfo?.pic)
            binding.llBottomCameraAction.visibility = View.GONE
            binding.imageMoreAction.visibility = View.GONE
        }
    }

    private fun showVideoViewData(viewData: CallRoomZegoData, userData: CallRoomUserData?) {
        // Nothing changes when myZegoRoomInfo is null, so the previous backdrop and button state
        // stay.
        val target = userData?.targetUserInfo
        viewData.myZegoRoomInfo?.let { my ->
            if (my.isOpenCamera) {
                // With the camera on, the backdrop and mask are hidden and the image is cleared,
                // so whatever lies behind this transparent view shows through.
                binding.imageContentBg.visibility = View.GONE
                binding.viewMaskBg.visibility = View.GONE
                binding.imageContentBg.setImageDrawable(null)
                changeCameraBottomViewState(true)
            } else {
                // With the camera off, the blurred picture of the other user fills the screen
                // instead.
                binding.imageContentBg.visibility = View.VISIBLE
                binding.viewMaskBg.visibility = View.VISIBLE
                binding.imageContentBg.loadBlur(target?.pic)
                changeCameraBottomViewState(false)
            }
        }

    }

    /**
     * Sets the label, icon and selected flag together; the click handler inverts the selected
     * flag, so the flag must track the real camera state.
     */
    private fun changeCameraBottomViewState(open: Boolean) {
        if (open) {
            binding.textBottomCameraState.text = "不露脸视频"
            binding.llBottomCameraAction.isSelected = true
            binding.imageBottomCameraState.setImageResource(R.drawable.ic_video_close_camera)
        } else {
            binding.textBottomCameraState.text = "开启摄像头"
            binding.llBottomCameraAction.isSelected = false
            // The open-camera icon is tinted white before use; the close-camera icon is set as it
            // is.
            val tint = ContextCompat.getDrawable(context, R.drawable.ic_video_open_camera)
            tint?.setTint(Color.WHITE)
            binding.imageBottomCameraState.setImageDrawable(tint)
        }
    }

    /**
     * Builds the first tag: the age as text, shown as 0 when age is null, with a leading icon
     * chosen by sex.
     */
    private fun addSexAgeView(sex: String?, age: Int?) {
        val textView = ShapeTextView(binding.root.context)
        textView.shapeDrawableBuilder
            .setShape(0)
            .setStrokeWidth(dp2px(1))
            .setStrokeColor(Color.parseColor("#FFFFFF"))
            .setRadius(dp2px(20f))
            .intoBackground()
        textView.text = (age ?: 0).toString()
        textView.textSize = 10F
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        textView.setPadding(dp2px(6), dp2px(2), dp2px(6), dp2px(2))
        textView.gravity = Gravity.CENTER_VERTICAL
        // "FEMALE" gets the girl icon, any other non-empty value gets the boy icon, and null or
        // empty gets no icon.
        if (!sex.isNullOrEmpty()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                if (sex == "FEMALE") ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.icon_pp_girl_new
                )
                else ContextCompat.getDrawable(binding.root.context, R.drawable.icon_pp_boy_new),
                null,
                null,
                null
            )
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The right margin keeps this tag apart from the location tag added after it.
        layoutParams.rightMargin = dp2px(4)
        binding.llTargetInfo.addView(textView, layoutParams)
    }

    /**
     * Uses the same outlined white style as the age tag, but has no icon, gravity or right margin,
     * since setUserData adds it last in the row.
     */
    private fun addTagView(text: String) {
        val textView = ShapeTextView(binding.root.context)
        textView.shapeDrawableBuilder
            .setShape(0)
            .setStrokeWidth(dp2px(1))
            .setStrokeColor(Color.parseColor("#FFFFFF"))
            .setRadius(dp2px(20f))
            .intoBackground()
        textView.text = text
        textView.textSize = 10F
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        textView.setPadding(dp2px(6), dp2px(2), dp2px(6), dp2px(2))
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.llTargetInfo.addView(textView, layoutParams)
    }
}
