/*
 * Wraps one nullable token and implements Java Serializable.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class RongCloudData(
    val token: String?
): Serializable
