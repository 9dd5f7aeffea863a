/*
 * Request wrapper holding a single string value s.
 */
package com.garrenex.android.framework.bean

data class SimpleUserRequest(val s: String)
