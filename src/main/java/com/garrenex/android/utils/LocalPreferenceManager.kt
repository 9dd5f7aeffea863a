/*
 * Keeps two display flags for gift and room-entry effects in memory. Each flag is loaded lazily
 * from shared preferences with a default of true. The setters write through with commit() and then
 * update the cache, so later reads skip storage.
 */
package com.garrenex.android.utils

import com.garrenex.android.framework.repo.local.Preferences

object LocalPreferenceManager {

    private var showEffect: Boolean? = null
    private var showEnterRoomEffect : Boolean? = null

    fun isShowGiftEffect(): Boolean {
        if (showEffect == null) {
            showEffect = Preferences.getSharedPreferences().getBoolean("room_gift_effect_flag", true)
        }
        // Once loaded, the cached value is non-null, so the false fallback only covers the
        // nullable type.
        return showEffect ?: false
    }

    fun setGiftEffect(flag: Boolean) {
        // commit() writes synchronously, so the value is stored before the cache changes.
        Preferences.getSharedPreferences().edit().putBoolean("room_gift_effect_flag", flag).commit()
        showEffect = flag
    }

    fun isShowEnterRoomEffect(): Boolean {
        if (showEnterRoomEffect == null) {
            showEnterRoomEffect = Preferences.getSharedPreferences().getBoolean("room_enter_room_effect_flag", true)
        }
        return showEnterRoomEffect ?: false
    }

    fun setEnterRoomEffect(flag: Boolean) {
        Preferences.getSharedPreferences().edit().putBoolean("room_enter_room_effect_flag", flag).commit()
        showEnterRoomEffect = flag
    }
}
