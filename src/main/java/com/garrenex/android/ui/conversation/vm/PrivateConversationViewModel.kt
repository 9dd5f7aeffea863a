/*
 * The private chat's own state, shared by the chat page and its dialogs through the activity: the
 * partner's profile, the intimacy level of the two, the floating banners, the new-user gift
 * package and the unread messages waiting in other conversations. It sends the page's text
 * messages; an unverified female user may send only as many as UnRealPersonAuthRestrictionsUtil
 * allows, and each message sent counts towards that limit.
 */
package com.garrenex.android.ui.conversation.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.ImFloatBannerItem
import com.garrenex.android.framework.bean.IntimacyLevelConfigData
import com.garrenex.android.framework.bean.IntimacyLevelInfoResult
import com.garrenex.android.framework.bean.NewUserLimitPackageData
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.manager.NacosManager
import com.garrenex.android.framework.manager.TFSimpleUserManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toAppId
import com.garrenex.android.utils.UnRealPersonAuthRestrictionsUtil
import io.rong.imkit.IMCenter
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.launch

private const val TAG = "PrivateConversationVM"

class PrivateConversationViewModel : ViewModel() {
    private var conversationType = Conversation.ConversationType.PRIVATE
    private var targetId = ""

    private val _targetUserInfo = MutableLiveData<TFCurrentUserData>()
    val targetUserInfo: LiveData<TFCurrentUserData> = _targetUserInfo

    private val _intimacyLevelInfoLiveData = MutableLiveData<IntimacyLevelConfigData?>()
    val intimacyLevelInfoLiveData: LiveData<IntimacyLevelConfigData?> = _intimacyLevelInfoLiveData

    private val _imFloatBannerItemList = MutableLiveData<List<ImFloatBannerItem>>()
    val imFloatBannerItemList: LiveData<List<ImFloatBannerItem>> = _imFloatBannerItemList

    private val _newUserLimitPackageData = MutableLiveData<NewUserLimitPackageData?>()
    val newUserLimitPackageData: LiveData<NewUserLimitPackageData?> = _newUserLimitPackageData

    /** Unread messages in the other conversations. */
    private val _unreadCountLiveData = MutableLiveData<Int>()
    val unreadCountLiveData: LiveData<Int> = _unreadCountLiveData

    /**
     * Page events as (key, payload), such as SHOW_NEXT_CONVERSATION with a Conversation; each is
     * delivered once, so the chat that an event opened does not act on it again.
     */
    val eventLiveData: LiveData<Pair<String, Any?>> = SingleEventLiveData()

    /** Binds the chat and loads its partner, the intimacy level and the banners. */
    fun bindConversation(type: Conversation.ConversationType, targetId: String) {
        conversationType = type
        this.targetId = targetId
        val appId = targetId.toAppId() ?: return
        viewModelScope.launch {
            TFSimpleUserManager.getInstance().getUserInfoListSuspend(listOf(appId))
                .firstOrNull()?.let { _targetUserInfo.value = it }
        }
        loadIntimacyLevelInfo()
        loadImFloatBannerData()
    }

    /** The intimacy level of the two, on open and again when a gift or a level-up message arrives. */
    fun loadIntimacyLevelInfo() {
        val appId = targetId.toAppId() ?: return
        RetrofitService.getMainApiService().queryPrivateIntimacyConfig(appId)
            .enqueue(viewModelScope, object : RequestCallback<IntimacyLevelInfoResult> {
                override fun onRequestSuccess(result: IntimacyLevelInfoResult?) {
                    _intimacyLevelInfoLiveData.value = result?.data
                }

                override fun onRequestFailure(result: IntimacyLevelInfoResult?) {}
            })
    }

    fun loadImFloatBannerData() {
        _imFloatBannerItemList.value = NacosManager.getNacosConfig().imPrivateFloatBannerList
    }

    /** Counts the unread messages of the other conversations, each time the chat shows. */
    fun getConversationTop() {
        RongIMClient.getInstance().getConversationListByPage(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(list: List<Conversation>?) {
                _unreadCountLiveData.value = list.orEmpty()
                    .filter { it.targetId != targetId }
                    .sumOf { it.unreadMessageCount }
            }

            override fun onError(e: RongIMClient.ErrorCode?) {}
        }, 0, 100, Conversation.ConversationType.PRIVATE)
    }

    /** Opens the newest other conversation with unread messages, through SHOW_NEXT_CONVERSATION. */
    fun showNextConversation() {
        RongIMClient.getInstance().getConversationListByPage(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(list: List<Conversation>?) {
                val next = list.orEmpty().firstOrNull { it.targetId != targetId && it.unreadMessageCount > 0 } ?: return
                (eventLiveData as MutableLiveData).value = "SHOW_NEXT_CONVERSATION" to next
            }

            override fun onError(e: RongIMClient.ErrorCode?) {}
        }, 0, 100, Conversation.ConversationType.PRIVATE)
    }

    fun getNewLimitPackageShow() {
        RetrofitService.getMainApiService().getNewUserLimitPackageInfo()
            .enqueue(viewModelScope, object : RequestCallback<CallResult<NewUserLimitPackageData>> {
                override fun onRequestSuccess(result: CallResult<NewUserLimitPackageData>?) {
                    result?.data?.let { _newUserLimitPackageData.value = it }
                }

                override fun onRequestFailure(result: CallResult<NewUserLimitPackageData>?) {}
            })
    }

    fun sendTextMessage(text: String?) {
        if (text.isNullOrBlank()) {
            PromptUtils.showToast("不能发送空白消息")
            return
        }
        if (!UnRealPersonAuthRestrictionsUtil.isCanSend()) return
        val message = Message.obtain(targetId, conversationType, TextMessage.obtain(text))
        UnRealPersonAuthRestrictionsUtil.sndMsgCountIncrease()
        IMCenter.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {}

            override fun onSuccess(message: Message?) {}

            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {
                // A message that did not go out does not count.
                UnRealPersonAuthRestrictionsUtil.sndMsgCountDecrease()
            }
        })
    }
}
