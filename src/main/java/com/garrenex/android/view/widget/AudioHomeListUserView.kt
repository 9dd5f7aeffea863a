/*
 * Shows a voice clip's play icon, duration and a Lottie animation, and plays or stops the clip
 * through the shared AudioHomeManager. The manager decides the state: setData and taps ask it
 * whether this URL is playing to pick the icon and animation. An end-of-play callback, registered
 * only while the view is attached, resets the view when its own URL finishes. The long setData
 * stores the icons, colour and animation file, and setPlayStart and setPlayStop use them.
 */
package com.garrenex.android.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.garrenex.android.R
import com.garrenex.android.databinding.LayoutAudioHomePlayerBinding
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.helper.AudioHomeManager

class AudioHomeListUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    companion object {
        const val HOME_AUDIO_ANIMATION = "lottie/pp_audio_home.json"
        const val PERSONAL_INFO_AUDIO_ANIMATION = "lottie/pp_personal_voice.json"
    }

    private val binding = LayoutAudioHomePlayerBinding.inflate(LayoutInflater.from(context), this)

    private val root = binding.root
    private val imagePlay: ImageView = root.findViewById(R.id.image_audio_play)
    private val textAudioTime: TextView = root.findViewById(R.id.text_audio_time)
    private val lottieAnim: LottieAnimationView = root.findViewById(R.id.lottie_audio)

    //音频url
    private var audioUrl: String? = null

    //音频时长
    private var audioTime = 10

    //开始播放图标
    private var mPlayIcon = R.drawable.pp_icon_paly_personal_audio

    //停止播放图标
    private var mStopIcon = R.drawable.pp_icon_stop_personal_audio

    //时长文本颜色
    private var mTextAudioTimeLabelColor = R.color.color_FF347F

    //动画文件
    private var mAnimationFile = HOME_AUDIO_ANIMATION

    private var mOnPlayClickListener: OnPlayClickListener? = null

    private val audioManager = AudioHomeManager.getInstance()

    /**
     * Several views share the manager, so the URL check keeps one clip's end from resetting the
     * others.
     */
    private val audioListener: AudioHomeManager.AudioHomePlayListener =
        object : AudioHomeManager.AudioHomePlayListener {
            override fun onPlayEnd(url: String) {
                if (audioUrl == url) {
                    setPlayStop()
                }
            }
        }

    init {
        // The external listener runs on every tap, even when there is no URL to play.
        setOnClickListener {
            mOnPlayClickListener?.onPlayClick()
            if (audioUrl == null || audioUrl!!.isEmpty()) return@setOnClickListener
            playAudio()
        }
    }

    fun playAudio() {
        // Toggles playback. If the manager reports this URL playing, it is stopped; otherwise
        // playback starts with audioTime passed along and the stop icon is shown.
        if (audioManager.isPlaying(audioUrl)) {
            audioManager.stopPlay()
            setPlayStop()
        } else {
            audioUrl?.also {
                audioManager.startPlay(it, audioTime)
            }
            setPlayStart()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        audioManager.registerListener(audioListener)
    }

    override fun onDetachedFromWindow() {
        audioManager.unregisterListener(audioListener)
        super.onDetachedFromWindow()
    }

    /**
     * Checking the manager lets a reused view whose clip is already playing show the stop icon and
     * the animation. For time 15 the label reads 15''.
     */
    fun setData(url: String, time: Int) {
        audioUrl = url
        audioTime = time
        textAudioTime.text = String.format("%d''", time)
        if (audioManager.isPlaying(url)) {
            setPlayStart()
        } else {
            setPlayStop()
        }
    }

    /**
     * A call with only url and time resolves to the two-argument overload, so these defaults apply
     * only when at least one more argument is given.
     */
    fun setData(
        url: String,
        time: Int,
        playIcon: Int = R.drawable.icon_play_home_list_audio,
        stopIcon: Int = R.drawable.icon_stop_home_list_audio,
        audioTimeColor: Int = R.color.color_FF347F,
        animationFile: String = HOME_AUDIO_ANIMATION,
        textSize: Float = 9f,
        playIconWith: Int = dp2px(12)
    ) {
        mPlayIcon = playIcon
        mStopIcon = stopIcon
        mTextAudioTimeLabelColor = audioTimeColor
        mAnimationFile = animationFile

        textAudioTime.setTextColor(ContextCompat.getColor(context, mTextAudioTimeLabelColor))
        // textSize is in sp and playIconWith is in pixels, with a default of 12dp.
        binding.textAudioTime.textSize = textSize
        binding.imageAudioPlay.layoutParams.width = playIconWith
        binding.imageAudioPlay.layoutParams.height = playIconWith
        lottieAnim.setAnimation(mAnimationFile)

        setData(url, time)
    }

    /**
     * While the clip plays, the image shows the stop icon and the animation loops until
     * setPlayStop cancels it.
     */
    fun setPlayStart() {
        imagePlay.setImageResource(mStopIcon)
        lottieAnim.repeatMode = LottieDrawable.RESTART
        lottieAnim.repeatCount = LottieDrawable.INFINITE
        lottieAnim.playAnimation()
    }

    fun setPlayStop() {
        imagePlay.setImageResource(mPlayIcon)
        lottieAnim.cancelAnimation()
    }

    fun setOnPlayClickListener(onPlayClickListener: OnPlayClickListener) {
        mOnPlayClickListener = onPlayClickListener
    }

    interface OnPlayClickListener {
        fun onPlayClick()
    }
}
