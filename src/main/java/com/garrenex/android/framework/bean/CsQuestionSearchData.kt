/*
 * The questions a customer-service search found.
 */
package com.garrenex.android.framework.bean

class CsQuestionSearchData {
    var items: List<CsQuestionItem>? = null
}
