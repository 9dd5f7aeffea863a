/*
 * The quiz a user answers to restore a low credit score: its title and questions.
 */
package com.garrenex.android.framework.bean

class BanQuestionData {
    var title: String? = null
    var questions: List<Question>? = null
}
