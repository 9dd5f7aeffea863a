/*
 * Validates a gift send, builds a request body based on where the dialog was opened, sends it to
 * the server and reports each outcome as a (code, message) pair on one event stream. bindData
 * stores the entry type and its call or room id, so it must run before sendGift, which reads both.
 * sendGift rejects bad recipients or gift ids with -4 and checks backpack stock or coins through
 * checkSendGiftCondition before the network call. A successful send posts code 0 with an empty
 * message.
 */
package com.garrenex.android.im.gift

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrenex.android.framework.bean.BaseResult
import com.garrenex.android.framework.bean.MatchmakingRoomRole
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.bean.SendGiftBody
import com.garrenex.android.framework.common.observable.SingleEventLiveData
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.rtc.room.RoomManager

/**
 * 礼包弹框 VM
 */
class PPGiftPacketDialogViewModel : ViewModel() {

    // 事件码：-1 背包剩余礼物数量不足，-2 钻石余额不足，-3 送礼失败，-4 非法礼物数据
    private val _sendGiftEventLiveData = SingleEventLiveData<Pair<Int, String>>()
    val sendGiftEventLiveData: LiveData<Pair<Int, String>> = _sendGiftEventLiveData

    private var enterType: Int = 0
    /**
     * Extra request fields shared across sends: a call dialog holds callId, and a matchmaking
     * dialog holds roomId plus the role and levels rewritten on each matchmaking send. Missing ids
     * are stored as empty strings.
     */
    private val extra: HashMap<String, Any> = HashMap()

    fun bindData(arguments: Bundle?) {
        enterType = arguments?.getInt("gift_dialog_type") ?: 0
        if (enterType == GiftPacketDialog.GIFT_DIALOG_TYPE_CALL) {
            extra["callId"] = arguments?.getString("gift_dialog_call_id") ?: ""
        } else if (enterType == GiftPacketDialog.GIFT_DIALOG_TYPE_MATCHMAKING) {
            extra["roomId"] = arguments?.getString("gift_dialog_room_id") ?: ""
        }
    }

    /**
     * Early failures assign value, which sets the LiveData synchronously and must happen on the
     * main thread; the server callbacks use postValue instead.
     */
    fun sendGift(sendToUserId: List<Long>, selectGiftItem: PPGiftItem, giftCount: Long) {
        // Drops zero and negative ids, so [0, 12, -5] becomes [12].
        val sendToValidId = sendToUserId.filter { it > 0L }
        if (sendToValidId.isEmpty()) {
            _sendGiftEventLiveData.value = Pair(-4, "获取赠送用户失败")
            return
        }

        val giftId = selectGiftItem.id
        if (giftId == null) {
            _sendGiftEventLiveData.value = Pair(-4, "获取礼物ID失败")
            return
        }

        val pair = checkSendGiftCondition(selectGiftItem, giftCount)
        val code = pair.first
        if (code < 0) {
            _sendGiftEventLiveData.value = pair
            return
        }

        // Type 1 marks a backpack gift, the same case that checkSendGiftCondition checks against
        // bag stock instead of coins.
        val isFree = if (selectGiftItem.localGiftType == 1) 1 else 0

        var sendGiftRequestParam: SendGiftBody? = null
        // If enterType matches none of these three types, the body stays null and sendGift returns
        // without sending anything or emitting any event.
        when (enterType) {
            GiftPacketDialog.GIFT_DIALOG_TYPE_PRIVATE_IM -> {
                sendGiftRequestParam = SendGiftBody.imGift(
                    giftId,
                    giftCount,
                    isFree,
                    sendToValidId
                )
            }
            GiftPacketDialog.GIFT_DIALOG_TYPE_CALL -> {
                sendGiftRequestParam = SendGiftBody.callGift(
                    giftId,
                    giftCount,
                    isFree,
                    sendToValidId,
                    extra
                )
            }
            GiftPacketDialog.GIFT_DIALOG_TYPE_MATCHMAKING -> {
                // The role falls back to an ordinary user when no room info is loaded, and the
                // rich and charm levels fall back to 0.
                val currentRoom = RoomManager.matchMakingRoom.currentRoomInfo.value
                extra["roomRole"] = currentRoom?.roomRole ?: MatchmakingRoomRole.ROLE_USER
                extra["richLevel"] = LoginInfoManager.instance.currentInfoLiveData.value?.richLevel
                    ?: 0
                extra["charmLevel"] = LoginInfoManager.instance.currentInfoLiveData.value?.charmLevel
                    ?: 0
                sendGiftRequestParam = SendGiftBody.matchmakingGift(
                    giftId,
                    giftCount,
                    isFree,
                    sendToValidId,
                    extra
                )
            }
        }

        if (sendGiftRequestParam == null) {
            return
        }

        RetrofitService.mainApiService.sendGift(
            sendGiftRequestParam
        ).enqueue(viewModelScope, object : RequestCallback<BaseResult> {
            override fun onRequestSuccess(result: BaseResult) {
                _sendGiftEventLiveData.postValue(Pair(0, ""))
            }

            override fun onRequestFailure(result: BaseResult?) {
                // ERROR_CODE_MAX_GIFT posts its own code with the spendable coin amount from
                // errorData as the message, which defaults to "0".
                if (result != null
                    && ResultCode.ERROR_CODE_MAX_GIFT.code == result.code
                ) {
                    val diamondCanBuy = result.errorData.canSpendCoin ?: 0L
                    _sendGiftEventLiveData.postValue(
                        Pair(ResultCode.ERROR_CODE_MAX_GIFT.code, diamondCanBuy.toString())
                    )
                } else if (result != null
                    && result.code == ResultCode.ERROR_CODE_CREDIT_SCORE_LOW_LIMIT.code
                ) {
                    // 信用分过低的错误码不发送失败事件
                } else {
                    // Any other failure, including a null result, posts -3 with the server message
                    // or a default text.
                    _sendGiftEventLiveData.postValue(
                        Pair(-3, result?.message ?: "送礼失败")
                    )
                }
            }
        })
    }

    /**
     * Returns (0, "") when the gift can be sent. For a backpack gift, a stock of 2 (null counts as
     * 0) and a count of 3 give -1. Otherwise the price (null counts as 0) times the count is
     * compared with the wallet coins, so price 10, count 3 and 25 coins give -2, while exactly 30
     * coins passes.
     */
    fun checkSendGiftCondition(selectGiftItem: PPGiftItem, giftCount: Long): Pair<Int, String> {
        // 校验背包礼物数量或钻石余额
        val giftCode: Int
        val giftMsg: String
        if (selectGiftItem.localGiftType == 1) {
            val bagNumber = selectGiftItem.number ?: 0L
            if (bagNumber < giftCount) {
                giftCode = -1
                giftMsg = "背包剩余礼物数量不足${giftCount}个"
            } else {
                giftCode = 0
                giftMsg = ""
            }
        } else {
            val diamondContained =
                LoginInfoManager.instance.userWalletLiveData.value?.coin ?: 0L
            val needDiamond = (selectGiftItem.price ?: 0L) * giftCount
            if (needDiamond > diamondContained) {
                giftCode = -2
                giftMsg = "钻石余额不足"
            } else {
                giftCode = 0
                giftMsg = ""
            }
        }
        return Pair(giftCode, giftMsg)
    }

}
