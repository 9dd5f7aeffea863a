/*
 * Extends BaseResult with a data field holding one DynamicInfo, null until set.
 */
package com.garrenex.android.framework.bean

class DynamicInfoResult : BaseResult() {
    var data: DynamicInfo? = null
}
