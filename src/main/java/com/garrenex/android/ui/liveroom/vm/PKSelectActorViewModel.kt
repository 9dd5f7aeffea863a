/*
 * Backs the actor picker for multi-play and PK invites. Loading or searching replaces onlineActors
 * with fresh entries and sets selectNum to the count of kept picks. select and removeSelect keep
 * selectActors (in pick order), the id set selectList and selectNum in step. They also re-publish
 * onlineActors so rows redraw their selected state. doSubmit reads selectActors and selectTime,
 * sends the invite for the current room and publishes the reply in pkSubmitRet.
 */
package com.garrenex.android.ui.liveroom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.framework.bean.OnlineActor
import com.garrenex.android.framework.bean.RoomMultiPlayStatusResult
import com.garrenex.android.framework.bean.TFUserListResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.toRequestBody
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager

class PKSelectActorViewModel: ViewModel() {
    // 在线参与者
    val onlineActors = MutableLiveData<List<OnlineActor>>()
    // 被选中的参与者(按选中顺序)
    val selectActors = MutableLiveData<List<OnlineActor>>()
    // 已选择的人数
    val selectNum: MutableLiveData<Int> = MutableLiveData<Int>()
    // 返回发起信息
    val pkSubmitRet = MutableLiveData<RoomMultiPlayStatusResult>()
    // PK时长(分钟)
    val selectTime: MutableLiveData<Int> = MutableLiveData<Int>()
    // 当前搜索页码
    var currPage: Int = 1
    // 一开始就要拿300条数据
    val MAX_SIZE: Int = 300
    // 主要用于校验在线列表中,哪些参与者被选中
    val selectList = mutableSetOf<Long>()

    /**
     * 提交PK流程
     */
    fun doSubmit(type: String) {
        // This is null when nothing was ever picked and empty after every pick was removed; both
        // cases stop here.
        val uids = selectActors.value?.map { it.id }
        if (uids.isNullOrEmpty()) {
            PromptUtils.showToast("没有选择对象")
            return
        }
        // Only the PK type needs a duration; other types skip this check.
        if (type == "PK" && selectTime.value == null) {
            PromptUtils.showToast("没有选择时间")
            return

        }
        // 进行请求
        val params = if (type == "PK") {
            // pk
            mapOf("user_ids" to uids, "type" to type, "duration" to (selectTime.value ?: 0) * 60)
        } else {
            // PK sends its duration in seconds, e.g. selectTime 5 gives 300; other types send only
            // ids and type.
            mapOf("user_ids" to uids, "type" to type)
        }
        // The room id comes from LiveRoomInfoManager, and the request is bound to viewModelScope.
        RetrofitService.getMainApiService().roomMultiPlayInvite(LiveRoomInfoManager.instance.currentRoomId.toString(), params.toRequestBody())
            .enqueue(viewModelScope, object : RequestCallback<RoomMultiPlayStatusResult> {
                override fun onRequestSuccess(result: RoomMultiPlayStatusResult?) {
                    pkSubmitRet.value = result
                }

                override fun onRequestFailure(result: RoomMultiPlayStatusResult?) {
                    // Shows the server message when one is present, else a fixed fallback; no
                    // state changes.
                    PromptUtils.showToast(result?.message ?: "发起失败")
                }
            })
    }

    /**
     * 可参与的在线用户
     */
    fun getOnlineActors_2() {
        RetrofitService.getMainApiService().roomMultiPlayOnlineList(1, MAX_SIZE)
            .enqueue(viewModelScope, object : RequestCallback<TFUserListResult> {
                override fun onRequestSuccess(result: TFUserListResult?) {
                    result?.let {
                        if (it.items != null) {
                            // Each item becomes a new OnlineActor built with false, copying only
                            // id, nickname and avatar.
                            onlineActors.value = it.items.map { item->
                                val actor = OnlineActor(false)
                                actor.id = item.id
                                actor.nickName = item.nickName
                                actor.avatar = item.avatar
                                actor
                            }.toMutableList()
                            // 保留之前的选择
                            selectNum.value = selectActors.value?.size ?: 0
                        }
                    }
                }

                override fun onRequestFailure(result: TFUserListResult?) {

                }
            })
    }

    /**
     * 开始搜索
     */
    fun searchActor(keyword: String) {
        // Uses the same mapping as getOnlineActors_2 but with search results, fixed to page 1 with
        // 100 entries.
        RetrofitService.getMainApiService().roomMultiPlaySearch(keyword, 1, 100)
            .enqueue(viewModelScope, object : RequestCallback<TFUserListResult> {
                override fun onRequestSuccess(result: TFUserListResult?) {
                    result?.let {
                        if (it.items != null) {
                            onlineActors.value = it.items.map { item->
                                val actor = OnlineActor(false)
                                actor.id = item.id
                                actor.nickName = item.nickName
                                actor.avatar = item.avatar
                                actor
                            }.toMutableList()
                            // 保留之前的选择
                            selectNum.value = selectActors.value?.size ?: 0
                        }
                    }
                }

                // On failure, the current list and count stay as they were.
                override fun onRequestFailure(result: TFUserListResult?) {

                }
            })
    }

    /**
     * 选择对象
     */
    fun select(actor: OnlineActor) {
        // The set ignores a repeated id, but the list below appends the actor again, so selectNum
        // counts every call.
        selectList.add(actor.id)
        if (selectActors.value == null) {
            selectActors.value = mutableListOf(actor)
        } else {
            // The cast holds because the list is always created by mutableListOf. The same
            // instance is mutated and then set again so observers fire.
            val list = selectActors.value!! as MutableList<OnlineActor>
            list.add(actor)
            selectActors.value = list
        }
        // 作用:刷新列表
        onlineActors.value = onlineActors.value
        // The count follows the list size, e.g. a third pick gives 3.
        selectNum.value = selectActors.value!!.size
    }

    /**
     * 移除选择对象
     */
    fun removeSelect(actor: OnlineActor) {
        // With no list yet, this works on a new empty one, so nothing is removed and an empty list
        // with count 0 is published.
        val selectActors = (selectActors.value as MutableList<OnlineActor>?) ?: run { mutableListOf<OnlineActor>() }
        // Only the first entry with a matching id is removed; a missing id gives -1 and leaves the
        // list unchanged.
        selectActors.indexOfFirst { it.id == actor.id }.let {
            if (it >= 0) selectActors.removeAt(it)
        }
        selectList.remove(actor.id)
        this.selectActors.value = selectActors
        // Re-publishing the same list makes observers redraw rows whose selection changed.
        onlineActors.value = onlineActors.value
        selectNum.value = selectActors.size
    }
}
