/*
 * Holds greeting entries plus audit flags; three lookup methods each scan useings in order and
 * return the first entry whose contentType is TEXT, IMAGE or AUDIO.
 */
package com.garrenex.android.framework.bean

class CustomSayHelloInfo {
    var useings: List<HelloUseing>? = null
    var existsAuditText: Boolean? = null
    var existsAuditImg: Boolean? = null
    var existsAuditAudio: Boolean? = null
    /**
     * Returns null when useings is null, empty or holds no TEXT entry; among duplicates the
     * earliest wins.
     */
    fun hasTextHelloUseing(): HelloUseing? {
        if (useings != null) {
            for (useing in useings!!) {
                if (useing.contentType == "TEXT") {
                    return useing
                }
            }
        }
        return null
    }

    fun hasImgHelloUseing(): HelloUseing? {
        if (useings != null) {
            for (useing in useings!!) {
                // Matching is exact and case-sensitive, so "image" never matches.
                if (useing.contentType == "IMAGE" ) {
                    return useing
                }
            }
        }
        return null
    }

    fun hasAudioHelloUseing(): HelloUseing? {
        if (useings != null) {
            for (useing in useings!!) {
                if (useing.contentType == "AUDIO") {
                    return useing
                }
            }
        }
        return null
    }
}
