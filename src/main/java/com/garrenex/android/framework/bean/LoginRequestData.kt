/*
 * Builds login requests through the companion factories, since the constructor is private. Each
 * factory creates an instance, sets type to a fixed string and fills exactly the one matching
 * form, leaving the other three forms null. Every instance also carries appId and a deviceId taken
 * from DeviceIdManager.id.
 */
package com.garrenex.android.framework.bean

import com.garrenex.android.framework.utils.DeviceIdManager

class LoginRequestData private constructor(){

    var type: String? = null
    var smsLoginForm: SmsLogin? = null
    var qqLoginForm: QQLogin? = null
    var geetestLoginForm: OneLogin? = null
    var weChatLoginForm: WxLogin? = null
    val appId = "YOUR_APP_ID"
    /**
     * Read once per instance at construction, so a later change to DeviceIdManager.id does not
     * reach requests already built.
     */
    val deviceId = DeviceIdManager.id

    companion object {
        fun phoneLogin(phone: String, code: String): LoginRequestData {
            val result = LoginRequestData()
            result.type = "SMS"
            result.smsLoginForm = SmsLogin(phone, code)
            return result
        }


        fun oneLogin(processId: String, token: String, authcode: String): LoginRequestData {
            val result = LoginRequestData()
            result.type = "GEETEST"
            result.geetestLoginForm = OneLogin(processId, token, authcode)
            return result
        }

        fun qqLogin(openId: String, accessToken: String): LoginRequestData {
            val result = LoginRequestData()
            result.type = "QQ"
            result.qqLoginForm = QQLogin(openId, accessToken)
            return result

        }

        fun wxLogin(accessToken: String): LoginRequestData {
            val result = LoginRequestData()
            result.type = "WECHAT"
            result.weChatLoginForm = WxLogin(accessToken)
            return result

        }
    }
}
