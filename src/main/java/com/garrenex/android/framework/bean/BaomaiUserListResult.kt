/*
 * Result type whose list of users stays null until something assigns it.
 */
package com.garrenex.android.framework.bean

class BaomaiUserListResult : BaseResult() {

    var data: List<BaomaiUser>? = null
}
