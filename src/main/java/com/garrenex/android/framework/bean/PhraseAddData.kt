/*
 * Wraps a single integer result, which is null until it is assigned.
 */
package com.garrenex.android.framework.bean

class PhraseAddData {
    var result:Int? = null
}
