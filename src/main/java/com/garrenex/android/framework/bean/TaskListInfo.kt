/*
 * Holds two nullable task lists, newHands and everys.
 */
package com.garrenex.android.framework.bean

data class TaskListInfo(var newHands: List<TaskItem>?,
                        var everys: List<TaskItem>?)
