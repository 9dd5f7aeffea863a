/*
 * BaseResult subclass whose data payload is null until it is set.
 */
package com.garrenex.android.framework.bean

class TaskListResult : BaseResult() {
    var data: TaskListInfo? = null
}
