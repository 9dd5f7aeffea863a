/*
 * Wraps a list of FunItem entries in the shared BaseResult response shape.
 */
package com.garrenex.android.framework.bean

class FunListResult : BaseResult() {
    /**
     * Stays null until a list is assigned.
     */
    var items: List<FunItem>? = null
}
