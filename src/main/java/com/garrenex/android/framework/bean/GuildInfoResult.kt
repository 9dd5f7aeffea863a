/*
 * Result whose only own field is a required, non-null name string.
 */
package com.garrenex.android.framework.bean

data class GuildInfoResult(
    val name: String
) : BaseResult()
