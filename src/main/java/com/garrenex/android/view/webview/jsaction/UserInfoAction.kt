/*
 * Answers the web page's user-info request with a map built by reflection from the logged-in
 * user's object, plus the access token, an app id and the channel value. call fills in the
 * JsCallData it receives and returns that same object.
 */
package com.garrenex.android.view.webview.jsaction

import com.garrenex.android.framework.bean.JsCallData
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.utils.channel

class UserInfoAction : BaseJsAction {
    override fun call(window: Any?, callData: JsCallData): JsCallData {
        callData.code = 0
        val data = getUserInfo()
        // These keys are written after the reflected fields, so they overwrite any user field with
        // the same name.
        data["access_token"] = TFLoginInfoManager.getInstance().accessToken
        data["appId"] = "YOUR_APP_ID"
        data["qd"] = channel
        callData.data = data
        return callData
    }

    /**
     * Reads every non-null field of the current user data via reflection.
     */
    private fun getUserInfo(): HashMap<String, Any?> {
        return try {
            val cclass: TFCurrentUserData = TFLoginInfoManager.getInstance().currentInfoLiveData.value
                    ?: return HashMap()
            val aClass: Class<out TFCurrentUserData> = cclass.javaClass
            // Only fields declared on the runtime class itself are read, not inherited ones, and
            // fields holding null are left out.
            val declaredFields = aClass.declaredFields
            val returnMap = HashMap<String, Any?>()
            for (field in declaredFields) {
                field.isAccessible = true
                val name = field.name
                val value = field[cclass]
                if (value != null) {
                    returnMap[name] = value
                }
            }
            return returnMap
        } catch (e: Exception) {
            e.printStackTrace()
            HashMap()
        }
    }

    override fun getActionName(): String {
        return "meme.user.getInfo"
    }
}
