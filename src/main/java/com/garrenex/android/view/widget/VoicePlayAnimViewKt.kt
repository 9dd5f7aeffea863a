/*
 * Values for VoicePlayAnimView's viewDirection; any other value draws as receive.
 */
package com.garrenex.android.view.widget

const val VOICE_PLAY_SEND = 1

const val VOICE_PLAY_RECEIVE = 2
