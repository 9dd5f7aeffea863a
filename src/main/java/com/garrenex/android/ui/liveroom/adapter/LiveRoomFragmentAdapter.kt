/*
 * Feeds a ViewPager2 an endless loop of room pages. An optional initial room is shown at
 * initialPosition until it is released.
 */
package com.garrenex.android.ui.liveroom.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.ui.liveroom.fragment.LiveRoomPageFragment

class LiveRoomFragmentAdapter(
    fragmentActivity: FragmentActivity,
    private val list: List<RoomID>,
    val initialPosition: Int,
    private var initialRoom: RoomID? = null,
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        // Int.MAX_VALUE pages let swiping wrap around, and positions map back to the list with
        // modulo.
        return if (list.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * With 3 rooms, position 7 gives list[1]. The initial room overrides only its own position.
     */
    fun roomAt(position: Int) =
        initialRoom?.takeIf { position == initialPosition } ?: list[position % list.size]

    override fun getItemId(position: Int): Long {
        return if (position == initialPosition && initialRoom != null) {
            // A distinct id marks the initial room's fragment. Once it is released, containsItem
            // rejects that id and the position id takes over, so the pager rebuilds the page from
            // the list.
            Long.MAX_VALUE
        } else {
            position.toLong()
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return if (itemId == Long.MAX_VALUE) {
            initialRoom != null
        } else {
            itemId in 0 until itemCount && (initialRoom == null || itemId != initialPosition.toLong())
        }
    }

    /**
     * The release happens only once the user is on another position.
     */
    fun releaseInitialRoom(position: Int){
        if (position != initialPosition) {
            if (initialRoom != null) {
                initialRoom = null
                notifyItemChanged(initialPosition)
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        return LiveRoomPageFragment.newInstance(position % list.size, roomAt(position))
    }
}
