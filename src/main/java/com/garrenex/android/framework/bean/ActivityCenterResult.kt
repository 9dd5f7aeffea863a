/*
 * Response wrapper carrying an activity-center item list, null when absent.
 */
package com.garrenex.android.framework.bean

class ActivityCenterResult : BaseResult() {
    var items: List<ActivityCenterItem>? = null
}
