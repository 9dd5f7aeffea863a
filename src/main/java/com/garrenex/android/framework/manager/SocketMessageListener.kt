/*
 * Callback that receives each socket message as its type and text.
 */
package com.garrenex.android.framework.manager

interface SocketMessageListener {
    fun onMessage(type: String, text: String)
}
