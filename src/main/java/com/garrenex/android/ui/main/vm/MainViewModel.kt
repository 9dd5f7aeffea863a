/*
 * Drives the home screen. Creating it starts several loads, including the homepage pre-data. That
 * data is published whole as roomPreData and as the topRanks pair of received and sent rank lists.
 * Before publishing, banners are filtered down to those whose period covers the current hour.
 * getHomePageTopRank calls the same endpoint again but updates only topRanks, and onCleared closes
 * the conversation page that init opened.
 */
package com.garrenex.android.ui.main.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.framework.bean.OtherUserInfo
import com.garrenex.android.framework.bean.RoomInfo
import com.garrenex.android.framework.bean.TFRoomPreDataResult
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.im.gift.GiftManager
import com.garrenex.android.utils.HCTimeFormatUtil
import com.garrenex.android.utils.PropsCacheManager

class MainViewModel : ViewModel() {

    private val _roomPreData = MutableLiveData<TFRoomPreDataResult>()
    val roomPreData: LiveData<TFRoomPreDataResult> = _roomPreData

    /**
     * First holds got_rank_tops and second holds send_rank_tops, each replaced by an empty list
     * when null. Unlike the other streams, it can be written from outside.
     */
    val topRanks = MutableLiveData<Pair<List<OtherUserInfo>,List<OtherUserInfo>>>()

    private val _createRoomResult = MutableLiveData<RoomInfo>()
    val createRoomResult: LiveData<RoomInfo> = _createRoomResult

    /**
     * These calls run once per ViewModel instance, so each new MainViewModel repeats the user
     * info, conversation, pre-data, gift and props requests.
     */
    init {
        //请求登录用户数据更新
        TFLoginInfoManager.instance.getUserInfo()
        //获取会话
        ConversationListController.with().onPageCreated()
        //首页请求业务
        getHomePagePreData()
        GiftManager.with().requestGiftPacketData()
        PropsCacheManager.getInstance().cache()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the onPageCreated call made in init.
        ConversationListController.with().onPageDestroyed()
    }

    fun getHomePagePreData() {
        RetrofitService.getMainApiService().homepagePreData()
            .retry(3, 1000L)
            .enqueue(viewModelScope, object : RequestCallback<TFRoomPreDataResult> {
                override fun onRequestSuccess(result: TFRoomPreDataResult?) {
                    result?.let {
                        // A banner whose start_time or end_time is null or empty is dropped. For
                        // example, one with start_time set but end_time empty yields false and is
                        // removed. The !! cannot throw here because TextUtils.isEmpty returns true
                        // for null.
                        it.banners = it.banners?.filter { t1 ->
                            val startTime = t1.start_time
                            val endTime = t1.end_time
                            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                                HCTimeFormatUtil.isCurrentHourInPeriod(startTime!!, endTime!!, t1.period)
                            } else {
                                false
                            }
                        }
                        // roomPreData is assigned only after filtering, so observers never see the
                        // unfiltered banner list.
                        _roomPreData.value = it
                        topRanks.value = Pair(it.got_rank_tops.orEmpty(),it.send_rank_tops.orEmpty())
                    }
                }

                // Failure is ignored and neither stream changes, so observers keep their last
                // value.
                override fun onRequestFailure(result: TFRoomPreDataResult?) {

                }
            })
    }

    fun getHomePageTopRank(){
        // Reuses the full pre-data request but keeps only the two rank lists.
        RetrofitService.getMainApiService().homepagePreData()
            .retry(3, 1000L)
            .enqueue(viewModelScope, object : RequestCallback<TFRoomPreDataResult> {
                override fun onRequestSuccess(result: TFRoomPreDataResult?) {
                    result?.let {
                        topRanks.value = Pair(it.got_rank_tops.orEmpty(),it.send_rank_tops.orEmpty())
                    }
                }

                override fun onRequestFailure(result: TFRoomPreDataResult?) {

                }
            })
    }
}
