package com.garrenex.android.framework.bean

/**
 * Holds four on/off room settings, all false until they are assigned.
 */
class MatchmakingSettingData {
    /**
     * openPullWiresMale : true
     * openPullWiresFemale : false
     * pullWiresFemaleDnd : false
     * allUpload : false
     */
    var openPullWiresMale = false
    var openPullWiresFemale = false
    var pullWiresFemaleDnd = false
    var allUpload = false
}
