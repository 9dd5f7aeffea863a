/*
 * Extends BaseResult with a nullable list of CsQuestionCategoryItem entries.
 */
package com.garrenex.android.framework.bean

class CsQuestionsAllResult : BaseResult() {
    var data: List<CsQuestionCategoryItem>? = null
}
