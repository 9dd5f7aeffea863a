/*
 * Carries a single nullable certifyId string, which stays null until something assigns it.
 */
package com.garrenex.android.framework.bean

class GenIdInfo {

    var certifyId: String? = null

}
