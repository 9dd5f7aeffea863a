/*
 * Pairs the BaseResult fields with a PhraseAddData payload, which is null until it is assigned.
 */
package com.garrenex.android.framework.bean

class PhraseAddResult : BaseResult(){
    var data : PhraseAddData? = null
}
