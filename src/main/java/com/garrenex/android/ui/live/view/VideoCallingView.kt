/*
 * Draws the controls and placeholders laid over an active video call. The screen has a large and a
 * small video slot, bottom buttons, a call timer and billing banners. The host pushes call state
 * in through setViewData, setSoundLevelData, setCallTime and the show* methods, and button presses
 * go back out through callListener. Touches go to a GestureDetector that switches a clean-screen
 * mode, which hides most controls. Each interaction restarts an idle timer that turns clean mode
 * on by itself, and the gesture, timer and display code all share the clean flag and the last
 * coin-return state.
 */
package com.garrenex.android.ui.live.view

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutVideoCallCallingBinding
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.repo.image.loadBlur
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.framework.utils.LogUtils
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
import kotlin.math.abs

class VideoCallingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val TAG = "VideoCallingView"

    private val binding =
        LayoutVideoCallCallingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Elapsed-realtime stamp of the latest interaction, read by the delayed check in
     * resetOperationLastTime to decide whether the user has been idle long enough.
     */
    private var operationLastTime = SystemClock.elapsedRealtime()
    /**
     * True while the controls are hidden. It is written only by switchCleanState and read by the
     * gesture handlers, the idle timer and nothing else.
     */
    private var cleanScreenState = false

    /**
     * Receives every user action from this view. While it is null, clicks still restart the idle
     * timer but have no other effect.
     */
    var callListener: CallListener? = null

    private val mGestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true claims the gesture at ACTION_DOWN, so later events still reach the
            // detector and taps and flings can be recognised. Touching the screen also counts as
            // activity for the idle timer.
            override fun onDown(e: MotionEvent?): Boolean {
                resetOperationLastTime()
                return true
            }

            /**
             * 单击确认，即可以确定没有第二下点击。
             * 该方法与onSingleTapUp的主要区别在于：当按下并弹起后，会等待一定时间看是否有第二次点击。
             * 如果有则不会回调该方法（此时快速点击两下都不算。）
             * 如果没有则回调该方法。
             * @param e
             */
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                // Fires only after the double-tap timeout passes with no second tap, so a double
                // tap leaves the clean state unchanged.
                switchCleanState(!cleanScreenState)
                return true
            }

            /**
             * 在屏幕上快速滑动（fling）事件。
             * 参数解释：
             * e1：第1个ACTION_DOWN MotionEvent
             * e2：触发 fling 的 ACTION_UP MotionEvent
             * velocityX：X轴上的移动速度，像素/秒
             * velocityY：Y轴上的移动速度，像素/秒
             */
            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // 手指移动的 x 距离 大于 y 距离的时候
                if (abs(e1.x - e2.x) > abs(e1.y - e2.y)) {
                    // Only mostly-horizontal flings count. For example, a drag of 120 px in x and
                    // 40 px in y is handled, but a 40 px by 120 px drag is ignored.
                    if (e1.x < e2.x) {
                        //向右滑动
                        LogUtils.d(TAG, "向右滑动")
                        // A right swipe only leaves clean mode and a left swipe only enters it, so
                        // repeated swipes the same way do nothing.
                        if (cleanScreenState) {
                            switchCleanState(false)
                        }
                    } else {
                        // 向左滑动
                        if (!cleanScreenState) {
                            switchCleanState(true)
                        }
                    }
                }

                // The fling is reported as consumed even when it was vertical and changed nothing.
                return true
            }


        })

    /**
     * Remembers the last state given to showVipCoinReturnView, so switchCleanState knows whether
     * the free-time banner is part of the controls it hides and restores.
     */
    private var callCoinReturnState: CallCoinReturnState = CallCoinReturnNone

    init {
        setBackgroundColor(Color.TRANSPARENT)

        val layoutParams = binding.viewStatus.layoutParams
        // Sizes the spacer view to the status bar height, so the top controls sit below the system
        // bar.
        layoutParams.height = ImmersionBar.getStatusBarHeight(context)
        binding.viewStatus.layoutParams = layoutParams

        binding.textFinishCall.setOnDebouncingClickListener {
            // The numeric argument is passed to the host unchanged.
            callListener?.finishCall(
                CallBusinessType.END_CALLING_1V1_NORMAL
            )
            resetOperationLastTime()
        }
        binding.llBottomCamera.setOnDebouncingClickListener {
            // Sends the requested new state, which is the opposite of the button's current
            // selection. The button changes its look only when setViewData later reports the new
            // camera state through changeCameraBottomViewState.
            callListener?.changeCamera(!it.isSelected)
            resetOperationLastTime()
        }
        binding.llBottomMic.setOnDebouncingClickListener {
            // Works like the camera button: selection is flipped only when setViewData reports the
            // mic state back.
            callListener?.changeMic(!it.isSelected)
            resetOperationLastTime()
        }
        binding.flSmallView.setOnDebouncingClickListener {
            callListener?.switchTexture()
            resetOperationLastTime()
        }
        binding.llBottomSetting.setOnDebouncingClickListener {
            callListener?.showSettingDialog()
            resetOperationLastTime()
        }
        binding.llBottomGift.setOnDebouncingClickListener {
            callListener?.showGiftDialog()
            resetOperationLastTime()
        }
        // Unlike the other buttons, collapsing and opening the coin-return dialog do not restart
        // the idle timer.
        binding.textVideoCollapse.setOnDebouncingClickListener {
            callListener?.callViewCollapse()
        }
        binding.textVipCoinReturn.setOnDebouncingClickListener {
            callListener?.showVipCoinReturnDescDialog()
        }

        binding.soundAnimTarget.setStartSize(dp2px(100))

        // The gift button is hidden when the remote config flag is off. setViewData can also hide
        // it, and nothing here shows it again.
        if (!NacosManager.nacosConfig.isShowGiftButton) {
            binding.llBottomGift.visibility = View.GONE
        }

        // Starts the first idle countdown, so the controls hide on their own if the user never
        // touches the screen.
        resetOperationLastTime()
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector decides consumption. Because onDown returns true, every touch sequence is
        // consumed here.
        return mGestureDetector.onTouchEvent(event)
    }

    /**
     * Gives the caller the small TextureView so it can render a video stream into it.
     */
    fun getSmallTexture(): TextureView = binding.textureSmall


    /**
     * Applies each participant's video state to whichever slot its info names through
     * useLargeTextureView. A black texture shows the opaque mask. Otherwise the avatar placeholder
     * is shown when the camera is off and cleared when it is on. A null room info leaves that slot
     * unchanged.
     */
    fun setViewData(viewData: CallRoomZegoData, userData: CallRoomUserData?) {
        val targetUserInfo = userData?.targetUserInfo

        val targetZegoRoomInfo = viewData.targetZegoRoomInfo
        if (null != targetZegoRoomInfo) {
            if (targetZegoRoomInfo.textureBlack) {
                // When the texture is black, the camera-state placeholder is not touched, so
                // whatever it showed before stays in place.
                setTextureBlack(targetZegoRoomInfo.useLargeTextureView, true)
            } else {
                // Resetting the mask first matters: if changeCameraStateView then shows the mask
                // again, it carries the overlay color instead of opaque black.
                setTextureBlack(targetZegoRoomInfo.useLargeTextureView, false)
                if (targetZegoRoomInfo.isOpenCamera) {
                    changeCameraStateView(targetZegoRoomInfo.useLargeTextureView, View.GONE, null)
                } else {
                    changeCameraStateView(
                        targetZegoRoomInfo.useLargeTextureView,
                        View.VISIBLE,
                        targetUserInfo?.pic
                    )
                }
            }
        }


        val myUserInfo = userData?.myUserInfo
        val myZegoRoomInfo = viewData.myZegoRoomInfo
        if (null != myZegoRoomInfo) {
            if (myZegoRoomInfo.textureBlack) {
                setTextureBlack(myZegoRoomInfo.useLargeTextureView, true)
            } else {
                setTextureBlack(myZegoRoomInfo.useLargeTextureView, false)
                if (myZegoRoomInfo.isOpenCamera) {
                    // Only the local user's state drives the camera and mic buttons. The remote
                    // user's info changes video slots only.
                    changeCameraBottomViewState(true)
                    changeCameraStateView(myZegoRoomInfo.useLargeTextureView, View.GONE, null)
                } else {
                    changeCameraBottomViewState(false)
                    changeCameraStateView(
                        myZegoRoomInfo.useLargeTextureView,
                        View.VISIBLE,
                        myUserInfo?.pic
                    )
                }
            }

            changeMicBottomViewState(myZegoRoomInfo.isOpenMic)
        }


        // A null userData or a showGiftView that is not true hides the gift button.
        if (userData?.showGiftView != true) {
            binding.llBottomGift.visibility = View.GONE
        }
    }

    /**
     * Drives the speaking animation, which sits in the large slot, from whichever participant is
     * shown there. It does nothing while the animation view is hidden, which is the case when the
     * large slot's camera is on.
     */
    fun setSoundLevelData(viewData: CallRoomZegoData?, data: CallRoomSoundLevelData) {
        if (binding.soundAnimTarget.visibility != View.VISIBLE) {
            return
        }
        val viewData = viewData ?: return

        val targetZegoRoomInfo = viewData.targetZegoRoomInfo
        // If the target user is in the large slot, the target's sound flag is used. In every other
        // case, including a null target info, the local sound flag is used.
        if (null != targetZegoRoomInfo && targetZegoRoomInfo.useLargeTextureView) {
            if (data.targetSound) {
                binding.soundAnimTarget.startSoundAnim()
            } else {
                binding.soundAnimTarget.stopSoundAnim()
            }
        } else {
            if (data.localSound) {
                binding.soundAnimTarget.startSoundAnim()
            } else {
                binding.soundAnimTarget.stopSoundAnim()
            }
        }
    }

    /**
     * Formats a duration in milliseconds as mm:ss. For example, 125000 ms gives minute 2 and
     * second 5, shown as "02:05". Minutes are not capped, so 6000000 ms shows "100:00".
     */
    fun setCallTime(time: Long) {
        val minute = (time / 1000 / 60).toString().padStart(2, '0')
        val second = (time / 1000 % 60).toString().padStart(2, '0')
        binding.textCallTime.text = String.format("%s:%s", minute, second)
    }

    fun showBalanceNotEnoughView(message: CallBalanceNotEnoughPushMessage?) {
        // A null message or a remaining time of zero or less hides the banner.
        if (null == message || message.surplusTime <= 0) {
            binding.balanceNotEnoughView.visibility = View.GONE
        } else {
            binding.balanceNotEnoughView.visibility = View.VISIBLE
            binding.balanceNotEnoughView.setData(message)
        }
    }

    /**
     * Shows one of three coin-return displays, and stores the state for switchCleanState. None
     * hides both labels. Returning shows the expected coin count only when it is positive. Free
     * shows the free-time label, which is worded for either the local or the remote user.
     */
    fun showVipCoinReturnView(state: CallCoinReturnState) {
        callCoinReturnState = state
        if (state is CallCoinReturnNone) {
            binding.textVipCoinReturn.visibility = View.GONE
            binding.textCallFree.visibility = View.GONE
        } else if (state is CallCoinReturning) {
            binding.textCallFree.visibility = View.GONE
            val coin = state.coin
            if (coin > 0) {
                binding.textVipCoinReturn.visibility = View.VISIBLE
                var spInfo = SpannableStringBuilder("预计获得钻石 ")
                var spCoin = SpannableString(coin.toString())
                var foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF504D"))
                // Only the number is colored and sized, using 14 dp since the span's dip flag is
                // true. For example, a coin value of 30 gives the fixed label with "30" styled.
                spCoin.setSpan(foregroundColorSpan, 0, spCoin.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                var absoluteSizeSpan = AbsoluteSizeSpan(14, true)
                spCoin.setSpan(absoluteSizeSpan, 0, spCoin.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spInfo.append(spCoin)
                binding.textVipCoinReturn.text = spInfo
            } else {
                binding.textVipCoinReturn.visibility = View.GONE
            }
        } else if (state is CallCoinReturnFree) {
            binding.textVipCoinReturn.visibility = View.GONE
            // This label is shown even in clean mode. It is hidden again on the next switch into
            // clean mode.
            binding.textCallFree.visibility = View.VISIBLE

            if (state.myFree) {
                var spStr = SpannableString("您正在使用免费时长")
                var absoluteSizeSpan = AbsoluteSizeSpan(12, true)
                spStr.setSpan(absoluteSizeSpan, 0, spStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.textCallFree.text = spStr
            } else {
                var spInfo = SpannableStringBuilder()
                var spStr = SpannableString("对方正在使用免费时长\n")
                var absoluteSizeSpan = AbsoluteSizeSpan(9, true)
                spStr.setSpan(absoluteSizeSpan, 0, spStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spInfo.append(spStr)
                // The income is shown with one decimal place, so 3.0 appears as "3.0".
                val income = String.format("%.1f", state.income)
                spStr = SpannableString("首分钟奖励${income}，后续奖励正常发放")
                absoluteSizeSpan = AbsoluteSizeSpan(7, true)
                spStr.setSpan(absoluteSizeSpan, 0, spStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spInfo.append(spStr)
                binding.textCallFree.text = spInfo
            }
        }
    }


    /**
     * Sets the camera button's label, selection and icon together. This selection is the value the
     * camera click reads and inverts.
     */
    private fun changeCameraBottomViewState(open: Boolean) {
        if (open) {
            binding.textBottomCameraState.text = "摄像头已开"
            binding.llBottomCamera.isSelected = true
            binding.imageBottomCameraState.isSelected = true
            binding.imageBottomCameraState.setImageResource(R.drawable.ic_video_open_camera)
        } else {
            binding.textBottomCameraState.text = "摄像头已关"
            binding.llBottomCamera.isSelected = false
            binding.imageBottomCameraState.isSelected = false
            binding.imageBottomCameraState.setImageResource(R.drawable.ic_video_close_camera)
        }
    }

    /**
     * Same as the camera method, for the mic button. The mic click inverts the selection set here.
     */
    private fun changeMicBottomViewState(open: Boolean) {
        if (open) {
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

    /**
     * Black shows the slot's mask as opaque black, which covers the video. Not black hides the
     * mask and restores its overlay color, so a later placeholder display uses a dimmed look
     * rather than solid black.
     */
    private fun setTextureBlack(isLargeTextureView: Boolean, black: Boolean) {
        if (black) {
            if (isLargeTextureView) {
                binding.viewMaskLargeBg.visibility = View.VISIBLE
                binding.viewMaskLargeBg.setBackgroundColor(Color.BLACK)
            } else {
                binding.viewMaskSmallBg.visibility = View.VISIBLE
                binding.viewMaskSmallBg.setBackgroundColor(Color.BLACK)
            }
        } else {
            if (isLargeTextureView) {
                binding.viewMaskLargeBg.visibility = View.GONE
                binding.viewMaskLargeBg.setBackgroundColor(Color.parseColor("#80000000"))
            } else {
                binding.viewMaskSmallBg.visibility = View.GONE
                binding.viewMaskSmallBg.setBackgroundColor(Color.parseColor("#80000000"))
            }
        }
    }


    /**
     * 开启摄像头关闭摄像头的时候置空和设置图片
     */
    private fun changeCameraStateView(largeView: Boolean, visible: Int, pic: String?) {
        // Only the large slot also controls the speaking animation. Hiding it there stops the
        // animation, which also makes setSoundLevelData return early afterwards.
        if (largeView) {
            binding.imageLargeContentBg.visibility = visible
            binding.viewMaskLargeBg.visibility = visible
            binding.imageLargeAvatar.visibility = visible
            binding.soundAnimTarget.visibility = visible

            if (visible == View.VISIBLE) {
                binding.imageLargeContentBg.loadBlur(pic)
                binding.imageLargeAvatar.loadUrl(pic)
            } else {
                // Clearing the drawables when the camera turns on drops the placeholder images, so
                // the video shows through.
                binding.imageLargeContentBg.setImageDrawable(null)
                binding.imageLargeAvatar.setImageDrawable(null)
                binding.soundAnimTarget.stopSoundAnim()
            }
        } else {
            binding.imageSmallBg.visibility = visible
            binding.viewMaskSmallBg.visibility = visible
            binding.imageSmallAvatar.visibility = visible
            if (visible == View.VISIBLE) {
                binding.imageSmallBg.loadBlur(pic)
                binding.imageSmallAvatar.loadUrl(pic)
            } else {
                binding.imageSmallBg.setImageDrawable(null)
                binding.imageSmallAvatar.setImageDrawable(null)
            }
        }
    }

    /**
     * 切换清屏状态
     */
    private fun switchCleanState(cleanState: Boolean) {
        cleanScreenState = cleanState
        if (cleanState) {
            // The finish button uses INVISIBLE rather than GONE, so it keeps its space in the
            // layout. The gift, collapse and coin-return views are never hidden by clean mode.
            binding.textFinishCall.visibility = View.INVISIBLE
            binding.textSecurityReminders.visibility = View.GONE
            binding.llBottomCamera.visibility = View.GONE
            binding.llBottomMic.visibility = View.GONE
            binding.llBottomSetting.visibility = View.GONE
            // The free-time banner follows clean mode only while the stored state is Free. In
            // other states, showVipCoinReturnView alone decides its visibility.
            if (callCoinReturnState is CallCoinReturnFree) {
                binding.textCallFree.visibility = View.GONE
            }
        } else {
            binding.textFinishCall.visibility = View.VISIBLE
            binding.textSecurityReminders.visibility = View.VISIBLE
            binding.llBottomCamera.visibility = View.VISIBLE
            binding.llBottomMic.visibility = View.VISIBLE
            binding.llBottomSetting.visibility = View.VISIBLE
            if (callCoinReturnState is CallCoinReturnFree) {
                binding.textCallFree.visibility = View.VISIBLE
            }
            // Showing the controls starts a new idle countdown. Entering clean mode does not, so
            // the controls stay hidden until the user brings them back.
            resetOperationLastTime()
        }
    }

    // 记录最后操作时间，5 秒后若期间无操作则自动进入清屏状态
    private fun resetOperationLastTime() {
        // Each call posts its own check and none is cancelled. The check fires only if more than
        // 4500 ms have passed since the latest reset. For example, resets at 0 and 3000 ms post
        // checks at 5000 and 8000 ms. The first check sees only 2000 ms of idle time and does
        // nothing. The second sees 5000 ms and enters clean mode.
        operationLastTime = SystemClock.elapsedRealtime()
        postDelayed({
            if (SystemClock.elapsedRealtime() - operationLastTime > 4500 && !cleanScreenState) {
                switchCleanState(true)
            }
        }, 5000)
    }


}
