/*
 * String constants for fixed conversation and tips targets, compared as exact ids.
 */
package com.garrenex.android.im

private const val TAG = "RongHelper"

const val SYSTEM_CONVERSATION_ID: String = "TF:2339"

const val SYSTEM_TIPS_ID: String = "TF:1024"

const val VISIT_ME_CONVERSATION_ID: String = "TF:23392"

const val DYNAMIC_LIKE_CONVERSATION_ID: String = "TF:23393"
