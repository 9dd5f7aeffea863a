/*
 * A single intimacy record, whose id, value and level may each be null.
 */
package com.garrenex.android.framework.bean

data class IntimateInfo(var intimateId: String?,var intimacyValue: Long?,var intimacyLevel:Int?)
