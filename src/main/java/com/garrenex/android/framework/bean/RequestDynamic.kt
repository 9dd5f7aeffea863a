/*
 * Carries text, a tag and photo strings; all nullable, defaulting to null.
 */
package com.garrenex.android.framework.bean

import java.util.ArrayList

data class RequestDynamic(var content: String? = null,
                          var tag: String? = null,
                          var photos: ArrayList<String>? = null)
