/*
 * Shows a bottom gift picker: a horizontal category tab row, a ViewPager2 of gift pages and a page
 * indicator, with a title that switches between mall gifts and backpack gifts. Gift data comes
 * from GiftManager LiveData, the wallet from LoginInfoManager, and send results from the shared
 * view model. A tap on a page cell sets selectGiftItem. Sending then runs a one-time large-spend
 * prompt and a condition check before sendGiftOverride. The showBackpackData flag decides how
 * every data refresh and tab click rebuilds the pages and the selection.
 */
package com.garrenex.android.im.gift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrenex.android.R
import com.garrenex.android.bean.MatchMakingGiftUserItem
import com.garrenex.android.databinding.DialogGiftPacketPpBinding
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.bean.UserVisitInfo
import com.garrenex.android.framework.bean.WalletData
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.utils.JSONUtils
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.view.dialog.UnifyPayDialog
import com.garrenex.android.view.widget.SimpleMessageDialog
import com.zhpan.indicator.option.IndicatorOptions

/**
 * Open so the matchmaking dialogs returned by the factories can change the send target through
 * sendGiftOverride and change how a successful send is reported through showSendGiftAnimCallback.
 */
open class GiftPacketDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "GiftPacketDialog"

        /**
         * One of these values is written under "gift_dialog_type" in the arguments, which
         * onViewCreated passes to viewModel.bindData.
         */
        const val GIFT_DIALOG_TYPE_PRIVATE_IM = 0
        const val GIFT_DIALOG_TYPE_CALL = 1
        const val GIFT_DIALOG_TYPE_MATCHMAKING = 2

        /**
         * Private chat variant: only the receiver id is stored, and sendGiftOverride later reads
         * it back as sendToUserId.
         */
        @JvmStatic
        fun newInstanceIm(sendUserId: Long): GiftPacketDialog {
            return GiftPacketDialog().apply {
                arguments = Bundle().apply {
                    putInt("gift_dialog_type", GIFT_DIALOG_TYPE_PRIVATE_IM)
                    putLong("gift_dialog_send_to_user_id", sendUserId)
                }
            }
        }

        /**
         * Call variant: the same receiver id plus the call id string, both left for the view model
         * to read from the arguments.
         */
        @JvmStatic
        fun newInstanceCall(sendUserId: Long, callId: String): GiftPacketDialog {
            return GiftPacketDialog().apply {
                arguments = Bundle().apply {
                    putInt("gift_dialog_type", GIFT_DIALOG_TYPE_CALL)
                    putLong("gift_dialog_send_to_user_id", sendUserId)
                    putString("gift_dialog_call_id", callId)
                }
            }
        }

        /**
         * Returns the MatchMakingGiftDefaultDialog subclass, with the room id and the user list
         * stored as a parcelable list.
         */
        @JvmStatic
        fun newInstanceMatchMakingDefault(
            roomId: String,
            userList: ArrayList<MatchMakingGiftUserItem>
        ): MatchMakingGiftDefaultDialog {
            return MatchMakingGiftDefaultDialog().apply {
                arguments = Bundle().apply {
                    putInt("gift_dialog_type", GIFT_DIALOG_TYPE_MATCHMAKING)
                    putString("gift_dialog_room_id", roomId)
                    putParcelableArrayList("gift_dialog_matchmaking_user_list", userList)
                }
            }
        }

        /**
         * Returns the MatchmakingGiftUserDialog subclass; the user goes into the arguments as a
         * JSON string, together with their room role.
         */
        @JvmStatic
        fun newInstanceMatchMakingUser(
            roomId: String,
            user: UserVisitInfo,
            userRoomRole: Int
        ): MatchmakingGiftUserDialog {
            return MatchmakingGiftUserDialog().apply {
                arguments = Bundle().apply {
                    putInt("gift_dialog_type", GIFT_DIALOG_TYPE_MATCHMAKING)
                    putString("gift_dialog_room_id", roomId)
                    putString("gift_dialog_matchmaking_user", JSONUtils.toJsonString(user))
                    putInt("gift_dialog_matchmaking_user_role", userRoomRole)
                }
            }
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; every later access goes through ?. so
     * observer or popup callbacks that arrive without a view do nothing.
     */
    protected var binding: DialogGiftPacketPpBinding? = null
    /**
     * Falls back to 0 when the dialog was created without arguments, for example by a matchmaking
     * factory that never stores a receiver id.
     */
    private val sendToUserId by lazy {
        arguments?.getLong("gift_dialog_send_to_user_id") ?: 0L
    }

    /**
     * Scoped to the host activity, so the send result LiveData and the bound arguments are shared
     * with anything else in that activity that uses this view model.
     */
    protected val viewModel: PPGiftPacketDialogViewModel by activityViewModels()
    private val categoryAdapter = PPGiftPacketDialogCategoryAdapter()
    private val pagerAdapter = PPGiftPacketDialogPagerAdapter()

    /**
     * The order matters: the position of a clicked view id in this array is the index into the
     * page's gift list, so slot 0 maps to list[0] and the last slot to list[7].
     */
    private val pagerChildIds = arrayOf(
        R.id.gift_item_11, R.id.gift_item_12, R.id.gift_item_13, R.id.gift_item_14,
        R.id.gift_item_21, R.id.gift_item_22, R.id.gift_item_23, R.id.gift_item_24,
    )

    /**
     * Index of the page the current selection came from; updateSelectGiftItemData looks only at
     * this page when it re-finds the selection after new data arrives.
     */
    private var mSelectPagerPosition = 0

    /**
     * Called with a copy of the sent gift, carrying the chosen count, after the view model reports
     * success (code 0).
     */
    protected var actionResultListener: ((PPGiftItem) -> Unit)? = null

    fun setResultListener(listener: (PPGiftItem) -> Unit) {
        this.actionResultListener = listener
    }

    /**
     * True while the backpack source is shown; only updatePackTitleSelect changes it, and
     * setPagerData and both data observers branch on it.
     */
    private var showBackpackData = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogGiftPacketPpBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Arguments are bound first and every observer is registered before requestGiftPacketData, so
     * the first loaded data reaches the tabs and the pager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bindData(arguments)
        initTabView()
        initPager()
        binding?.viewSpace?.setOnClickListener {
            dismiss()
        }

        // Entering the backpack: -1 clears every category tab, and the flag is set before
        // setPagerData so that setPagerData drops the mall selection instead of keeping it.
        binding?.textPacketTitle?.setOnDebouncingClickListener {
            // 点击背包
            categoryAdapter.updateSelected(-1)
            updatePackTitleSelect(true)
            // The backpack LiveData holds a pair; first is the page list, and an empty list is
            // used while nothing has loaded.
            val backpackData = GiftManager.with().ppGiftPacketBackpackListData.value?.first ?: emptyList()
            setPagerData(backpackData.toMutableList())
            notifyIndicatorView(0, 0)
        }

        binding?.rlSelectCount?.setOnDebouncingClickListener {
            mPop.show(
                it,
                getGiftCount()
            )
        }

        binding?.textSendGift?.setOnDebouncingClickListener {
            sendGiftAction()
        }

        binding?.textRecharge?.setOnDebouncingClickListener {
            val args = Bundle()
            args.putBoolean("isNotEnoughBalance", false)
            UnifyPayDialog.show(childFragmentManager, args)
        }

        // A mall refresh always replaces the tabs, but replaces the pages only while the mall is
        // shown; with the backpack open it just re-applies the backpack highlight.
        GiftManager.with().ppGiftPacketLiveData.observe(viewLifecycleOwner) {
            categoryAdapter.setNewInstance(it.categoryList)
            if (showBackpackData) {
                // 当背包数据源选中时，刷新时默认选中背包分页
                categoryAdapter.updateSelected(-1)
                updatePackTitleSelect(true)
            } else {
                setPagerData(it.pagerList)
            }
        }

        // Backpack changes matter only while the backpack is shown. When second is true the pages
        // are diffed in place, so the pager keeps its page and the selected object is swapped for
        // its fresh copy. Otherwise the pages are fully reset.
        GiftManager.with().ppGiftPacketBackpackListData.observe(viewLifecycleOwner) {
            if (showBackpackData) {
                if (it.second) {
                    // 数据变动只需要更新UI
                    pagerAdapter.setDiffNewData(it.first.toMutableList())
                    // 当前选中礼物数据变化
                    refreshSelectItem(it.first.toMutableList())
                } else {
                    setPagerData(it.first.toMutableList())
                }
            }
        }

        viewModel.sendGiftEventLiveData.observe(viewLifecycleOwner) {
            handleSendGiftEvent(it)
        }

        LoginInfoManager.getInstance().userWalletLiveData.observe(viewLifecycleOwner) {
            showCoin(it)
        }

        // Asks for fresh data every time the view is created; the results come back through the
        // observers above.
        GiftManager.with().requestGiftPacketData()
    }

    private fun initTabView() {
        binding?.tabGiftCategory?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.tabGiftCategory?.adapter = categoryAdapter

        // A tab click while the backpack is open first returns to the mall pages, so
        // tabSelectedUpdate can find the clicked category's first page in the pager adapter.
        categoryAdapter.setOnItemClickListener { _, _, position ->
            if (showBackpackData) {
                // 背包数据切换数据源时，重置为商城数据，切换到指定页面
                updatePackTitleSelect(false)
                val mallData = GiftManager.with().ppGiftPacketLiveData.value?.pagerList ?: emptyList()
                setPagerData(mallData.toMutableList())
            }
            tabSelectedUpdate(position)
        }
    }

    private var selectGiftItem: PPGiftItem? = null
    /**
     * The window attributes are applied on each resume, and the wallet is reloaded so the coin
     * balance is current after a return from recharge.
     */
    override fun onResume() {
        super.onResume()
        setWindowAttr()
        LoginInfoManager.getInstance().loadWalletInfo()
    }

    /**
     * The callback is unregistered while binding still points at the pager; once binding is null
     * the pager can no longer be reached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.pagerGiftList?.unregisterOnPageChangeCallback(pagerCallback)
        binding = null
    }

    private fun initPager() {
        binding?.pagerGiftList?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding?.pagerGiftList?.adapter = pagerAdapter

        binding?.pagerGiftList?.registerOnPageChangeCallback(pagerCallback)
        // 设置分页对应的子点击itemView事件
        pagerAdapter.addChildClickViewIds(
            R.id.gift_item_11, R.id.gift_item_12, R.id.gift_item_13, R.id.gift_item_14,
            R.id.gift_item_21, R.id.gift_item_22, R.id.gift_item_23, R.id.gift_item_24,
        )
        // position is the page index in the pager and index is the cell within that page; clicks
        // on views outside pagerChildIds are ignored.
        pagerAdapter.setOnItemChildClickListener { _, view, position ->
            val index = pagerChildIds.indexOf(view.id)
            if (index < 0) return@setOnItemChildClickListener

            val current = pagerAdapter.getItem(position).list[index]
            mSelectPagerPosition = position
            selectGiftItem = current
            // 选择新的礼物
            pagerAdapter.updateSelected(current)
            LogUtils.d(TAG, "click gift item ->$current")
        }

        // Two pages count as the same item when the category id and the page number within that
        // category match; any field change then rebinds the page.
        pagerAdapter.setDiffCallback(object : DiffUtil.ItemCallback<PPGiftPacketDialogPagerItem>() {
            override fun areItemsTheSame(oldItem: PPGiftPacketDialogPagerItem, newItem: PPGiftPacketDialogPagerItem): Boolean {
                return oldItem.categoryId == newItem.categoryId && oldItem.categoryPagePosition == newItem.categoryPagePosition
            }

            override fun areContentsTheSame(
                oldItem: PPGiftPacketDialogPagerItem,
                newItem: PPGiftPacketDialogPagerItem
            ): Boolean {
                return oldItem == newItem
            }
        })
    }

    /**
     * tab选择更新, 对tab进行索引，更新底部分页下标
     */
    private fun tabSelectedUpdate(index: Int) {
        // The clicked tab is highlighted first. If its category has no page in the pager, the
        // method stops before the pager or the indicator move.
        categoryAdapter.updateSelected(index)
        val categoryId = categoryAdapter.getItem(index).categoryId
        val pagePair = pagerAdapter.getCategoryStarPageIndex(categoryId) ?: return
        binding?.pagerGiftList?.setCurrentItem(pagePair.first)

        // 更新底部Indicator
        notifyIndicatorView(pagePair.second.categoryPagePosition, pagePair.second.categoryPageSize)
    }

    /**
     * New options are built only when the page count differs from the current one, for example
     * going from 3 to 5 pages. If the count is unchanged, only the highlighted page moves.
     */
    private fun notifyIndicatorView(current: Int, pageSize: Int) {
        binding?.indicatorPagerGift?.let {
            if (pageSize != it.pageSize) {
                val options = IndicatorOptions().apply {
                    sliderWidth = dp2px(8)
                    sliderHeight = dp2px(2)
                    setSliderColor(Color.parseColor("#33FFFFFF"), Color.WHITE)
                    indicatorStyle = 4
                    sliderGap = dp2px(4)
                }
                options.pageSize = pageSize
                it.setIndicatorOptions(options)
                it.notifyDataChanged()
            }
            it.onPageSelected(current)
        }
    }

    /**
     * The pager jumps to page 0 without animation before the data is swapped. The backpack always
     * starts with nothing selected. The mall keeps a type-0 selection by re-finding it in the new
     * data, and otherwise selects the first gift of the first page when there is one.
     */
    private fun setPagerData(pageDataList: MutableList<PPGiftPacketDialogPagerItem>) {
        binding?.pagerGiftList?.setCurrentItem(0, false)
        pagerAdapter.setNewInstance(pageDataList)
        if (showBackpackData) {
            pagerAdapter.updateSelected(null)
            selectGiftItem = null
            mSelectPagerPosition = 0
        } else {
            // 切换过滤标签停留
            if (selectGiftItem?.localGiftType == 0) {
                updateSelectGiftItemData(pageDataList)
                pagerAdapter.updateSelected(selectGiftItem)
            } else {
                if (!pageDataList.isNullOrEmpty() && !pageDataList[0].list.isNullOrEmpty()) {
                    selectGiftItem = pageDataList[0].list[0]
                    mSelectPagerPosition = 0
                    pagerAdapter.updateSelected(selectGiftItem)
                }
            }
        }
    }

    /**
     * If several entries share the selected id, the last one wins; if none matches, the old object
     * stays selected.
     */
    private fun refreshSelectItem(listPageList: MutableList<PPGiftPacketDialogPagerItem>) {
        // 背包数据变动成功后数据更新，则需要同步更新选中项的数据对象
        val data = selectGiftItem ?: return

        listPageList.forEach { pagerItem ->
            pagerItem.list.forEach { item ->
                if (item.id == data.id) {
                    selectGiftItem = item
                }
            }
        }

    }

    /**
     * Kept in a field so the same instance can be unregistered in onDestroyView.
     */
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pageSelectedUpdate(position)
        }
    }

    /**
     * Fired for every page change. In mall mode the tab of the page's category is highlighted and
     * scrolled into view, and the indicator then shows the page's position within that category.
     * Exceptions are caught and only printed.
     */
    private fun pageSelectedUpdate(position: Int) {
        try {
            if (position in 0 until pagerAdapter.data.size) {
                val data = pagerAdapter.getItem(position)

                if (!showBackpackData) {
                    // 切换tab选中
                    val index = categoryAdapter.updateSelectedCategory(data.categoryId)
                    // -1 means no tab holds this category, so only the indicator is updated and
                    // the tab row stays where it is.
                    if (index == -1) {
                        notifyIndicatorView(data.categoryPagePosition, data.categoryPageSize)
                        return
                    }

                    // 更新tab位置
                    binding?.tabGiftCategory?.let {
                        val layoutManager = it.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            // Both calls return -1 when no tab is fully visible; then index > -1
                            // holds and the row scrolls to the tab.
                            val firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
                            val lastIndex = layoutManager.findLastCompletelyVisibleItemPosition()
                            if (firstIndex > index || index > lastIndex) {
                                layoutManager.scrollToPosition(index)
                            }
                        }
                    }
                }


                notifyIndicatorView(data.categoryPagePosition, data.categoryPageSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新选中，同步更新选中对象数据
     */
    private fun updateSelectGiftItemData(
        pageDataList: MutableList<PPGiftPacketDialogPagerItem>
    ) {
        // Only the page at mSelectPagerPosition is searched. If the id is not found there,
        // selectGiftItem keeps its old object.
        if (pageDataList.isNullOrEmpty()) return

        val selectPager = pageDataList.getOrNull(mSelectPagerPosition) ?: return

        for (item in selectPager.list) {
            if (item.id == selectGiftItem?.id) {
                selectGiftItem = item
                break
            }
        }
    }

    /**
     * 更新商城、背包tab是否被选中
     */
    private fun updatePackTitleSelect(
        select: Boolean
    ) {
        // Only the title style follows the flag here; the caller rebuilds the pages.
        showBackpackData = select
        binding?.textPacketTitle?.let {
            if (select) {
                it.setTextColor(Color.parseColor("#FFFFFF"))
                it.textSize = 14f
                it.paint.isFakeBoldText = true
            } else {
                it.setTextColor(Color.parseColor("#80FFFFFF"))
                it.textSize = 14f
                it.paint.isFakeBoldText = false
            }
        }
    }

    /**
     * The default sends to the single private chat or call receiver; subclasses override this to
     * target other users.
     */
    open fun sendGiftOverride(selectItem: PPGiftItem, giftCount: Long) {
        viewModel.sendGift(listOf(sendToUserId), selectItem, giftCount)
    }

    open fun showSendGiftAnimCallback(item: PPGiftItem) {
        actionResultListener?.invoke(item)
    }

    /**
     * Values above 9999999999 show as "9999999999+"; for example 12000000000 displays the capped
     * text, while 5000 displays as "5000".
     */
    private fun showCoin(userWallet: WalletData) {
        val coin = userWallet.coin
        val stringBuilder = StringBuilder()
        if (coin > 9999999999L) {
            stringBuilder.append("9999999999+")
        } else {
            stringBuilder.append(coin)
        }
        binding?.textCoin?.text = stringBuilder.toString()
    }

    /**
     * The count is parsed from the label the popup writes to. A null label counts as 1, and text
     * that does not parse as a Long also falls back to 1.
     */
    private fun getGiftCount(): Long {
        return try {
            (binding?.textGiftCount?.text ?: "1").toString().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
            1L
        }
    }

    /**
     * Created on the first tap of the count selector, which runs on the main thread, so
     * thread-safe init is not used; requireContext needs the dialog to be attached at that point.
     */
    private val mPop by lazy(LazyThreadSafetyMode.NONE) {
        PPGiftPacketCountSelectPop(requireContext()).apply {
            onGiftCountSelectListener = (object : OnGiftCountSelectListener {
                override fun onGiftCountSelect(giftCount: Long) {
                    binding?.textGiftCount?.text = giftCount.toString()
                }
            })
        }
    }

    /**
     * Sends the current selection again with the displayed count, without the large-spend prompt
     * or the condition check.
     */
    private fun batterGiftAction() {
        // 重新发送
        val currentSelect = selectGiftItem ?: return
        val countNumber = getGiftCount()
        sendGiftOverride(currentSelect, countNumber)
    }

    /**
     * Order of checks: a gift must be selected, then the large-spend prompt may take over, then
     * the view model check decides whether the send request goes out.
     */
    private fun sendGiftAction() {
        // 选中礼物(所在分页、Item下标)
        val currentSelect = selectGiftItem
        if (currentSelect == null) {
            PromptUtils.showToast("请选择一个礼物")
            return
        }

        val giftCount = getGiftCount()
        // 当礼物类型是普通礼物，因为是按照瓜子数量进行计算
        if (checkLargeTips(currentSelect, giftCount)) {
            return
        }

        // 校验礼物发起条件
        val pair = viewModel.checkSendGiftCondition(currentSelect, giftCount)
        // A negative first value is a local rejection and goes through the same handler as server
        // results.
        if (pair.first < 0) {
            handleSendGiftEvent(pair)
        } else {
            // 调用送礼接口
            sendGiftOverride(currentSelect, giftCount)
            // The send button is hidden after the request so it cannot be tapped again while the
            // request is in flight.
            binding?.textSendGift?.visibility = View.INVISIBLE
        }
    }

    /**
     * 当选择的礼物五万瓜子以上时需要进行提醒弹窗（普通礼物）
     */
    private fun checkLargeTips(currentSelect: PPGiftItem, countNumber: Long): Boolean {
        // 是否已经显示
        val defaultMMKV = Preferences.getDefaultMMKV()
        if (defaultMMKV.getBoolean("SHOW_LARGE_GIFT_TIPS", false)) {
            return false
        }

        // 类型判断
        val localGiftType = currentSelect.localGiftType ?: return false
        if (localGiftType != 0) {
            return false
        }

        // 金额是否达到5w
        val needMoney = (currentSelect.price ?: 0L) * countNumber
        if (needMoney < 50_000) {
            return false
        } else {
            // With no context the method returns false, so sendGiftAction continues and sends
            // without a prompt; the dialog's confirm button sends without the condition check.
            SimpleMessageDialog.Builder(context ?: return false)
                .setTitle("平台提醒您理性消费")
                .setMessage("聊天需谨慎，消费请理性，共创健康和谐的环境")
                .setPositiveButton("确定") { _, _ ->
                    sendGiftOverride(currentSelect, countNumber)
                }.build().show()
            // The flag is stored as soon as the prompt is shown, whatever button the user then
            // taps, so the prompt never appears again.
            defaultMMKV.edit()
                .putBoolean("SHOW_LARGE_GIFT_TIPS", true)
                .apply()
            return true
        }
    }

    /**
     * first is the result code and second the message: 0 means success, -2 means too few coins,
     * the max-gift code has its own toast, and any other code shows the message.
     */
    private fun handleSendGiftEvent(it: Pair<Int, String>) {
        binding?.textSendGift?.visibility = View.VISIBLE
        when (it.first) {
            0 -> {
                val currentSelect = selectGiftItem
                if (currentSelect == null) {
                    dismissAllowingStateLoss()
                } else {
                    // 是否有动画
                    // 统一在回调设置送礼动画
                    val item = currentSelect.copy(number = getGiftCount())
                    showSendGiftAnimCallback(item)
                    // A gift with an animation URL closes the dialog after the callback. Otherwise
                    // the dialog stays open and refreshes the backpack or the wallet, depending on
                    // which source is shown.
                    if (!item.animationUrl.isNullOrEmpty()) {
                        // 当自定义动画礼物 需要关闭弹窗
                        dismissAllowingStateLoss()
                        // 刷新钱包信息
                        LoginInfoManager.getInstance().loadWalletInfo()
                    } else {
                        // 当前页面发送礼物成功后，刷新钱包数据
                        if (showBackpackData) {
                            // 发送成功刷新背包数据
                            GiftManager.with().refreshGiftPackData()
                        } else {
                            LoginInfoManager.getInstance().loadWalletInfo()
                        }
                    }
                }
            }
            -2 -> {
                // 余额不足
                PromptUtils.showToast("余额不足，请及时充值")
                UnifyPayDialog.show(childFragmentManager)
            }
            ResultCode.ERROR_CODE_MAX_GIFT.code -> {
                PromptUtils.showToast("送礼已达上限")
            }
            else -> {
                PromptUtils.showToast(it.second)
            }
        }
    }

    /**
     * The same condition check as sendGiftAction: the callback runs only when the check passes.
     */
    private fun checkCoinEnough(
        selectGiftItem: PPGiftItem,
        currentCountNumber: Long,
        callback: () -> Unit
    ) {
        val pair = viewModel.checkSendGiftCondition(selectGiftItem, currentCountNumber)
        if (pair.first < 0) {
            handleSendGiftEvent(pair)
        } else {
            callback()
        }
    }

    /**
     * The window fills the screen with no dim and a transparent background, with content placed at
     * the bottom; the empty viewSpace area dismisses the dialog on tap.
     */
    private fun setWindowAttr() {
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimationDialog)
            it.setDimAmount(0f)
            it.setBackgroundDrawable(ColorDrawable(0))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

}
