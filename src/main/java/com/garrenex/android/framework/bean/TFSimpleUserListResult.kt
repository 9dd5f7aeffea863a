/*
 * List result whose items are TFCurrentUserData entries.
 */
package com.garrenex.android.framework.bean

class TFSimpleUserListResult : BaseResult() {
    var items: List<TFCurrentUserData>? = null
}
