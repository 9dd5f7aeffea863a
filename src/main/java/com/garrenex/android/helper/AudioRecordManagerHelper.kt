/*
 * Records one microphone clip at a time to an MPEG-4 file in the app cache, plays it back, and
 * resets itself when the given Lifecycle is destroyed. startRecord makes sure RECORD_AUDIO is
 * granted, using a tip dialog and then a permission request, before doStartRecord runs.
 * doStartRecord refuses while the phone or hardware is busy, schedules timer messages on
 * CustomHandler and starts the MediaRecorder. The handler then reports elapsed time and progress
 * every 100 ms and calls stopRecord once MAX_AUDIO_TIME has passed. Listeners get the record and
 * playback events, and playAudio toggles playback of the last recorded file through the shared
 * PPAudioPlayManager.
 */
package com.garrenex.android.helper

import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.settings.dialog.PermissionRequestTipsDialog
import io.rong.imkit.manager.IAudioPlayListener
import io.rong.imkit.manager.PPAudioPlayManager
import io.rong.imkit.utils.RongUtils
import io.rong.imlib.IMLibExtensionModuleManager
import io.rong.imlib.common.SavePathUtils
import io.rong.imlib.model.HardwareResource
import java.io.File

class AudioRecordManagerHelper(liveCycle: Lifecycle, context: Context) : DefaultLifecycleObserver {

