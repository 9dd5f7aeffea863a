/*
 * Callback interface that reports a room was created, with no arguments.
 */
package com.garrenex.android.ui.main.view

interface OnRoomCreateListener {
    /**
     * 创建房间回调
     */
    fun onCreate()
}
