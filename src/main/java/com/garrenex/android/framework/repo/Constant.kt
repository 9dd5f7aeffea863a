/*
 * App-wide constants (service keys, config ids, cache keys) and the device values every request
 * and report carries: device id, OAID, process id, and whether the user agreed to the privacy
 * terms, which is kept across starts.
 */
package com.garrenex.android.framework.repo

import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.utils.DeviceIdManager

object Constant {

    const val ZEGO_APP_ID = 0L
    const val ZEGO_APPSIGN = "YOUR_ZEGO_APP_SIGN"
    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    const val NACOS_DATA_ID = "app_config"
    const val NACOS_DEFAULT_GROUP = "DEFAULT_GROUP"
    const val NACOS_CHACHE_CONFIG_KEY = "nacos_cache_config_key"

    private const val PRIVACY_AGREE_KEY = "app_user_privacy_agree"

    @get:JvmName("appUserPrivacyAgree")
    @set:JvmName("appUserPrivacyAgree")
    var appUserPrivacyAgree: Boolean
        get() = Preferences.getSharedPreferences().getBoolean(PRIVACY_AGREE_KEY, false)
        set(value) = Preferences.getSharedPreferences().edit().putBoolean(PRIVACY_AGREE_KEY, value).apply()

    @JvmStatic
    fun getAppUserPrivacyAgree(): Boolean = appUserPrivacyAgree

    @get:JvmName("deviceId")
    val deviceId: String
        get() = DeviceIdManager.getId()

    @JvmStatic
    fun getDeviceId(): String = deviceId

    /**
     * No advertising-id provider is built in, so the OAID is empty.
     */
    @get:JvmName("OAID")
    val OAID: String
        get() = ""

    @JvmStatic
    fun getOAID(): String = OAID

    val processId: Int
        get() = android.os.Process.myPid()
}
