/*
 * The text of a voice message.
 */
package com.garrenex.android.framework.bean

class VoiceToTextData {
    var text: String? = null
}
