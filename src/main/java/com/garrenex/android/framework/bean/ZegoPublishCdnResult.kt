/*
 * Response wrapper whose data holds the push key and URL, or null.
 */
package com.garrenex.android.framework.bean

class ZegoPublishCdnResult : BaseResult() {
    var data: ZegoPublishCdnData? = null
}
