package com.garrenex.android.framework.bean

/**
 * Adds a nullable list of mic applicants to the BaseResult fields.
 */
class MicApplyUserListResult : BaseResult() {
    var data: List<MicApplyUser>? = null
}
