/*
 * Holds a call status message; userId defaults to the current login id, read at construction.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.manager.LoginInfoManager

data class CallStatusReport(
        var content:String,
        var callId:String = "",
        var userId:String = LoginInfoManager.loginId().toString())
