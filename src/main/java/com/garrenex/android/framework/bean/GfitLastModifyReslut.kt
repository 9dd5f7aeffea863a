/*
 * Adds one timestamp, fixed at construction, to the BaseResult response shape.
 */
package com.garrenex.android.framework.bean

data class GfitLastModifyReslut(val timestamp: Long) : BaseResult()
