/*
 * Holds the gift panel's send logic: sendRoomGift checks the recipients, gift ID and the backpack
 * count or diamond balance, then posts the gift request and reports the outcome through one
 * single-event LiveData as a code and message pair. On success, backpack stock is lowered locally
 * or user info is refreshed. On failure, the combo state is closed. checkSendGiftCondition repeats
 * the stock and balance check without sending anything.
 */
package com.garrenex.android.ui.liveroom.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService

class TFGiftPanelDialogViewModel : ViewModel() {
    /**
     * Event codes are 0 for success, -1 for a backpack shortage or a reset, -2 for a short
     * balance, -3 for a failed request, -4 for missing recipients or gift ID, and
     * ERROR_CODE_MAX_GIFT carrying the spendable coin as text.
     */
    private val _sendGiftEventLiveData = SingleEventLiveData<Pair<Int, String>>()
    val sendGiftEventLiveData: LiveData<Pair<Int, String>> get() = _sendGiftEventLiveData

    /**
     * Sets the event back to -1 with an empty message.
     */
    fun setEventLiveData() {
        _sendGiftEventLiveData.value = -1 to ""
    }

    /**
     * 礼物赠送
     */
    fun sendRoomGift(
        scene: String = "ROOM", // 应用场景
        target: String = "SINGLE_USER", // 赠送目标
        roomId: Long?,
        sendToUserIds: List<Long>,
        selectGiftItem: PPGiftItem,
        giftCount: Long
    ) {
        // Non-positive IDs are dropped, so [0, 5] sends only to 5, and [0] ends with -4.
        val finalList = sendToUserIds.filter { it > 0 }
        if (finalList.isEmpty()) {
            _sendGiftEventLiveData.value = -4 to "获取赠送用户失败"
            return
        }
        // A gift without an ID stops here and posts no request.
        val giftId: Long = selectGiftItem.id ?: run {
            _sendGiftEventLiveData.value = -4 to "获取礼物ID失败"
            return
        }

        // Type 1 is checked against backpack stock, and every other type is checked against the
        // diamond balance.
        val isBackpackGift = selectGiftItem.localGiftType == 1
        if (isBackpackGift) {
            // 背包礼物
            if ((selectGiftItem.number ?: 0L) < giftCount) {
                _sendGiftEventLiveData.value = -1 to "背包剩余礼物数量不足${giftCount}个"
                return
            }
        } else {
            // 商城礼物
            val hasCoin =
                (TFLoginInfoManager.getInstance().currentInfoLiveData.value?.finance?.balance) ?: 0L
            // For example, price 10 times count 3 is 30, and with a balance of 25 this yields -2.
            // A missing balance or price counts as 0.
            val shouldCoin = (selectGiftItem.price ?: 0L) * giftCount
            if (shouldCoin > hasCoin) {
                _sendGiftEventLiveData.value = -2 to "钻石余额不足"
                return
            }
        }

        // Recipients are sent as one comma-joined string, so [5, 8] becomes "5,8". The gift ID and
        // count are narrowed to Int.
        RetrofitService.getMainApiService()
            .sendGift(
                scene,
                giftId.toInt(),
                giftCount.toInt(),
                target,
                roomId,
                isBackpackGift,
                finalList.joinToString(",")
            )
            .enqueue(viewModelScope, object : RequestCallback<BaseResult> {
                // The callback uses postValue rather than setting value directly.
                override fun onRequestSuccess(result: BaseResult) {
                    if (isBackpackGift) {
                        // The local count is lowered and clamped at zero, so 5 minus 2 leaves 3,
                        // while 1 minus 2 leaves 0.
                        val giftCnt = (selectGiftItem.number ?: 0L).run {
                            if (this >= giftCount) this - giftCount else 0L
                        }
                        selectGiftItem.number = giftCnt
                    } else {
                        // Diamond gifts trigger a user info reload instead of a local balance
                        // change.
                        TFLoginInfoManager.getInstance().getUserInfo()
                    }
                    _sendGiftEventLiveData.postValue(0 to "")
                }

                override fun onRequestFailure(result: BaseResult?) {
                    // The max-gift case reports canSpendCoin as a string, using "0" when it is
                    // null.
                    if (result != null && result.code == ResultCode.ERROR_CODE_MAX_GIFT.code) {
                        // 大礼物最高提醒赠送
                        val data = result.errorData
                        _sendGiftEventLiveData.postValue(
                            ResultCode.ERROR_CODE_MAX_GIFT.code to (data.canSpendCoin
                                ?: 0L)
                                .toString()
                        )
                    } else if (result?.code == ResultCode.ERROR_CODE_CREDIT_SCORE_LOW_LIMIT.code) {
                        // 信誉分不足不允许送礼，忽略
                    } else {
                        _sendGiftEventLiveData.postValue(-3 to (result?.message ?: "送礼失败"))
                    }
                    // Runs after every failure branch, including the silent credit-score case.
                    DataChangeNotification.getInstance()
                        .notifyValue(IssueKey.ISSUE_KEY_CLOSE_GIFT_COMBOL)

                }
            })
    }


    /**
     * Uses TFLoginInfoManager.getFinance() for the balance and returns the pair instead of posting
     * it.
     */
    fun checkSendGiftCondition(selectGiftItem: PPGiftItem, giftCount: Long): Pair<Int, String> {
        //  检查送礼条件
        val isBackpackGift = selectGiftItem.localGiftType == 1
        return if (isBackpackGift) {
            // 背包礼物
            if ((selectGiftItem.number ?: 0L) >= giftCount) 0 to "" else -1 to "背包剩余礼物数量不足${giftCount}个"
        } else {
            // 商城礼物
            val hasCoin = TFLoginInfoManager.getFinance()?.balance ?: 0L
            val shouldCoin = (selectGiftItem.price ?: 0L) * giftCount
            if (shouldCoin > hasCoin) -2 to "钻石余额不足" else 0 to ""
        }
    }
}
