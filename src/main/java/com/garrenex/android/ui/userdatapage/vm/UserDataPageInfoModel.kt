/*
 * Holds video and audio call price settings for the current user and for a viewed user, each as a
 * (video, audio) pair of CallConfig. getCallPriceConfig sends two independent asynchronous
 * requests. The common config fills myPriceConfig and adds a VIP coin return rate parsed from a
 * slash-separated string. The per-user price fills targetPriceConfig when a target id is given.
 * Both fields start as default pairs and change only on a successful response that carries a price
 * map, so readers see defaults until then. The two callbacks may finish in either order.
 */
package com.garrenex.android.ui.userdatapage.vm

import androidx.lifecycle.ViewModel
import com.garrenex.android.framework.bean.CallCommonConfigResult
import com.garrenex.android.framework.bean.CallConfig
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService

class UserDataPageInfoModel : ViewModel() {


    //我的：<视频(VIDEO),语音(AUDIO)>
    var myPriceConfig: Pair<CallConfig, CallConfig> = CallConfig() to CallConfig()
        /**
         * Readable from outside but replaced only by the request callbacks below.
         */
        private set

    //用户：<视频(VIDEO),语音(AUDIO)>
    var targetPriceConfig: Pair<CallConfig, CallConfig> = CallConfig() to CallConfig()
        private set


    fun getCallPriceConfig(targetId: Long?) {
        RetrofitService.getMainApiService().callCommonConfig()
            .enqueue(object : RequestCallback<CallCommonConfigResult> {
                override fun onRequestSuccess(result: CallCommonConfigResult?) {
                    result?.data?.price?.let {
                        //<语音,视频>
                        val audioConfig = it["AUDIO"] ?: CallConfig()
                        val videoConfig = it["VIDEO"] ?: CallConfig()
                        // 临时变量：从后台获取回来的vip变量
                        result.data?.vipReturnCoinSpeeds?.let { vipList ->
                            if (vipList.isNotEmpty()) {
                                val audioVipList = vipList["AUDIO"]
                                val videoVipList = vipList["VIDEO"]

                                audioConfig.vipCoinReturn =
                                    parseVipCoinReturnValue(audioVipList)
                                videoConfig.vipCoinReturn =
                                    parseVipCoinReturnValue(videoVipList)
                            }
                        }
                        //我的
                        myPriceConfig = videoConfig to audioConfig
                    }
                }

                override fun onRequestFailure(result: CallCommonConfigResult?) {

                }
            })

        //目标用户
        if (targetId != null) {
            // Runs alongside the first request and writes only targetPriceConfig, so neither
            // callback overwrites the other's field; no VIP return is parsed for the target.
            RetrofitService.getMainApiService().getUserCallPrice(targetId)
                .enqueue(object : RequestCallback<CallCommonConfigResult> {
                    override fun onRequestSuccess(result: CallCommonConfigResult?) {
                        result?.data?.price?.let {
                            //<语音,视频>
                            val audioConfig = it["AUDIO"] ?: CallConfig()
                            val videoConfig = it["VIDEO"] ?: CallConfig()
                            //目标用户
                            targetPriceConfig = videoConfig to audioConfig
                        }

                    }

                    override fun onRequestFailure(result: CallCommonConfigResult?) {

                    }
                })
        }


    }

    /**
     * Turns "count/minutes" into coins per 60 minutes, with the multiplication done first in
     * integers: 5/2 gives 60*5/2 = 150, and 5/7 gives 300/7 = 42. Returns 0 for null or empty
     * input, for anything that does not split into exactly two parts, for a non-numeric part, or
     * for a divisor of zero or less.
     */
    private fun parseVipCoinReturnValue(returnValue: String?): Int {
        if (returnValue.isNullOrEmpty()) return 0
        //returnValue的格式为"数值/数值"
        try {
            val arr = returnValue.split("/")
            if (arr.size != 2) {
                return 0
            }

            val coinTime = arr[0].toIntOrNull()
            val minute = arr[1].toIntOrNull()

            // 确保转换后的值都不为null
            if (coinTime != null && minute != null) {
                if (minute > 0) {
                    // 换算为每60单位的值
                    return 60 * coinTime / minute
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 如果任何转换失败，则返回0
        return 0
    }
}
