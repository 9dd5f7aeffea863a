/*
 * Holds one question's text and its answer options.
 */
package com.garrenex.android.framework.bean

import com.google.gson.annotations.SerializedName

class Question {
    var question: String? = null
    /**
     * Gson reads and writes this flag under the key "multipleChoice".
     */
    @SerializedName("multipleChoice")
    var multiple_choice = false
    var options: List<QuestionOption>? = null
}
