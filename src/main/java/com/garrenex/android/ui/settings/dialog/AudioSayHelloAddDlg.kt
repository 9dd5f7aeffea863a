/*
 * Lets the user record a short voice greeting, play it back, and upload it as an "AUDIO" greeting.
 * A small state machine in mState (idle, recording, playing, finished) decides what the record
 * button does. AudioRecordManagerHelper callbacks move that state forward, and every change goes
 * through setUiStatus, whose set*UI helpers both store the new state and repaint the views. Saving
 * uploads the recorded file, then passes the returned URL and the length in seconds to the view
 * model. The view model's LiveData reply triggers the saveClick callback and closes the dialog.
 */
package com.garrenex.android.ui.settings.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.hanks.htextview.base.AnimationListener
import com.hanks.htextview.base.HTextView
import com.garrenex.android.R
import com.garrenex.android.databinding.AudioSayHelloSettingDlgBinding
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.utils.PPImageUploader
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.UploadCallback
import com.garrenex.android.helper.AudioRecordManagerHelper
import com.garrenex.android.ui.settings.vm.CustomSayHelloSettingVM

/**
 * saveClick is invoked only after the view model reports a successful "AUDIO" add, just before the
 * dialog dismisses itself.
 */
class AudioSayHelloAddDlg(private val saveClick: () -> Unit) : BaseDialogFragment() {

    private val viewModel: CustomSayHelloSettingVM by viewModels()

    private val annanceList: MutableList<String>? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through ?. so callbacks
     * arriving after the view is gone leave the UI untouched.
     */
    private var binding: AudioSayHelloSettingDlgBinding? = null

    /**
     * Built in initViews against the view lifecycle, after the click listeners are attached; until
     * then the record button's calls through ?. do nothing.
     */
    private var mAudioRecordManagerHelper: AudioRecordManagerHelper? = null

    /**
     * Length of the current take in whole seconds, updated by onAudioRecordTime and reset to 0 in
     * setStartRecordUI; it enforces the 3-second minimum and is sent along with the upload.
     */
    private var recordTime: Long = 0

    companion object {
        /**
         * 30 * 1000 + 1000 = 31000 ms, handed to setOnAudioRecordListener as its time argument.
         */
        const val MAX_RECORD_TIME = 30 * 1000L + 1000L
        /**
         * The state codes only need to be distinct; they are compared by value in the click
         * handler and in setUiStatus.
         */
        const val IDLE_STATE = 0x100
        const val RECORDING_STATE = IDLE_STATE + 1
        const val PLAYING_STATE = IDLE_STATE + 2
        const val RECORD_FINISH = IDLE_STATE + 4
    }

