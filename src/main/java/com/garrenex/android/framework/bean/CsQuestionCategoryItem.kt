/*
 * A customer-service question category: its name, sort position and questions.
 */
package com.garrenex.android.framework.bean

class CsQuestionCategoryItem {
    var name: String? = null
    var sort: Int = 0
    var problems: List<CsQuestionItem>? = null
}
