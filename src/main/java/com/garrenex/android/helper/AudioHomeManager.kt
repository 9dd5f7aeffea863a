/*
 * Plays hall voice messages one at a time by remote URL, through Rong IM's media download and
 * PPAudioPlayManager. startPlay stops the current clip and records the new URL as current. It then
 * plays a cached local file, or downloads the file and plays it in the download callback only if
 * that URL is still current. A remote-to-local path map lets the player callbacks, which report
 * local URIs, be turned back into remote URLs for the listeners' onPlayEnd. isPlaying compares
 * against the current URL, which stopPlay and the player's stop and complete callbacks clear.
 */
package com.garrenex.android.helper

import android.net.Uri
import com.garrenex.android.App
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import io.rong.imkit.manager.IAudioPlayListener
import io.rong.imkit.manager.PPAudioPlayManager
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.MediaMessageContent
import java.util.HashMap
import java.util.LinkedList

/**
 * @description: 大厅语音消息公用管理器，用于控制播放、切换播放、停止播放动效及回调
 */

class AudioHomeManager {
    companion object {
        private const val TAG = "AudioHomePlay"
        @Volatile
        private var cachedInstance: AudioHomeManager? = null

        @JvmStatic
        fun getInstance(): AudioHomeManager {
            // Returns the cached manager, or creates one under the companion lock and stores it.
            return cachedInstance ?: synchronized(this) {
                val result = AudioHomeManager()
                cachedInstance = result
                result
            }
        }
    }

    /**
     * Set as soon as startPlay is called, so isPlaying is already true while the file is still
     * downloading; null when nothing is requested.
     */
    private var currentPlayUrl: String? = null
    /**
     * Listeners are called in registration order; add does not deduplicate, so a listener
     * registered twice is notified twice.
     */
    private val listenerList = LinkedList<AudioHomePlayListener>()
    /**
     * Maps a remote URL to its downloaded local path string; it is filled on download success, and
     * nothing here removes entries.
     */
    private val urlLocalCacheMap = HashMap<String, String>()

    interface AudioHomePlayListener {
        fun onPlayEnd(url: String)
    }

    /**
     * Null or empty always gives false. Otherwise it is true from startPlay(url) until that URL is
     * stopped, completed or replaced.
     */
    fun isPlaying(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        return url == currentPlayUrl
    }

    private val mIDownloadMediaMessageCallback: IRongCallback.IDownloadMediaMessageCallback =
        object : IRongCallback.IDownloadMediaMessageCallback {
            override fun onSuccess(message: Message) {
                LogUtils.d(TAG, "downloadSuccess, currentPlayUrl:$currentPlayUrl")
                // The cast relies on the downloaded message carrying media content, as the
                // HQVoiceMessage built in startPlay does.
                val mediaContent = message.content as MediaMessageContent
                val remoteUrl = mediaContent.mediaUrl.toString()
                val localPath = mediaContent.localPath.toString()
                urlLocalCacheMap[remoteUrl] = localPath
                LogUtils.d(TAG, "downloadSuccess, remote:" + mediaContent.mediaUrl)
                LogUtils.d(TAG, "downloadSuccess, local:" + mediaContent.localPath)
                // This drops stale downloads. For example, with startPlay(A) then startPlay(B)
                // before A finishes, A's file is cached but not played, and B plays when its own
                // download arrives.
                if (remoteUrl != currentPlayUrl) {
                    return
                }
                PPAudioPlayManager.getInstance().startPlay(
                    App.getInstance(),
                    mediaContent.localPath,
                    mCustomIAudioPlayListener
                )
            }

            override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                PromptUtils.showToast("语音文件下载失败")
                endFailedDownload(message)
            }

            override fun onCanceled(message: Message) {
                PromptUtils.showToast("语音文件下载已取消")
                endFailedDownload(message)
            }

            override fun onProgress(message: Message, progress: Int) {}

            private fun endFailedDownload(message: Message) {
                val remoteUrl = (message.content as? MediaMessageContent)?.mediaUrl?.toString()
                if (remoteUrl != null && remoteUrl == currentPlayUrl) {
                    currentPlayUrl = null
                    notifyPlayEnd(remoteUrl)
                }
            }
        }

    /**
     * Cached URLs play at once; others play later, from the download callback.
     */
    fun startPlay(url: String, time: Int) {
        // Stopping first delivers onPlayEnd for the previous URL before currentPlayUrl is
        // replaced.
        stopPlay()
        LogUtils.d(TAG, "startPlay:$url")
        currentPlayUrl = url
        val localUrl = urlLocalCacheMap[url]
        // On a cache miss, a throwaway private message with target id "download" is built only to
        // carry the URL into downloadMediaMessage.
        if (localUrl.isNullOrEmpty()) {
            val voiceMessage = HQVoiceMessage.obtain(
                Uri.parse(url),
                time
            )
            voiceMessage.mediaUrl = Uri.parse(url)
            val message = Message()
            message.conversationType = Conversation.ConversationType.PRIVATE
            message.targetId = "download"
            message.content = voiceMessage
            RongIMClient.getInstance()
                .downloadMediaMessage(message, mIDownloadMediaMessageCallback)
        } else {
            // The cached path is parsed back into a Uri whose string equals the stored value, so
            // getUrlFromLocal can match it later.
            PPAudioPlayManager.getInstance()
                .startPlay(App.getInstance(), Uri.parse(localUrl), mCustomIAudioPlayListener)
        }
    }


    fun stopPlay() {
        LogUtils.d(TAG, "stopPlay:$currentPlayUrl")
        PPAudioPlayManager.getInstance().stopPlay(null)
        notifyPlayEnd(currentPlayUrl)
        currentPlayUrl = null
    }

    fun registerListener(listener: AudioHomePlayListener) {
        listenerList.add(listener)
    }

    fun unregisterListener(listener: AudioHomePlayListener) {
        listenerList.remove(listener)
    }

    /**
     * Null or empty URLs notify no one, so stopPlay with nothing playing is silent.
     */
    private fun notifyPlayEnd(url: String?) {
        LogUtils.d(TAG, "notifyPlayEnd:$url")
        if (url.isNullOrEmpty()) {
            return
        }
        for (listener in listenerList) {
            listener.onPlayEnd(url)
        }
    }

    private val mCustomIAudioPlayListener: IAudioPlayListener = object : IAudioPlayListener {
        override fun onStart(uri: Uri) {
        }

        // Stop and completion both clear the current URL and report the remote URL recovered from
        // the local URI.
        override fun onStop(uri: Uri) {
            LogUtils.d(TAG, "playOnStart:$uri")
            currentPlayUrl = null
            notifyPlayEnd(getUrlFromLocal(uri))
        }

        override fun onComplete(uri: Uri) {
            LogUtils.d(TAG, "playOnStart:$uri")
            currentPlayUrl = null
            notifyPlayEnd(getUrlFromLocal(uri))
        }
    }

    /**
     * A linear reverse lookup compares each cached local path with uri.toString(). A URI that was
     * never downloaded through this manager yields null, and notifyPlayEnd then does nothing.
     */
    private fun getUrlFromLocal(uri: Uri): String? {
        for (entry in urlLocalCacheMap.entries) {
            if (entry.value == uri.toString()) {
                return entry.key
            }
        }
        return null
    }
}
