/*
 * Holds a mutable, nullable list of share channel names; null when not set.
 */
package com.garrenex.android.framework.bean

class GlobalConfigData {
    var shareChannels: List<String>? = null

}
