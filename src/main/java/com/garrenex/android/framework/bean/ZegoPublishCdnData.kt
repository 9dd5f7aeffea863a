/*
 * Mutable pair of nullable push key and push URL strings, both null until set.
 */
package com.garrenex.android.framework.bean

class ZegoPublishCdnData {
    var pushKey: String? = null
    var pushUrl: String? = null
}
