/*
 * Result wrapper carrying a nullable list of PPGiftPacketItem entries in data.
 */
package com.garrenex.android.framework.bean

class GiftsResult:BaseResult() {
    var data:List<PPGiftPacketItem>?=null
}
