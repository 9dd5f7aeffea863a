/*
 * Response wrapper holding an optional BanQuestionData in data.
 */
package com.garrenex.android.framework.bean

class BanQuestionResult: BaseResult() {
    var data: BanQuestionData? = null
}
