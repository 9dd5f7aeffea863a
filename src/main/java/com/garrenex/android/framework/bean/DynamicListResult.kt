/*
 * A BaseResult whose nullable data holds one DynamicListInfo page.
 */
package com.garrenex.android.framework.bean

class DynamicListResult : BaseResult() {
    var data: DynamicListInfo? = null
}
