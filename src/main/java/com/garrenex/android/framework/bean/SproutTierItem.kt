/*
 * One item inside a tier, with id, name, icon, count, type and remark; Serializable.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class SproutTierItem (
    var id: Long = 0,
    var name: String? = null,
    var icon: String? = null,
    var num: Int = 0,
    var type: String? = null,
    var remark: String? = null
): Serializable
