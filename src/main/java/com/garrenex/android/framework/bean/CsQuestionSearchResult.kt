/*
 * Extends BaseResult with one nullable CsQuestionSearchData payload, null by default.
 */
package com.garrenex.android.framework.bean

class CsQuestionSearchResult : BaseResult() {
    var data: CsQuestionSearchData? = null
}
