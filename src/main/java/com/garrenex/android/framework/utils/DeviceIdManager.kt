/*
 * Gives this installation a stable device id: a random UUID made on first use and kept in the
 * preferences, so it survives restarts.
 */
package com.garrenex.android.framework.utils

import com.garrenex.android.framework.repo.local.Preferences
import java.util.UUID

object DeviceIdManager {

    private const val KEY = "device_id"
    private var cached: String? = null

    @get:JvmName("id")
    val id: String
        get() = getId()

    @JvmStatic
    @Synchronized
    fun getId(): String {
        cached?.let { return it }
        val prefs = Preferences.getSharedPreferences()
        val id = prefs.getString(KEY, null).takeUnless { it.isNullOrEmpty() }
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }
        cached = id
        return id
    }
}