    companion object {
        var WHAT_STOP_RECORD = 0x100//录制达到最大时，自动停止录制
        /**
         * This is a companion var, so it is shared by every instance; setOnAudioRecordListener
         * overwrites it, with a default of 60000 ms.
         */
        var MAX_AUDIO_TIME = 20000L//最长录制时长（毫秒）
        var WHAT_RECORD_UPDATE = 0x101//录制时间更新
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this helper, and all timer callbacks run there.
     */
    private val mHandler = CustomHandler()

    /**
     * Holds the elapsedRealtime reading from the last start; 0 means no start, and updateTime then
     * skips its reports.
     */
    var startTime: Long = 0
    var isRecording = false

    var mMediaRecorder: MediaRecorder? = null
    var mAudioManager: AudioManager? = null
    /**
     * File Uri of the most recent recording; playAudio plays it and reset clears it.
     */
    var mTempAudioPath: Uri? = null
    var mOnAudioRecordListener: OnAudioRecordListener? = null
    var mOnAudioPlayListener: OnAudioPlayLister? = null

    private var mContext = context

    init {
        // Registering here is what makes onDestroy call reset.
        liveCycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        reset()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * If the permission is already granted, recording starts at once; otherwise CANCEL in the
     * dialog does nothing and CONFIGURE moves on to the system request.
     */
    fun startRecord() {
        if (XXPermissions.isGranted(mContext, Permission.RECORD_AUDIO)) {
            doStartRecord()
        } else {
            PermissionRequestTipsDialog(mContext, "为了上传录音，请先同意并开启麦克风权限") {
                when (it) {
                    PermissionRequestTipsDialog.CANCEL -> {
                    }
                    PermissionRequestTipsDialog.CONFIGURE -> {
                        doReqeustLoactionPermission()
                    }
                }
            }.show()
        }
    }

    fun doReqeustLoactionPermission() {
        XXPermissions.with(mContext)
            .permission(Permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant returns without recording.
                    if (!allGranted) {
                        return
                    }
                    doStartRecord()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        // Once the user has chosen not to be asked again, the app settings page is
                        // opened instead; the cast needs mContext to be a FragmentActivity.
                        XXPermissions.startPermissionActivity(mContext as FragmentActivity, permissions,
                            object : OnPermissionPageCallback {
                                override fun onGranted() {
                                    doStartRecord()
                                }

                                override fun onDenied() {
                                    // 授权失败
                                    PromptUtils.showToast("手动授予权限被拒绝")
                                }
                            })
                    } else {
                        PromptUtils.showToast("获取麦克风权限失败")
                    }
                }
            })
    }


    //when start record  programatic
    //1 reset counter
    //1 start timer
    //2 start recrord
    internal fun doStartRecord() {


        // A true result from either hardware-resource request is treated as busy, the same as an
        // active phone call.
        if (RongUtils.phoneIsInUse(mContext)
            || IMLibExtensionModuleManager.getInstance()
                .onRequestHardwareResource(HardwareResource.ResourceType.VIDEO)
            || IMLibExtensionModuleManager.getInstance()
                .onRequestHardwareResource(HardwareResource.ResourceType.AUDIO)
        ) {
            val notInUse =
                mContext.getString(com.garrenex.android.R.string.rc_voip_occupying)
            PromptUtils.showToast(notInUse)
            return
        }
        try {
            // The timer messages are queued before the recorder is built, so any setup exception
            // reaches the catch, where stopRecord removes them again.
            isRecording = true
            startTime = SystemClock.elapsedRealtime()
            // With MAX_AUDIO_TIME at 60000, the auto-stop fires at 60 s, and the first time update
            // fires at 1 s, then every 100 ms.
            mHandler.sendEmptyMessageDelayed(WHAT_STOP_RECORD, MAX_AUDIO_TIME)
            mHandler.sendEmptyMessageDelayed(WHAT_RECORD_UPDATE, 1000)

            // Releases a recorder left over from an earlier start that was never stopped.
            mMediaRecorder?.release()
            mAudioManager = ContextCompat.getSystemService(mContext, AudioManager::class.java)
            mAudioManager!!.mode = AudioManager.MODE_NORMAL
            mMediaRecorder = MediaRecorder()
            mMediaRecorder!!.setAudioSamplingRate(44100)
            mMediaRecorder!!.setAudioEncodingBitRate(16000)
            mMediaRecorder!!.setAudioChannels(1)
            // MediaRecorder needs the source set before the output format, the format set before
            // the encoder and output file, and prepare called last before start.
            mMediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
            mMediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            // HE_AAC is used on API 28 and later, plain AAC below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC)
            } else {
                mMediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            }
            val savePath = SavePathUtils.getSavePath(mContext.cacheDir)
            // Each start writes a new file named from the current millis, so older clips stay in
            // the cache.
            mTempAudioPath = Uri.fromFile(
                File(savePath, System.currentTimeMillis().toString() + "temp.voice")
            )
            mMediaRecorder!!.setOutputFile(mTempAudioPath!!.path)
            mMediaRecorder!!.prepare()
            mMediaRecorder!!.start()
            // Start is only reported after start() has succeeded.
            mOnAudioRecordListener?.onAudioRecordStart()
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure this still reports onAudioRecordStop, even though no start was reported.
            stopRecord()
        }
    }

    private fun updateTime() {
        if (startTime != 0L) {
            // Example: 15000 ms elapsed with a 60000 ms limit gives a progress of 0.25; values can
            // pass 1 slightly before the stop message runs.
            val consume = SystemClock.elapsedRealtime() - startTime
            mOnAudioRecordListener?.onAudioRecordTime(consume)
            val progress = consume.toFloat() / MAX_AUDIO_TIME.toFloat()
            mOnAudioRecordListener?.onAudioRecordProgress(progress)
        }
        // The update reschedules itself every time, so the loop ends only when stopRecord removes
        // all messages.
        mHandler.sendEmptyMessageDelayed(WHAT_RECORD_UPDATE, 100L)
    }


    fun stopRecord() {
        // Clears both the update loop and any pending auto-stop, whichever one triggered this
        // call.
        mHandler.removeCallbacksAndMessages(null)
        isRecording = false
        mOnAudioRecordListener?.onAudioRecordStop()
        try {
            // stop() can throw, for example when start never ran; the exception is swallowed, and
            // the finally block always releases the recorder and nulls it.
            if (mMediaRecorder != null) {
                mMediaRecorder!!.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mMediaRecorder?.release()
            mMediaRecorder = null
        }
    }


    /**
     * The listeners are nulled before stopRecord and stopPlayAudio run, so the old listeners get
     * no stop callbacks from a reset.
     */
    fun reset() {
        mTempAudioPath = null
        startTime = 0
        mOnAudioRecordListener = null
        mOnAudioPlayListener = null
        mAudioManager = null
        stopRecord()
        stopPlayAudio()
    }

    fun playAudio() {
        // Acts as a toggle: a call made while playing stops playback instead of restarting it.
        if (PPAudioPlayManager.getInstance().isPlaying) {
            PPAudioPlayManager.getInstance().stopPlay(mContext)
            mOnAudioPlayListener?.onAudioPlayStop()
        } else {
            // mTempAudioPath is passed as it is, even when it is null because nothing has been
            // recorded or reset has cleared it.
            PPAudioPlayManager.getInstance().startPlay(mContext, mTempAudioPath,
                object : IAudioPlayListener {
                    override fun onStart(uri: Uri?) {
                        mOnAudioPlayListener?.onAudioPlayStart()
                    }

                    override fun onStop(uri: Uri?) {
                        mOnAudioPlayListener?.onAudioPlayStop()
                    }

                    override fun onComplete(uri: Uri?) {
                        // Natural completion is reported as a stop as well.
                        mOnAudioPlayListener?.onAudioPlayStop()
                    }
                })
        }
    }

    fun stopPlayAudio() {
        if (PPAudioPlayManager.getInstance().isPlaying) {
            PPAudioPlayManager.getInstance().stopPlay(mContext)
            mOnAudioPlayListener?.onAudioPlayStop()
        }
    }

    /**
     * Changes the shared MAX_AUDIO_TIME for every instance, not just this one; it takes effect at
     * the next doStartRecord.
     */
    fun setOnAudioRecordListener(
        canRecordTotalTime: Long = 60 * 1000L,
        listener: OnAudioRecordListener?
    ) {
        MAX_AUDIO_TIME = canRecordTotalTime
        mOnAudioRecordListener = listener
    }

    fun setOnAudioPlayListener(listener: OnAudioPlayLister?) {
        mOnAudioPlayListener = listener
    }

    interface OnAudioRecordListener {
        fun onAudioRecordStart()
        fun onAudioRecordTime(time: Long)
        fun onAudioRecordProgress(per: Float)
        fun onAudioRecordStop()

    }

    interface OnAudioPlayLister {
        fun onAudioPlayStart()
        fun onAudioPlayStop()
    }


    /**
     * Routes the two timer message ids; any other id is ignored.
     */
    inner class CustomHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_STOP_RECORD -> stopRecord()
                WHAT_RECORD_UPDATE -> updateTime()
            }

        }
    }
}
