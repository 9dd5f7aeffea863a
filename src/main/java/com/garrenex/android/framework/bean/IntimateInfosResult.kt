/*
 * A BaseResult response carrying a list of intimacy records; the list stays null until it is
 * assigned.
 */
package com.garrenex.android.framework.bean

class IntimateInfosResult : BaseResult() {
    var data: List<IntimateInfo>? = null
}
