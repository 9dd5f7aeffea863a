/*
 * A BaseResult whose nullable data holds a list of DynamicTag entries.
 */
package com.garrenex.android.framework.bean

class DynamicTagsResult : BaseResult() {
    var data: List<DynamicTag>? = null
}
