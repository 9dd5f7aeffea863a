/*
 * Defines only a log tag constant that is private to this file.
 */
package com.garrenex.android.im.conversationlist

private const val TAG = "ConListMainControl"
