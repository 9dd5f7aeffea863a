/*
 * Adds an optional order payload to the BaseResult fields. The payload stays null until it is
 * assigned.
 */
package com.garrenex.android.framework.bean

class PayOrderResult : BaseResult(){
    var data : PayOrderData? = null
}
