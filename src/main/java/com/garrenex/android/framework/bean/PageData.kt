/*
 * One page of a paged list: its items and the number of pages.
 */
package com.garrenex.android.framework.bean

class PageData<T> {
    var content: MutableList<T>? = null
    var totalPage: Int? = null
}
