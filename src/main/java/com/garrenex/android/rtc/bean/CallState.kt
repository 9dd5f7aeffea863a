/*
 * Call lifecycle shared by the call data classes: not started, waiting, in call, ended.
 */
package com.garrenex.android.rtc.bean

//共用的状态
enum class CallState {
    INIT, //未发起通话
    WAITING, //等待中
    CALLING, //通话中
    END //通话结束
}
