package com.garrenex.android.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.garrenex.android.databinding.LayoutVideoFloatBinding
import com.garrenex.android.framework.repo.image.loadBlur
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.rtc.bean.CallRoomZegoData
import com.garrenex.android.rtc.room.RoomManager

/**
 * Floating small-window view for a one-to-one call that shows one party's video and, when that
 * party's camera is off, covers it with a blurred background and an avatar from their picture;
 * tapping it asks the 1v1 room to close the float view.
 */
class VideoCallFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val TAG = "ZEGO_FLOAT_VIEW"
    /**
     * Inflating with this as parent attaches the layout's views directly to the FrameLayout.
     */
    private val binding = LayoutVideoFloatBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A getter, so the current call room is looked up again on every access and may be null.
     */
    private val callRoom get() = RoomManager.get1v1Room().call1v1Room
    /**
     * Created once and held in a field so the same instance can be removed in
     * onDetachedFromWindow.
     */
    private val observer = Observer<CallRoomZegoData> {
        updateView(it)
    }

    init {
        // The call room is bound to the small texture only at construction; if the room is null
        // here, no video is attached to this view.
        callRoom?.setTextureView(binding.textureSmall, null)
        setOnClickListener {
            RoomManager.get1v1Room().closeFloatView()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever ignores lifecycles, so the observer stays registered until the matching
        // removeObserver in onDetachedFromWindow.
        callRoom?.callRoomZegoLiveData?.observeForever(observer)
        LogUtils.i(TAG, "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callRoom?.callRoomZegoLiveData?.removeObserver(observer)
        LogUtils.i(TAG, "onDetachedFromWindow")
    }


    /**
     * The target's info is checked first and returns early, so the own info is used only when the
     * target's useLargeTextureView is false or its info is null; if neither flag is set, the view
     * is left unchanged.
     */
    private fun updateView(viewData: CallRoomZegoData) {
        var targetZegoRoomInfo = viewData.targetZegoRoomInfo
        // Read once from the user LiveData's current value, not observed, so a later picture
        // change only shows up on the next Zego data update.
        var targetUserInfo = callRoom?.callRoomUserLiveData?.value?.targetUserInfo
        //判断对方视频view
        targetZegoRoomInfo?.run {
            // 对方的视频显示在小窗口
            if (this.useLargeTextureView) {
                // Camera on: the overlays are hidden and their images cleared so the live video
                // under them is visible.
                if (this.isOpenCamera) {
                    binding.imageSmallBg.visibility = View.GONE
                    binding.viewMaskSmallBg.visibility = View.GONE
                    binding.imageSmallAvatar.visibility = View.GONE
                    binding.imageSmallBg.setImageDrawable(null)
                    binding.imageSmallAvatar.setImageDrawable(null)
                } else {
                    binding.imageSmallBg.visibility = View.VISIBLE
                    binding.viewMaskSmallBg.visibility = View.VISIBLE
                    binding.imageSmallAvatar.visibility = View.VISIBLE
                    // Camera off: both overlays are loaded from the same picture URL, one blurred
                    // and one as the avatar.
                    binding.imageSmallBg.loadBlur(targetUserInfo?.pic)
                    binding.imageSmallAvatar.loadUrl(targetUserInfo?.pic)
                }
                return
            }
        }
        //判断自己的视频view
        viewData.myZegoRoomInfo?.run {
            // 自己的视频显示在小窗口
            if (this.useLargeTextureView) {
                // Read only in this branch because the own picture is needed only when the own
                // video goes to the small window.
                val myUserInfo = callRoom?.callRoomUserLiveData?.value?.myUserInfo
                if (this.isOpenCamera) {
                    binding.imageSmallBg.visibility = View.GONE
                    binding.viewMaskSmallBg.visibility = View.GONE
                    binding.imageSmallAvatar.visibility = View.GONE
                    binding.imageSmallBg.setImageDrawable(null)
                    binding.imageSmallAvatar.setImageDrawable(null)
                } else {
                    binding.imageSmallBg.visibility = View.VISIBLE
                    binding.viewMaskSmallBg.visibility = View.VISIBLE
                    binding.imageSmallAvatar.visibility = View.VISIBLE
                    binding.imageSmallBg.loadBlur(myUserInfo?.pic)
                    binding.imageSmallAvatar.loadUrl(myUserInfo?.pic)
                }
                return
            }
        }
    }

}
