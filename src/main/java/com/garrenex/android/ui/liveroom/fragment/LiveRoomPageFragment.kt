/*
 * Shows one page of the live room as a blurred background built from a room's cover image. Callers
 * create it through newInstance, which packs the page position and room into the arguments, and
 * initView reads those same keys back once the view exists.
 */
package com.garrenex.android.ui.liveroom.fragment

import android.os.Bundle
import com.garrenex.android.databinding.LiveRoomPageFragmentBinding
import com.garrenex.android.framework.bean.RoomID
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.repo.image.loadBlur

class LiveRoomPageFragment : BaseFragment<LiveRoomPageFragmentBinding>() {
    private var index: Int? = null

    companion object {
        @JvmStatic
        fun newInstance(pos: Int, roomInfo: RoomID): LiveRoomPageFragment {
            val fragment = LiveRoomPageFragment()
            val args = Bundle()
            // The "page_index" and "ROOM_INFO" keys must match the reads in initView exactly, or
            // the page loads with no index or cover.
            args.putInt("page_index", pos)
            args.putSerializable("ROOM_INFO", roomInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onFirstVisible() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments this stays null. If arguments exist but lack the key, getInt gives 0.
        index = arguments?.getInt("page_index")
        // The safe cast yields null when the entry is missing or not a RoomID, so the cover passed
        // on below is then null as well.
        val roomInfo = arguments?.getSerializable("ROOM_INFO") as? RoomID

        binding.roomBg.loadBlur(roomInfo?.cover)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
