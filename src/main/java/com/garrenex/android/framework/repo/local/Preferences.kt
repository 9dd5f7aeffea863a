/*
 * Hands out the app's key-value stores: the default MMKV instance, which serves as the app's shared
 * preferences, and named MMKV instances such as the one Cache writes to.
 */
package com.garrenex.android.framework.repo.local

import com.tencent.mmkv.MMKV

object Preferences {

    @get:JvmName("sharedPreferences")
    val sharedPreferences: MMKV
        get() = getDefaultMMKV()

    @JvmStatic
    fun getSharedPreferences(): MMKV = getDefaultMMKV()

    @JvmStatic
    fun getDefaultMMKV(): MMKV = MMKV.defaultMMKV()

    @JvmStatic
    fun getMMKV(id: String): MMKV = MMKV.mmkvWithID(id)
}
