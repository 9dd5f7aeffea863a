/*
 * One page of like entries with non-null page, size and total-page numbers.
 */
package com.garrenex.android.framework.bean

data class DynamicLikeListInfo(

    var page      : Int,
    var size      : Int,
    var totalPage : Int,
    var content   : List<DynamicLikeInfo>)
