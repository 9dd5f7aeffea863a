/*
 * Small floating view for an audio call. On creation it fills an avatar and a name from the
 * current 1v1 call room's user data. Tapping it asks the 1v1 room to close the float view. The
 * data is read only once, so later changes to callRoomUserLiveData do not update this view.
 */
package com.garrenex.android.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrenex.android.databinding.LayoutAudioCallingFloatBinding
import com.garrenex.android.framework.repo.image.loadPicUrl
import com.garrenex.android.framework.utils.StringUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.rtc.bean.CallRoomUserData
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.rtc.room.call.ZegoCall1v1Room

class AudioCallFloatView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val TAG = "ZEGO_AUDIO_FLOAT_VIEW"
    /**
     * The binding is inflated with this view as its parent, so the layout sits inside this
     * ConstraintLayout.
     */
    private val binding: LayoutAudioCallingFloatBinding =
        LayoutAudioCallingFloatBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.setOnClickListener {
            RoomManager.get1v1Room().closeFloatView()
        }
        // The chain is null-safe. With no room or no user data yet, the avatar and name stay as
        // inflated.
        getCallRoom()?.callRoomUserLiveData?.value?.let { updateView(it) }
    }

    private fun getCallRoom(): ZegoCall1v1Room? {
        return RoomManager.get1v1Room().call1v1Room
    }

    private fun updateView(it: CallRoomUserData) {
        val other= it.targetUserInfo
        with(binding){
            // A null targetUserInfo passes null for both the picture and the name. The avatar size
            // is 40dp converted to pixels.
            imageAvatar.loadPicUrl(other?.pic, dp2px(40))
            // The nickname goes through formatStringMaxLength with a limit of 4.
            textName.text = StringUtils.formatStringMaxLength(other?.nickName, 4)
        }
    }
}
