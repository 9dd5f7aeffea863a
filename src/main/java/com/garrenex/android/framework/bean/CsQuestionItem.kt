/*
 * A customer-service question with its answer, the praise count, the user's own vote (1 useful,
 * 2 not useful), whether the shown praise count was already adjusted, and the cached HTML page of
 * the answer.
 */
package com.garrenex.android.framework.bean

class CsQuestionItem {
    var id: Long? = null
    var title: String? = null
    var answer: String? = null
    var praiseCount: Long = 0
    var actionStatus: Int = 0
    var localHtml: String? = null
    var praiseCal: Boolean = false
}
