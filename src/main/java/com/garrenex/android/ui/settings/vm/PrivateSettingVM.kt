/*
 * Holds the state of a private-chat settings screen for one other user, merged into a single
 * PrivateSettingItem. Pin state comes from the RongIM conversation, and block and follow state
 * come from the visit-info API. bind must run first: every method reads userId and does nothing
 * while it is null. Each success callback copies only its own field into the current item. If no
 * item exists yet, it builds one with the other flags set to false.
 */
package com.garrenex.android.ui.settings.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrenex.android.bean.PrivateSettingItem
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.CallResult
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRongId
import com.garrenex.android.helper.UserRelationManager

import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class PrivateSettingVM : ViewModel() {

    /**
     * The positional order of the constructor, as shown by every call here, is (isBlack, isTop,
     * isFollow).
     */
    private val _settingStateLd = MutableLiveData<PrivateSettingItem?>()
    private var userId: Long? = null
    val settingStateLiveData: LiveData<PrivateSettingItem?> get() = _settingStateLd

    /**
     * Starts two independent async loads. Their callbacks can arrive in either order, and the
     * copy-or-create merge in each one keeps both results.
     */
    fun bind(id: Long?) {
        this.userId = id
        getConversationTop()
        requestTargetUserInfo()
    }

    private fun getConversationTop() {
        // Needs both a userId and a non-null RongIM id from toRongId. Otherwise no lookup is made
        // and the pin flag stays unset.
        userId?.let { id ->
            toRongId(id)?.let { rcUid ->
                RongIMClient.getInstance()
                    .getConversation(Conversation.ConversationType.PRIVATE, rcUid,
                        object : RongIMClient.ResultCallback<Conversation?>() {
                            override fun onSuccess(conversation: Conversation?) {
                                val isTop = conversation?.isTop ?: false
                                // Worked example: if the user-info reply already stored (true,
                                // false, true) and the conversation reports pinned, the copy gives
                                // (true, true, false→ stays true) = (true, true, true). If it
                                // arrives first, the result is (false, true, false) until the user
                                // info fills in the rest.
                                _settingStateLd.value = _settingStateLd.value?.copy(isTop = isTop)
                                    ?: PrivateSettingItem(false, isTop, false)
                            }

                            // Errors are ignored, so the pin flag keeps its previous or default
                            // value.
                            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
                        })
            }
        }
    }

    private fun requestTargetUserInfo() {
        userId?.let { id ->
            RetrofitService.getMainApiService()
                .getVisitUserInfo(id)
                .enqueue(viewModelScope, object :
                    RequestCallback<CallResult<UserVisitInfo?>> {
                    override fun onRequestSuccess(result: CallResult<UserVisitInfo?>?) {
                        // A success with null data changes nothing. Null fields inside the data
                        // are treated as false.
                        result?.data?.let { data ->
                            _settingStateLd.value = _settingStateLd.value?.copy(
                                isBlack = data.meHasBlackHe ?: false,
                                isFollow = data.hasFollow ?: false
                            ) ?: PrivateSettingItem(
                                data.meHasBlackHe ?: false,
                                false,
                                data.hasFollow ?: false
                            )
                        }

                    }

                    // A failed load leaves the current state unchanged and shows no prompt.
                    override fun onRequestFailure(result: CallResult<UserVisitInfo?>?) {}
                })
        }
    }

    /**
     * Clears the private conversation's local history through IMCenter. Success or failure is
     * reported only as a toast, and no LiveData changes.
     */
    fun clearMessage() {
        userId?.let { id ->
            toRongId(id)?.let { rcId ->
                IMCenter.getInstance()
                    .cleanHistoryMessages(Conversation.ConversationType.PRIVATE, rcId, 0, true,
                        object : RongIMClient.OperationCallback() {
                            override fun onSuccess() {
                                PromptUtils.showToast("清除成功")
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                                PromptUtils.showToast("清除失败")
                            }
                        })
            }
        }
    }

    /**
     * The stored pin flag is set to the requested state on the success callback. The Boolean
     * passed to onSuccess is not consulted.
     */
    fun updateConversationTop(newState: Boolean) {
        userId?.let { id ->
            toRongId(id)?.let { rcId ->
                RongIM.getInstance()
                    .setConversationToTop(
                        Conversation.ConversationType.PRIVATE, rcId, newState, true,
                        object : RongIMClient.ResultCallback<Boolean?>() {
                            override fun onSuccess(isSuccess: Boolean?) {
                                if (newState) PromptUtils.showToast("置顶成功")
                                else PromptUtils.showToast("取消置顶")
                                _settingStateLd.value = _settingStateLd.value?.copy(isTop = newState)
                                    ?: PrivateSettingItem(false, newState, false)
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                                PromptUtils.showToast("操作失败")
                            }
                        }
                    )
            }
        }
    }

    /**
     * Chooses the follow or unfollow endpoint by newState. Both paths write the same field only
     * after the server succeeds, so a failed call leaves the shown state as it was.
     */
    fun updateFollow(newState: Boolean) {
        userId?.let { id ->
            if (newState) {
                RetrofitService.getMainApiService()
                    .userFollow(id)
                    .enqueue(viewModelScope, object : RequestCallback<BaseResult?> {
                        override fun onRequestSuccess(result: BaseResult?) {
                            _settingStateLd.value = _settingStateLd.value?.copy(isFollow = newState)
                                ?: PrivateSettingItem(false, false, newState)
                        }

                        override fun onRequestFailure(result: BaseResult?) {
                            PromptUtils.showToast("操作失败")
                        }
                    })
            } else {
                RetrofitService.getMainApiService()
                    .userFollowCancel(id)
                    .enqueue(viewModelScope, object : RequestCallback<BaseResult?> {
                        override fun onRequestSuccess(result: BaseResult?) {
                            _settingStateLd.value = _settingStateLd.value?.copy(isFollow = newState)
                                ?: PrivateSettingItem(false, false, newState)
                        }

                        override fun onRequestFailure(result: BaseResult?) {
                            PromptUtils.showToast("操作失败")
                        }
                    })
            }
        }
    }

    /**
     * Blocking or unblocking updates this screen's state and then UserRelationManager's blacklist.
     * Both happen only on a successful response, and the manager gets the same true/false as
     * newState.
     */
    fun updateBlackState(newState: Boolean) {
        userId?.let { id ->
            if (newState) {
                RetrofitService.getMainApiService().userBlack(id)
                    .enqueue(viewModelScope, object : RequestCallback<BaseResult?> {
                        override fun onRequestSuccess(result: BaseResult?) {
                            _settingStateLd.value = _settingStateLd.value?.copy(isBlack = newState)
                                ?: PrivateSettingItem(newState, false, false)
                            UserRelationManager.getInstance().updateBlackList(true, id)
                        }

                        override fun onRequestFailure(result: BaseResult?) {
                            PromptUtils.showToast("操作失败")
                        }
                    })
            } else {
                RetrofitService.getMainApiService()
                    .userBlackCancel(id)
                    .enqueue(viewModelScope, object : RequestCallback<BaseResult?> {
                        override fun onRequestSuccess(result: BaseResult?) {
                            _settingStateLd.value = _settingStateLd.value?.copy(isBlack = newState)
                                ?: PrivateSettingItem(newState, false, false)
                            UserRelationManager.getInstance().updateBlackList(false, id)
                        }

                        override fun onRequestFailure(result: BaseResult?) {
                            PromptUtils.showToast("操作失败")
                        }
                    })
            }
        }
    }
}
