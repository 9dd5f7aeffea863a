/*
 * Result wrapper whose data field carries a nullable list of PPGiftItem entries.
 */
package com.garrenex.android.framework.bean

class GiftBackpackResult :BaseResult(){
    var data:List<PPGiftItem>?=null
}
