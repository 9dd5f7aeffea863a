/*
 * Maps of call settings keyed by strings; any map may be null.
 */
package com.garrenex.android.framework.bean

class CallCommonConfigData {
    var price: Map<String, CallConfig>? = null
    var vipReturnCoinSpeeds: Map<String, String>? = null
    var pricesConfig: Map<String, List<PriceItem>>? = null
}
