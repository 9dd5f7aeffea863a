/*
 * Mutable holder for a current intimacy level and value, the gap to the next level, keyed
 * requirements and the level list.
 */
package com.garrenex.android.framework.bean

class IntimacyLevelConfigData {
    var intimateId: String? = null
    var currLevel: Int = 0
    var currValue: Long = 0
    var nextLevelDiff: Long = 0
    var requires: Map<String, IntimacyLevelItem>? = null
    var config: List<IntimacyLevelItem>? = null
}
