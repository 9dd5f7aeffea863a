/*
 * Immutable holder for a process id, token and auth code, compared by value.
 */
package com.garrenex.android.framework.bean

data class OneLogin(val processId: String,  val token: String, val authcode: String)
