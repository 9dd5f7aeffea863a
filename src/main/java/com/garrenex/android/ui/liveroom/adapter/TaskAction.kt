/*
 * Pairs a task id with the button label shown for it.
 */
package com.garrenex.android.ui.liveroom.adapter

data class TaskAction(val id: String, val action: String)
