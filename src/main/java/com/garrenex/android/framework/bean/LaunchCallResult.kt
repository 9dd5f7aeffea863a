/*
 * A BaseResult response whose data holds the launched call's details; it is null until set.
 */
package com.garrenex.android.framework.bean

class LaunchCallResult : BaseResult() {
    var data: LaunchCallResultData? = null
}
