/*
 * One page of DynamicInfo items with its page, size and totalPage counters.
 */
package com.garrenex.android.framework.bean

data class DynamicListInfo(
    var page: Int,
    var size: Int,
    var totalPage: Int,
    var content: List<DynamicInfo>
)
