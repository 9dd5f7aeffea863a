/*
 * Reads the map the Alipay SDK returns: result status ("9000" paid), result text and memo.
 */
package com.garrenex.android.framework.bean

class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
}
