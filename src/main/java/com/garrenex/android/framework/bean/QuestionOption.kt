/*
 * One answer of a quiz question, and whether it is a right one.
 */
package com.garrenex.android.framework.bean

class QuestionOption {
    var text: String? = null
    var answer: Boolean = false
}
