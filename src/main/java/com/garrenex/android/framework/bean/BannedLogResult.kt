/*
 * Response wrapper holding a nullable list of banned log items.
 */
package com.garrenex.android.framework.bean

class BannedLogResult: BaseResult() {
    var data: List<BannedLogItem>? = null
}
