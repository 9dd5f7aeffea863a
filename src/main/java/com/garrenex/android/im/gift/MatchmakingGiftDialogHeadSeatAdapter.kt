/*
 * A horizontal seat-list adapter for the matchmaking gift header that tracks which seats are
 * chosen as gift recipients. Selection is a nullable-Int array parallel to the item list, where a
 * non-null slot means selected. Toggles and select-all change the array and trigger rebinds.
 * Binding draws the avatar and seat label through convert, then onBindViewHolder adds a coloured
 * stroke to selected seats. The getters read the array in position order to give the dialog its
 * recipients.
 */
package com.garrenex.android.im.gift

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrenex.android.R
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX
import com.garrenex.android.bean.MATCHMAKING_ROOM_SEAT_OWNER_INDEX
import com.garrenex.android.bean.MatchMakingGiftUserItem
import com.garrenex.android.framework.repo.image.loadUrl
import com.garrenex.android.view.widget.RoundImageView

class MatchmakingGiftDialogHeadSeatAdapter(
    sourceList: List<MatchMakingGiftUserItem>
) : BaseQuickAdapter<MatchMakingGiftUserItem, BaseViewHolder>(
    R.layout.item_gift_dialog_head_matchmaking_seat, sourceList.toMutableList()
) {

    /**
     * Sized once from the constructor list and does not follow later list changes. Every position
     * passed in must be below this size.
     */
    private val seatSelectIndexArray = arrayOfNulls<Int>(sourceList.size)

    /** 返回是否全部选择 **/
    fun updateSeatSelect(position: Int): Boolean {
        // Toggles the slot between null and 1, rebinds that row, then counts the non-null slots.
        // For example, with 3 seats and two already selected, selecting the third returns true.
        if (seatSelectIndexArray[position] == null) {
            seatSelectIndexArray[position] = 1
        } else {
            seatSelectIndexArray[position] = null
        }
        notifyItemChanged(position)
        var count = 0
        for (i in seatSelectIndexArray) {
            if (i != null) {
                count++
            }
        }
        return count == seatSelectIndexArray.size
    }

    /**
     * Overwrites every slot, then rebinds the whole range in one call.
     */
    fun updateSeatSelectAll(select: Boolean) {
        if (select) {
            for (i in seatSelectIndexArray.indices) {
                seatSelectIndexArray[i] = 1
            }
        } else {
            for (i in seatSelectIndexArray.indices) {
                seatSelectIndexArray[i] = null
            }
        }
        notifyItemRangeChanged(0, seatSelectIndexArray.size)
    }

    /**
     * Skips selected slots that have no item at that position, so the result can be shorter than
     * the selected count.
     */
    fun getSelectSeatUserIdList(): List<Long> {
        val result = mutableListOf<Long>()
        for (index in seatSelectIndexArray.indices) {
            if (seatSelectIndexArray[index] != null) {
                getItemOrNull(index)?.let {
                    result.add(it.userId)
                }
            }
        }
        return result
    }

    fun getSelectSeatUserList(): List<MatchMakingGiftUserItem> {
        val result = mutableListOf<MatchMakingGiftUserItem>()
        for (index in seatSelectIndexArray.indices) {
            if (seatSelectIndexArray[index] != null) {
                getItemOrNull(index)?.let {
                    result.add(it)
                }
            }
        }
        return result
    }

    /**
     * super binds through convert first. The stroke is applied afterwards so it shows the current
     * selection on every rebind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.getViewOrNull<RoundImageView>(R.id.imageSeat)?.let {
            if (seatSelectIndexArray[position] != null) {
                it.strokeColor = ColorStateList.valueOf(
                    Color.parseColor("#ffFF3E7B")
                )
            } else {
                it.strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: MatchMakingGiftUserItem) {
        holder.getViewOrNull<RoundImageView>(R.id.imageSeat)?.let {
            loadUrl(it, item.avatar)
        }
        holder.getViewOrNull<TextView>(R.id.textSet)?.let {
            // The label comes from item.index: 0 shows one of two titles depending on sex, 1 and 2
            // are the guest seats, and 100 is the owner. Any other index is shown shifted down by
            // two, so index 5 shows "3".
            val txt = when (item.index) {
                MATCHMAKING_ROOM_SEAT_MATCHMAKER_INDEX -> {
                    // 如果下标为0，显示为红娘
                    if (item.sex == "FEMALE") "红娘" else "月老"
                }
                MATCHMAKING_ROOM_SEAT_MALE_GUEST_INDEX -> {
                    // 下标为1，是嘉宾位，显示为男嘉宾
                    "男嘉宾"
                }
                MATCHMAKING_ROOM_SEAT_FEMALE_GUEST_INDEX -> {
                    // 下标为2，是嘉宾位，显示为女嘉宾
                    "女嘉宾"
                }
                MATCHMAKING_ROOM_SEAT_OWNER_INDEX -> {
                    // 100代表是房主，显示“房主”
                    "房主"
                }
                else -> {
                    // 上面都没带了，只能是普通位置了，显示下标即可
                    (item.index - 2).toString()
                }
            }
            it.text = txt
        }
    }
}
