/*
 * Holds private constants: a log tag, a message code for recording time and a permission request
 * code.
 */
package com.garrenex.android.ui.conversation.fragment

private const val TAG = "BaseConversationFragment"

// 发送语音更新最新计时
private const val WHAT_RECORD_TIME = 1001

private const val REQUEST_WRITE_PERMISSION = 1000
