/*
 * Feeds one page of results into a BaseQuickAdapter and drives its load-more footer. Every method
 * replaces the data on a reload and appends on later pages, then calls loadMoreEnd when nothing
 * more is expected or loadMoreComplete to allow another request. The variants differ in how they
 * detect the end: by page count, by cursor, by an empty page, or, for rooms, also by dropping
 * repeated ids.
 */
package com.garrenex.android.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.framework.bean.RoomInfo

object HCMutiPageHelperUtil {

    @SuppressLint("NotifyDataSetChanged")
    fun <T> setData(
        list: List<T>?, adapter:
        BaseQuickAdapter<T, BaseViewHolder>?, currentPage: Int, totalPage: Int,
    ) {
        // The first page replaces the data. The footer ends when the page is empty or is already
        // the last one (for example currentPage 1 of totalPage 1), and otherwise is left as is.
        if (currentPage == 1) {
            adapter?.setList(list)
            when {
                list.isNullOrEmpty() -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                currentPage >= totalPage -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                else -> {

                }
            }
        } else {
            when {
                list.isNullOrEmpty() -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                // On the final page the items are still appended before ending, so page 3 of 3
                // adds its rows and then shows no more.
                currentPage >= totalPage -> {
                    adapter?.addData(list)
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                else -> {
                    adapter?.addData(list)
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    /**
     * 新版分页 使用nextCursor
     */
    @SuppressLint("NotifyDataSetChanged")
    fun <T> setDataV2(
        list: List<T>?, adapter:
        BaseQuickAdapter<T, BaseViewHolder>?, nextCursor: String?, funComplete: () -> Unit,
    ) {
        // An empty or null cursor means a full reload with setList. A non-empty one means append,
        // and the footer ends only when that page is empty.
        if (TextUtils.isEmpty(nextCursor)) {
            adapter?.setList(list)
            when {
                list.isNullOrEmpty() -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                else -> {

                }
            }
        } else {
            when {
                list.isNullOrEmpty() -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                else -> {
                    adapter?.addData(list)
                    //已经设置nextCursor,说明下一页还有数据，可以调用loadMoreComplete
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
        // Runs after every branch, even when the adapter is null.
        funComplete()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun <T> setDataForUserList(list: List<T>?, adapter:
    BaseQuickAdapter<T, BaseViewHolder>?, currentPage: Int) {
        // No total is known here, so only an empty page ends loading. A full last page still calls
        // loadMoreComplete, and loading ends only once the next request comes back empty.
        if (currentPage == 1) {
            adapter?.setList(list)
            when {
                list.isNullOrEmpty() -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                else -> {

                }
            }
        } else {
            when {
                list.isNullOrEmpty() -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                else -> {
                    adapter?.addData(list)
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    fun <T : RoomInfo> setDataForUserListV2(list: List<T>?, adapter:
    BaseQuickAdapter<T, BaseViewHolder>?, currentPage: Int) {
        if (currentPage == 1) {
            adapter?.setList(list)
            when {
                list.isNullOrEmpty() -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                else -> {

                }
            }
        } else {
            when {
                list.isNullOrEmpty() -> {
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
                else -> {
                    // Copies the existing data plus the new page, keeps the first item per id, and
                    // passes the result to setDiffNewData so rows repeated across pages appear
                    // once.
                    val oldData = adapter?.data?.toMutableList()
                    oldData?.addAll(list!!)

                    // keep the first item for each room id
                    val newData = oldData?.let { data ->
                        val set = HashSet<Any?>()
                        val uniqueList = ArrayList<T>()
                        for (item in data) {
                            // HashSet.add returns false for an id already seen, so ids [5, 7]
                            // followed by a page [7, 9] give [5, 7, 9].
                            if (set.add(item?.id)) {
                                uniqueList.add(item)
                            }
                        }
                        uniqueList
                    }
                    adapter?.setDiffNewData(newData?.toMutableList())
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }
}
