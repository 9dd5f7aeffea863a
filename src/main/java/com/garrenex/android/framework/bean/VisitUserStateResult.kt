/*
 * Response wrapper whose nullable data holds visit user state, and stays null until assigned.
 */
package com.garrenex.android.framework.bean

class VisitUserStateResult : BaseResult() {
    var data: VisitUserStateData? = null
}
