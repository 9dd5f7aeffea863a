/*
 * Response wrapper holding an optional GenIdInfo in data.
 */
package com.garrenex.android.framework.bean

class AuthGenIdResult : BaseResult() {

    var data: GenIdInfo? = null
}
