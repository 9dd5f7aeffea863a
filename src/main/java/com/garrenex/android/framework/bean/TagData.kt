/*
 * Serializable tag with id defaulting to 0 and text fields to null, so it can be built with no
 * arguments.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class TagData (var id : Int = 0,
                         var name : String ?= null,
                         var text_color : String ?= null,
                         var  cover : String ?= null) : Serializable
