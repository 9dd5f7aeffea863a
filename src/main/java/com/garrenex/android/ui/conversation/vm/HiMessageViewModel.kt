/*
 * Extends the chat kit's message-list view model with app behavior. On binding, it subscribes once
 * per instance to message-expansion and blocked-message callbacks, and it removes them when
 * cleared. It also restores a saved text draft into the input bar and inserts picked images as
 * outgoing messages before passing them to an image sender. Each callback finds the matching
 * UiMessage, marks it changed and reposts the shared uiMessages list so the page redraws, often
 * followed by a scroll-to-end event. Voice messages are turned into text by a network call that
 * moves each row's translateStatus through fixed values.
 */
package com.garrenex.android.ui.conversation.vm

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.im.listener.BlockListener
import com.garrenex.android.im.listener.ExpansionListener
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import io.rong.imkit.event.actionevent.InsertEvent
import io.rong.imkit.event.uievent.InputBarEvent
import io.rong.imkit.event.uievent.ScrollToEndEvent
import io.rong.imkit.feature.destruct.DestructManager
import io.rong.imkit.manager.PPSendImageManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.picture.config.PictureMimeType
import io.rong.imlib.ChannelClient
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.BlockedMessageInfo
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.GIFMessage
import io.rong.message.ImageMessage
import kotlinx.coroutines.launch
import org.json.JSONObject

