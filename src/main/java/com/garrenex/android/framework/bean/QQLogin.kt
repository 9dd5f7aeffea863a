/*
 * Pairs the open id with its access token for a QQ login.
 */
package com.garrenex.android.framework.bean

data class QQLogin(val openId: String, val accessToken: String)
