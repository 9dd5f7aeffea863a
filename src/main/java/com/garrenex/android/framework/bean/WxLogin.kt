/*
 * Immutable single-field holder for an access token string that cannot be null.
 */
package com.garrenex.android.framework.bean

data class WxLogin(val accessToken: String)
