/*
 * One intimacy level row: its number, a description and its value.
 */
package com.garrenex.android.framework.bean

class IntimacyLevelItem {
    var intimacyLevel: Int = 0
    var desc: String? = null
    var intimacyValue: Long = 0
}
