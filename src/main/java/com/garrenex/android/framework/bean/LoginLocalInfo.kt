/*
 * Keeps a user id, access token and nullable rongToken together.
 */
package com.garrenex.android.framework.bean

data class LoginLocalInfo(var userId: Long, var accessToken: String, var rongToken: String?)