class HiMessageViewModel(application: Application) :
    MessageViewModel(application),
    RongIMClient.MessageExpansionListener,
    IRongCoreListener.MessageBlockListener {

    /**
     * Keeps this instance from being added twice to the shared listener registries when
     * bindConversation runs more than once; releaseListeners clears it.
     */
    private var listenerRegistered = false

    override fun bindConversation(
        type: Conversation.ConversationType?,
        targetId: String?,
        bundle: Bundle?
    ) {
        super.bindConversation(type, targetId, bundle)
        if (!listenerRegistered) {
            ExpansionListener.instance.addListener(this)
            BlockListener.instance.addListener(this)
            listenerRegistered = true
        }
        // The draft lookup is asynchronous; a non-empty draft comes back later as a ReEdit
        // input-bar event.
        getConversationDraft(type, targetId)
    }

    /**
     * Public so the host can detach early; a second call does nothing because the flag is already
     * cleared.
     */
    fun releaseListeners() {
        if (listenerRegistered) {
            ExpansionListener.instance.removeListener(this)
            BlockListener.instance.removeListener(this)
            listenerRegistered = false
        }
    }

    /**
     * Listeners are removed before the base cleanup so the shared registries stop calling into a
     * cleared view model.
     */
    override fun onCleared() {
        releaseListeners()
        super.onCleared()
    }

    override fun onMessageExpansionUpdate(map: MutableMap<String, String>, message: Message) {
        try {
            // Matches the row by uId, and a message not in the loaded list is ignored. The new
            // Message replaces the held one, and isChange marks the row for redraw.
            findUIMessage(message.uId)?.run {
                this.message = message
                this.isChange = true
                (uiMessageLiveData as MutableLiveData<List<UiMessage>>).postValue(uiMessages)
                executePageEvent(ScrollToEndEvent())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendImage(localMedia: LocalMedia?) {
        // A null pick is ignored; an empty path shows a toast and sends nothing.
        localMedia ?: return
        val mimeType = localMedia.mimeType
        val originalPath = localMedia.path
        if (originalPath.isNullOrEmpty()) {
            PromptUtils.showToast("图片路径不存在")
            return
        }
        val targetPath = if (originalPath.startsWith("content://")) {
            originalPath
        } else if (!originalPath.startsWith("file://")) {
            "file://$originalPath"
        } else {
            originalPath
        }
        val imageUri = Uri.parse(targetPath)
        // GIF mime types become GIFMessage; every other type becomes ImageMessage with the second
        // argument true.
        val messageContent = if (PictureMimeType.isGif(mimeType)) {
            GIFMessage.obtain(imageUri)
        } else {
            ImageMessage.obtain(imageUri, true)
        }
        // While DestructManager is active, the content is flagged destruct and given the image
        // destruct time.
        if (DestructManager.isActive()) {
            messageContent.destruct = true
            messageContent.destructTime = DestructManager.IMAGE_DESTRUCT_TIME
        }
        // The message is first stored locally with SENDING status and the current time, so the row
        // exists before any upload.
        ChannelClient.getInstance().insertOutgoingMessage(
            curConversationType,
            curTargetId,
            "",
            true,
            Message.SentStatus.SENDING,
            messageContent,
            System.currentTimeMillis(),
            object :
                IRongCoreCallback.ResultCallback<Message>() {
                public override fun onSuccess(message: Message) {
                    // The stored message is shown in the list first, then handed to
                    // PPSendImageManager for the actual send.
                    onInsertMessage(InsertEvent(message))
                    PPSendImageManager.getInstance().sendImage(message)
                }

                // If the local insert fails, a toast is shown and nothing is sent.
                public override fun onError(errorCode: IRongCoreEnum.CoreErrorCode) {
                    PromptUtils.showToast("1:图片发送失败")
                }
            })
    }

    override fun onMessageBlock(info: BlockedMessageInfo?) {
        // Fetches the blocked message, merges the block info's extra JSON into the message's
        // extra, saves the result, then refreshes the row.
        info ?: return
        try {
            RongIMClient.getInstance().getMessageByUid(info.blockMsgUId, object :
                RongIMClient.ResultCallback<Message?>() {
                override fun onSuccess(message: Message?) {
                    message ?: return
                    // The message extra is empty, so the info extra is used as is. If only the
                    // info extra is empty, the result is empty and the method stops. Otherwise
                    // info keys overwrite same-named keys, e.g. {"a":1,"b":2} merged with {"b":3}
                    // gives {"a":1,"b":3}.
                    val extraJson = if (message.extra.isNullOrEmpty()) {
                        info.extra.orEmpty()
                    } else if (info.extra.isNullOrEmpty()) {
                        ""
                    } else {
                        val extraJsonObject = JSONObject(message.extra)
                        val infoJsonObject = JSONObject(info.extra)
                        val infoKeys = infoJsonObject.keys()
                        while (infoKeys.hasNext()) {
                            val key = infoKeys.next()
                            extraJsonObject.put(key, infoJsonObject.get(key))
                        }
                        extraJsonObject.toString()
                    }
                    // With nothing to store, the saved extra is left untouched.
                    if (extraJson.isEmpty()) {
                        return
                    }
                    RongIMClient.getInstance()
                        .setMessageExtra(message.messageId, extraJson, object :
                            RongIMClient.ResultCallback<Boolean?>() {
                            override fun onSuccess(aBoolean: Boolean?) {
                                // Here the row is found by local messageId rather than uId, and it
                                // receives the same extra string that was saved.
                                findUIMessage(message.messageId)?.run {
                                    this.message.extra = extraJson
                                    this.isChange = true
                                    (this@HiMessageViewModel.uiMessageLiveData as MutableLiveData<List<UiMessage>>)
                                        .postValue(this@HiMessageViewModel.uiMessages)
                                    pageEventLiveData.postValue(ScrollToEndEvent())
                                }
                            }

                            override fun onError(e: RongIMClient.ErrorCode?) {
                            }
                        })
                }

                override fun onError(e: RongIMClient.ErrorCode?) {
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown while starting the lookup are logged with the blocked message uId.
            LogUtils.e("MessageViewModel", "messageBlock:" + info.blockMsgUId, e)
        }
    }

    /**
     * The resend builds a new Message from only the target, type and content, so no other fields
     * carry over, and it allows expansion on the new message.
     */
    override fun onWarnClick(uiMessage: UiMessage?) {
        uiMessage ?: return
        val message = uiMessage.message
        val newMessage = Message.obtain(
            message.targetId,
            message.conversationType, message.content
        )
        newMessage.setCanIncludeExpansion(true)
        reSendMessage(newMessage)
    }

    private fun getConversationDraft(
        conversationType: Conversation.ConversationType?,
        targetId: String?
    ) {
        // A missing type or target skips the draft lookup.
        conversationType ?: return
        if (targetId.isNullOrEmpty()) {
            return
        }
        RongIMClient.getInstance().getTextMessageDraft(
            conversationType, targetId, object :
                RongIMClient.ResultCallback<String?>() {
                override fun onSuccess(content: String?) {
                    if (content.isNullOrEmpty()) {
                        return
                    }
                    executePageEvent(InputBarEvent(InputBarEvent.Type.ReEdit, content))
                }

                override fun onError(e: RongIMClient.ErrorCode?) {
                }
            })
    }

    /**
     * 检查是否展示开通VIP提示，每天最多一次
     */
    private fun checkShowVipOpenTips() {
        // Only private conversations are considered.
        if (curConversationType != Conversation.ConversationType.PRIVATE) {
            return
        }
        val info = TFLoginInfoManager.getInstance().getCurrentInfoLiveData().value ?: return
        // No tip is shown when no login info is loaded or when the sex value is 2.
        if (info.sex == 2) {
            return
        }
        val showTime =
            Preferences.getSharedPreferences().getLong("vip_conversation_open_tips_time", 0)
        // The tip shows when no time was ever stored (default 0) or the stored time is not today.
        // The current time is then saved, which limits the tip to once per calendar day.
        if (showTime <= 0 || !DateUtils.isToday(showTime)) {
            executePageEvent(ShowVipOpenTipsEvent())
            Preferences.getSharedPreferences().edit()
                .putLong("vip_conversation_open_tips_time", System.currentTimeMillis())
                .apply()
        }
    }

    /**
     * Returns early if the row is not loaded or its translateStatus is not 0. This means a request
     * only starts from the reset state.
     */
    fun voiceToText(message: Message?) {
        val msg = message ?: return
        viewModelScope.launch {
            var pending: UiMessage? = null
            try {
                val position = findPositionByMessageId(msg.messageId)
                if (position < 0) return@launch

                val uiMessage = uiMessages[position]

                if (uiMessage.translateStatus != 0) return@launch

                // The row is set to 2 and redrawn before the request, and later moves to 5 with
                // the text on success or to 1 on failure.
                uiMessage.translateStatus = 2
                pending = uiMessage
                refreshSingleMessage(uiMessage)

                // When the row is the last one, scrolling keeps the enlarged row in view.
                if (position == uiMessages.size - 1) {
                    executePageEvent(ScrollToEndEvent())
                }

                // The call runs synchronously inside the coroutine and is destructured into a
                // success flag and a response whose data.text is the result; a null text becomes
                // empty.
                val (success, result) = RetrofitService.getMainApiService()
                    .voiceToText(msg.uId).execute()

                if (success) {
                    val text = result?.data?.text.orEmpty()
                    uiMessage.translatedContent = text
                    uiMessage.translateStatus = 5
                    refreshSingleMessage(uiMessage)
                } else {
                    uiMessage.translateStatus = 1
                    refreshSingleMessage(uiMessage)
                }

                if (position == uiMessages.size - 1) {
                    executePageEvent(ScrollToEndEvent())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                pending?.let {
                    if (it.translateStatus == 2) {
                        it.translateStatus = 1
                        refreshSingleMessage(it)
                    }
                }
            }
        }
    }

    /**
     * Sets the row back to translateStatus 0 with empty text, so voiceToText can run on it again.
     */
    fun voiceToTextCollapse(uiMessage: UiMessage?) {
        val message = uiMessage ?: return
        message.translateStatus = 0
        message.translatedContent = ""

        refreshSingleMessage(message)
    }

    /**
     * Removed expansion keys are ignored; only expansion updates refresh rows.
     */
    override fun onMessageExpansionRemove(map: MutableList<String>, message: Message) {
    }
}
