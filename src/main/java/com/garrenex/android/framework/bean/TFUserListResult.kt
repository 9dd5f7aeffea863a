/*
 * A list of users (friends, follows, fans, hosts).
 */
package com.garrenex.android.framework.bean

class TFUserListResult : BaseResult() {
    val items: List<TFCurrentUserData>? = null
}
