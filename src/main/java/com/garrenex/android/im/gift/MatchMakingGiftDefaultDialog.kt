/*
 * A gift dialog for a matchmaking room that puts a row of seat avatars above the shared gift
 * panel, so the sender can pick one or more recipients. onCreateView inflates the panel, adds the
 * header to its head container and passes the panel binding to the base class. onViewCreated then
 * wires up the seat list, the select-all toggle and the first selection. Selection state lives
 * only in the seat adapter, and this dialog copies it onto the select-all views. When a gift is
 * sent, the selected seats supply the user ids for the request and, afterwards, trigger one result
 * callback per recipient.
 */
package com.garrenex.android.im.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrenex.android.bean.MatchMakingGiftUserItem
import com.garrenex.android.databinding.DialogGiftPacketPpBinding
import com.garrenex.android.databinding.LayoutGiftDialogHeadMatchmakingDefaultBinding
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px

class MatchMakingGiftDefaultDialog : GiftPacketDialog() {

    /**
     * Read once from the fragment arguments on first access. It is null when the argument is
     * missing, and the code treats that like an empty list.
     */
    private val seatUserList by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableArrayList<MatchMakingGiftUserItem>("gift_dialog_matchmaking_user_list")
    }
    /**
     * Built from the seat list as it stands on first access, so the adapter's selection array
     * keeps that size for the dialog's lifetime. With no seats the adapter still exists and
     * reports nothing selected.
     */
    private val seatAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MatchmakingGiftDialogHeadSeatAdapter(seatUserList.orEmpty())
    }

    /**
     * Set only between onCreateView and onDestroyView. Methods that run outside that window return
     * early while it is null.
     */
    private var headBinding: LayoutGiftDialogHeadMatchmakingDefaultBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogGiftPacketPpBinding.inflate(inflater, container, false)
        val headBinding = LayoutGiftDialogHeadMatchmakingDefaultBinding.inflate(
            LayoutInflater.from(binding.root.context)
        )
        // 添加礼物弹窗头部 View
        binding.flGiftHeadContainer.addView(
            headBinding.root,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dp2px(54)
            )
        )
        this.binding = binding

        this.headBinding = headBinding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headBinding = headBinding ?: return
        val seatUserList = seatUserList
        // A missing or empty seat list shows the empty text instead of the seat row and sets no
        // click handlers, so nothing can be selected.
        if (seatUserList.isNullOrEmpty()) {
            headBinding.llSeat.visibility = View.GONE
            headBinding.textEmpty.visibility = View.VISIBLE
        } else {
            seatAdapter.setOnItemClickListener { _, _, position ->
                selectSeatIndex(position)
            }
            headBinding.llSeat.visibility = View.VISIBLE
            headBinding.textEmpty.visibility = View.GONE
            headBinding.recyclerSeat.layoutManager = LinearLayoutManager(headBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
            headBinding.recyclerSeat.setHasFixedSize(true)
            // With no item animator, the rebind that redraws a seat's stroke after a toggle
            // replaces the view without a change animation.
            headBinding.recyclerSeat.itemAnimator = null
            headBinding.recyclerSeat.adapter = seatAdapter

            // Select-all reads the icon's current selected state, inverts it, and pushes the same
            // value to every seat in the adapter, keeping the icon and text in step.
            headBinding.flSeatAll.setOnClickListener {
                if (headBinding.imageSeatAll.isSelected) {
                    headBinding.imageSeatAll.isSelected = false
                    headBinding.textSetAll.isSelected = false
                    seatAdapter.updateSeatSelectAll(false)
                } else {
                    headBinding.imageSeatAll.isSelected = true
                    headBinding.textSetAll.isSelected = true
                    seatAdapter.updateSeatSelectAll(true)
                }
            }

            // 默认第0个位置选中
            selectSeatIndex(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        headBinding = null
    }

    /**
     * Shows a toast and sends nothing when no seat is selected. Otherwise the selected ids go to
     * the view model in seat order.
     */
    override fun sendGiftOverride(selectItem: PPGiftItem, giftCount: Long) {
        val userIdList = seatAdapter.getSelectSeatUserIdList()
        if (userIdList.isEmpty()) {
            PromptUtils.showToast("还没有选中送礼对象哦~")
            return
        }
        viewModel.sendGift(userIdList, selectItem, giftCount)
    }

    /**
     * The same item is reused for every recipient. Sender fields come from the current login info
     * when it is present, the target fields are overwritten, and the listener is called once per
     * selected seat, so three selected seats give three callbacks.
     */
    override fun showSendGiftAnimCallback(item: PPGiftItem) {
        val selectSeatUserList = seatAdapter.getSelectSeatUserList()
        if (selectSeatUserList.isEmpty()) {
            return
        }
        for (targetUser in selectSeatUserList) {
            LoginInfoManager.getInstance().currentInfoLiveData.value?.let {
                item.sendUserId = it.id
                item.sendUserName = it.nickName.orEmpty()
                item.sendUserAvatar = it.pic
            }
            item.sendToUserName = targetUser.nickName.orEmpty()
            item.sendToUserId = targetUser.userId

            // 通知外部
            actionResultListener?.invoke(item)
        }
    }

    /**
     * Toggles one seat and syncs the select-all views with the adapter's answer, so deselecting
     * any seat after select-all clears the toggle.
     */
    private fun selectSeatIndex(position: Int) {
        val headBinding = headBinding ?: return
        if (seatAdapter.updateSeatSelect(position)) {
            headBinding.imageSeatAll.isSelected = true
            headBinding.textSetAll.isSelected = true
        } else {
            headBinding.imageSeatAll.isSelected = false
            headBinding.textSetAll.isSelected = false
        }
    }
}
