/*
 * Extends BaseResult with a data field holding one page of like entries.
 */
package com.garrenex.android.framework.bean

class DynamicLikeListResult : BaseResult() {
    var data: DynamicLikeListInfo? = null
}
