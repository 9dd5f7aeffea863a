/*
 * Version-update response whose fields, force_update included, are all nullable, so any may be
 * absent.
 */
package com.garrenex.android.framework.bean

/**
 * 版本更新信息
 */
class AppUpdateInfoData : BaseResult() {

    var package_id: String? = null
    var force_update: Boolean? = null
    var version: String? = null
    var update_log: String? = null
    var update_url: String? = null
    var md5: String? = null

}
