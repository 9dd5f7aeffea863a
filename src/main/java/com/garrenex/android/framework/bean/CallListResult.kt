/*
 * Response envelope holding a list of items, with BaseResult's code, message and error data.
 */
package com.garrenex.android.framework.bean

class CallListResult<T> : BaseResult() {
    var items: List<T>? = null
}
