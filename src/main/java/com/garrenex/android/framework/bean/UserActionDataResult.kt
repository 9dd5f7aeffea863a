/*
 * Wraps one optional UserActionData in a BaseResult subclass.
 */
package com.garrenex.android.framework.bean

class UserActionDataResult : BaseResult() {
    /**
     * Mutable and starts null until it is assigned.
     */
    var data: UserActionData? = null
}
