/*
 * Carries an old and a new level, read from the snake_case JSON keys old_level and new_level.
 */
package com.garrenex.android.framework.repo.net.api

import com.google.gson.annotations.SerializedName

data class ClientCommandPayload(
    @SerializedName("old_level")
    val oldLevel: Int? = null,
    @SerializedName("new_level")
    val newLevel: Int? = null
)