    private var mState: Int = IDLE_STATE   //初始录音状态


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AudioSayHelloSettingDlgBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setWindowAttr()
    }

    private fun initViews() {
        // One button has four meanings, chosen by the current state; the state itself changes only
        // when the helper's callbacks fire, not here.
        binding?.recordBtn?.setOnClickListener {
            when (mState) {
                IDLE_STATE -> mAudioRecordManagerHelper?.startRecord() // 开始录音
                RECORDING_STATE -> mAudioRecordManagerHelper?.stopRecord() // 结束录音
                PLAYING_STATE -> mAudioRecordManagerHelper?.stopPlayAudio() // 播放暂停
                RECORD_FINISH -> mAudioRecordManagerHelper?.playAudio() // 开始播放
            }
        }
        // Paints the idle UI once at startup, so the retry and save buttons and the progress ring
        // start hidden.
        setUiStatus(mState)
        // Retry stops any playback, clears the timer and returns to idle, which also zeroes
        // recordTime and the progress ring through setStartRecordUI.
        binding?.retryRecordBtn?.setOnClickListener {
            if (mState == PLAYING_STATE) mAudioRecordManagerHelper?.stopPlayAudio()
            binding?.timer?.setText("")
            setUiStatus(IDLE_STATE)
        }
        binding?.saveRecordBtn?.setOnClickListener {
            uploadAudioFile()
        }

        mAudioRecordManagerHelper = AudioRecordManagerHelper(viewLifecycleOwner.lifecycle, requireContext())
        mAudioRecordManagerHelper?.setOnAudioRecordListener(MAX_RECORD_TIME, object : AudioRecordManagerHelper.OnAudioRecordListener {
            override fun onAudioRecordStart() {
                binding?.timer?.setText("0s")
                setUiStatus(RECORDING_STATE)
            }

            override fun onAudioRecordTime(time: Long) {
                // Integer division truncates: 2999 ms gives 2, so the timer text and recordTime
                // count whole seconds only.
                val s: Long = time / 1000
                recordTime = s
                binding?.timer?.setText("${s}s")
            }

            override fun onAudioRecordStop() {
                // Takes under 3 whole seconds are discarded: a last reported time of 2900 ms
                // leaves recordTime at 2, so the UI resets to idle instead of offering play and
                // save.
                if(recordTime < 3) {
                    PromptUtils.showToast("说话时间太短，请重录")
                    binding?.timer?.setText("")
                    setUiStatus(IDLE_STATE)
                }else{
                    setUiStatus(RECORD_FINISH)
                }
            }

            override fun onAudioRecordProgress(per: Float) {
                // per is scaled by 100 before being passed to the progress bar, e.g. 0.25 becomes
                // 25.
                binding?.circularProgressBar?.progress = per * 100
            }
        })

        mAudioRecordManagerHelper?.setOnAudioPlayListener(
            object : AudioRecordManagerHelper.OnAudioPlayLister {
                override fun onAudioPlayStart() {
                    setUiStatus(PLAYING_STATE)
                }

                override fun onAudioPlayStop() {
                    if (mState == PLAYING_STATE) setUiStatus(RECORD_FINISH)
                }
            })

        // Only a reply tagged "AUDIO" closes the dialog, matching the tag sent in modifyUserData;
        // the UI is reset before the callback runs and the dialog is dismissed.
        viewModel.operSayHellAddLiveData.observe(viewLifecycleOwner) {
            if (it.first == "AUDIO") {
                setUiStatus(IDLE_STATE)
                saveClick()
                dismiss()
            }
        }
    }

    /**
     * Single entry point for state changes; an unknown code matches no branch and leaves mState
     * unchanged.
     */
    fun setUiStatus(state: Int) {
        when(state) {
            IDLE_STATE -> setStartRecordUI()
            RECORD_FINISH -> setRecordFinishUI()
            RECORDING_STATE -> setRecordingUI()
            PLAYING_STATE -> setPlayingUI()
        }
    }

    private fun setStartRecordUI() {
        mState = IDLE_STATE
        binding?.retryRecordBtnLayout?.setVisibility(View.GONE)
        binding?.saveRecordBtnLayout?.setVisibility(View.GONE)
        binding?.circularProgressBar?.setVisibility(View.GONE)
        binding?.recordBtn?.setVisibility(View.VISIBLE)
        binding?.recordBtn?.setImageResource(R.drawable.mic_icon)
        binding?.recordBtn?.shapeDrawableBuilder
            ?.setSolidColor(requireContext().getColor(R.color.color_FF3E7B))
            ?.setSolidPressedColor(requireContext().getColor(R.color.color_FF3E7B_50))
            ?.intoBackground()
        binding?.recordStatus?.setText("点击开始录制")
        binding?.typerAnim?.clearAnim()
        binding?.typerAnim?.setVisibility(View.GONE)
        binding?.operStatusLayout?.setVisibility(View.INVISIBLE)
        // Clearing the length here means a new take starts from zero, whether reached by retry, a
        // too-short stop, or a finished save.
        recordTime = 0
        binding?.circularProgressBar?.progress = 0f
    }

    private fun setRecordingUI() {
        mState = RECORDING_STATE
        binding?.retryRecordBtnLayout?.setVisibility(View.GONE)
        binding?.saveRecordBtnLayout?.setVisibility(View.GONE)
        binding?.circularProgressBar?.setVisibility(View.VISIBLE)
        binding?.recordBtn?.setVisibility(View.VISIBLE)
        binding?.recordBtn?.setImageResource(R.drawable.audio_record_stop_icon)
        binding?.recordBtn?.shapeDrawableBuilder
            ?.setSolidColor(requireContext().getColor(R.color.white))
            ?.setSolidPressedColor(requireContext().getColor(R.color.white))
            ?.intoBackground()
        binding?.recordStatus?.setText("点击完成录制")
        binding?.operStatus?.setText("录音中")
        binding?.typerAnim?.setVisibility(View.VISIBLE)
        // Restarting the animation from onAnimationEnd makes the dots loop until another state
        // calls clearAnim.
        binding?.typerAnim?.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(hTextView: HTextView?) {
                // ...动态效果
                hTextView?.animateText("...")
            }
        })
        binding?.typerAnim?.animateText("...")
        binding?.operStatusLayout?.setVisibility(View.VISIBLE)
    }

    private fun setRecordFinishUI() {
        mState = RECORD_FINISH
        binding?.retryRecordBtnLayout?.setVisibility(View.VISIBLE)
        binding?.saveRecordBtnLayout?.setVisibility(View.VISIBLE)
        binding?.circularProgressBar?.setVisibility(View.GONE)
        binding?.recordBtn?.setVisibility(View.VISIBLE)
        binding?.recordBtn?.setImageResource(R.drawable.audio_play_icon)
        binding?.recordBtn?.shapeDrawableBuilder
            ?.setSolidColor(requireContext().getColor(R.color.color_FF3E7B))
            ?.setSolidPressedColor(requireContext().getColor(R.color.color_FF3E7B_50))
            ?.intoBackground()
        binding?.recordStatus?.setText("点击播放")
        binding?.operStatus?.setText("录音完成")
        binding?.typerAnim?.clearAnim()
        binding?.typerAnim?.setVisibility(View.GONE)
        binding?.operStatusLayout?.setVisibility(View.VISIBLE)
    }

    private fun setPlayingUI() {
        mState = PLAYING_STATE
        binding?.retryRecordBtnLayout?.setVisibility(View.VISIBLE)
        binding?.saveRecordBtnLayout?.setVisibility(View.VISIBLE)
        binding?.circularProgressBar?.setVisibility(View.GONE)
        binding?.recordBtn?.setVisibility(View.VISIBLE)
        binding?.recordBtn?.setImageResource(R.drawable.audio_play_pause_icon)
        binding?.recordBtn?.shapeDrawableBuilder
            ?.setSolidColor(requireContext().getColor(R.color.color_FF3E7B))
            ?.setSolidPressedColor(requireContext().getColor(R.color.color_FF3E7B_50))
            ?.intoBackground()
        binding?.recordStatus?.setText("点击暂停")
        binding?.operStatus?.setText("播放中")
        binding?.typerAnim?.setVisibility(View.VISIBLE)
        // Clearing first stops any loop still running before the new listener and animation are
        // started.
        binding?.typerAnim?.clearAnim()
        binding?.typerAnim?.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(hTextView: HTextView?) {
                // ...动态效果
                hTextView?.animateText("...")
            }
        })
        binding?.typerAnim?.animateText("...")
        binding?.operStatusLayout?.setVisibility(View.VISIBLE)
    }

    private fun uploadAudioFile() {
        // The path comes from the helper's recording; it is read at save time, so it refers to the
        // most recent take.
        val mTempAudioPath = mAudioRecordManagerHelper?.mTempAudioPath
        // The tag string ties this progress dialog to the dismiss calls in both upload callbacks;
        // they must use the same tag.
        PromptUtils.showProgressDialog(requireContext(), "正在上传...", "AudioSayHelloAddDlg")
        PPImageUploader.getInstance().uploadFile(
            0, mTempAudioPath?.getPath()!!, "audio", "greet",
            object : UploadCallback {
                override fun onUploadSuccess(position: Int, url: String?, suffix: String?) {
                    PromptUtils.dismissProgressDialog("AudioSayHelloAddDlg")
                    // A null URL only closes the progress dialog; no save request is made and no
                    // message is shown.
                    url?.let { modifyUserData(it) }
                }

                override fun onUploadFail(errorMsg: String?) {
                    PromptUtils.showToast("语音上传失败")
                    PromptUtils.dismissProgressDialog("AudioSayHelloAddDlg")
                }
        })
    }

    private fun modifyUserData(voiceSignature: String) {
        // An empty URL is reported as an upload failure and stops before the view model is called.
        if (TextUtils.isEmpty(voiceSignature)) {
            PromptUtils.showToast("语音上传失败")
            return
        }
        // The "AUDIO" tag sent here is what the LiveData observer checks before finishing the
        // dialog.
        viewModel.pullWiresFemaleContentAdd(voiceSignature, "AUDIO", recordTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super lets the later ?. calls become no-ops instead of
        // touching destroyed views.
        binding = null
    }

    private fun setWindowAttr() {
        // Anchors the dialog to the bottom at full width and content height, with a transparent
        // window background, a custom enter/exit animation and the screen behind dimmed by half.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationDialog)
            //设置阴影度
            setDimAmount(0.5f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
