/*
 * Builds one analytics event record. The caller gives the event, sub-event and content, and the
 * constructor fills the app, version, user, device, channel and process fields from build
 * information and shared state. toString serialises the whole object to JSON.
 */
package com.garrenex.android.framework.bean

import android.os.Build
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.utils.getAppVersionNameFull
import com.garrenex.android.framework.utils.getChannel
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils

class EventParam {

    //上报触发的大事件
    var event: String = ""

    //上报触发的小事件
    var event_type: String = ""

    //上报的内容
    var content: String = ""

    //默认下面的字段
    var app: String = ""
    var app_version: String = ""
    var user_id: String = ""
    /**
     * The constructor never sets this field; it records the capture time in timeLong as epoch
     * milliseconds.
     */
    var timeStamp: String = ""
    var androidVersion: String = ""
    var androidModel : String = ""
    var deviceBrand: String = ""
    var channel : String = ""
    var netWork_type : String = ""
    var deviceId: String = ""
    var timeLong: Long = 0
    var processId: Int = 0

    constructor(event:String,event_type:String,content:String) {
        this.event = event
        this.event_type = event_type
        this.content = content
        // Any exception while gathering the defaults is logged and swallowed. Fields not yet set
        // keep their empty or zero values, and construction still succeeds.
        try {
            app = "jiuyuan_android"
            app_version = getAppVersionNameFull()
            user_id = LoginInfoManager.loginId().toString()
            timeLong = System.currentTimeMillis()
            androidVersion = Build.VERSION.RELEASE
            androidModel = Build.MODEL
            deviceBrand = Build.BRAND
            channel = getChannel()
            deviceId = Constant.deviceId
            processId = Constant.processId
        } catch (e: Exception) {
            LogUtils.e("EventParam","event:"+this.event+",,cont:"+this.content,e)
        }
    }

    override fun toString(): String {
        return JSONUtils.toJsonString(this)
    }
}
