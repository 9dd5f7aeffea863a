/*
 * Publishes the local stream through ZegoExpressWrapper and, when publishing first reports
 * success, fetches a CDN push url and adds it to the stream. hasPublish stops startPublish from
 * running twice until stopPublish, and publishCdn limits the CDN request to one.
 */
package com.garrenex.android.rtc.room.call

import com.garrenex.android.framework.bean.ZegoPublishCdnResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.rtc.bean.ZegoRoomInfo
import com.garrenex.android.rtc.zego.ZegoExpressWrapper
import im.zego.zegoexpress.constants.ZegoPublisherState
import org.json.JSONObject

/**
 * 直播间通话-发布
 */
class ZegoCallPublish {
    /* 是否发布 */
    private var hasPublish = false
    /**
     * Set when the CDN request starts; stopPublish leaves it set, so later PUBLISHING reports do
     * not request again.
     */
    private var publishCdn = false
    /* 发布时间 */
    private var publishTime = 0L

    /**
     * 开始发布
     *
     * @param zegoRoomInfo : 房间及流信息
     */
    fun startPublish(zegoRoomInfo: ZegoRoomInfo) {
        // Repeat calls do nothing until stopPublish clears the flag.
        if (hasPublish) return
        hasPublish = true
        // Network time when publishing began; stopPublish resets it to 0.
        publishTime = ZegoExpressWrapper.getInstance().networkTime
        /* 发布流 */
        ZegoExpressWrapper.getInstance().startPublish(zegoRoomInfo.streamId, zegoRoomInfo.roomId)
    }

    /**
     * 停止发布
     */
    fun stopPublish() {
        hasPublish = false
        publishTime = 0L
        ZegoExpressWrapper.getInstance().stopPublish()
    }

    /**
     * 发布状态回调
     */
    fun onPublisherStateUpdate(streamID: String?, state: ZegoPublisherState?, errorCode: Int, extendedData: JSONObject?) {
        if (streamID.isNullOrEmpty()) return
        /* 流发布成功 */
        if (ZegoPublisherState.PUBLISHING == state) {
            if (!publishCdn) {
                addPublishCdn(streamID)
            }
        }
    }


    /**
     * 增加发布CDN
     */
    private fun addPublishCdn(streamId: String) {
        // Set before the async call so a second PUBLISHING report during the request does not
        // start another; a failure leaves it set, so there is no retry.
        publishCdn = true
        /* 获取cdn地址 */
        val publishCdnUrl = RetrofitService.getMainApiService().getPublishCdbUrl(streamId)
        publishCdnUrl.enqueue(object : RequestCallback<ZegoPublishCdnResult> {
            override fun onRequestSuccess(result: ZegoPublishCdnResult?) {
                val url = result?.data?.pushUrl

                // A missing or empty url adds no CDN; otherwise the callback only logs the error
                // code.
                if (url.isNullOrEmpty()) return
                /* 增加CDN地址 */
                ZegoExpressWrapper.getInstance().addPublishCdnUrl(streamId, url) {
                    LogUtils.i("ZEGO_ROOM", "addPublishCdn errCode:$it")
                }
            }

            override fun onRequestFailure(result: ZegoPublishCdnResult?) {
                /* 请求失败 */
            }
        })
    }
}
