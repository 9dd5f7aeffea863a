/*
 * Holds two integer call-time settings, each 0 unless set.
 */
package com.garrenex.android.framework.bean

data class SystemLaunchCallTimeConfig(
    var specificSystemLaunchCallTime: Int = 0,
    var nonSpecificSystemLaunchCallTime: Int = 0
)
