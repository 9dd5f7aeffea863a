/*
 * Serializable pair of counts, where either count may be null.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class TabCount(val lightCount : Int?, val unLightCount : Int?): Serializable
