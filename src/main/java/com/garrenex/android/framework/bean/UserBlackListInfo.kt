/*
 * Holds one page of blocked-user entries, with page, size and total counters, all nullable.
 */
package com.garrenex.android.framework.bean

data class UserBlackListInfo(
    var page: Int?,
    var size: Int?,
    var totalPage: Int?,
    var total: Int?,
    var content: List<BlackUserInfo>?
)
