/*
 * Holds a promotion's id, time window, tier list and active and eligible flags, beyond
 * BaseResult's fields.
 */
package com.garrenex.android.framework.bean

class SproutInfoResult: BaseResult() {
    var promotion_id: String = ""
    var start_time: String = ""
    var end_time: String = ""
    var tiers: List<SproutTier>? = null
    var active: Boolean = false
    var eligible: Boolean = false
}
