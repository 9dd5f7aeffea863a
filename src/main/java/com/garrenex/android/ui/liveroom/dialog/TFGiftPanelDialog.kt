/*
 * Shows the gift catalogue as a bottom dialog: category tabs sit above a horizontal pager of gift
 * pages, and a separate backpack mode shows owned gifts. Gift data comes in through GiftManager
 * live data and balance data through the login info live data, all observed in onViewCreated. Tabs
 * and pages stay in step both ways: a tab click moves the pager to that category's first page, and
 * a page change highlights the matching tab. The showBackpackData flag decides which source feeds
 * the pager and how the selection is reset. Sending runs sendGiftAction, then the view model
 * check, then sendGift, and the result comes back through sendGiftEventLiveData into
 * handleSendGiftEvent.
 */
package com.garrenex.android.ui.liveroom.dialog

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
import androidx.viewpager2.widget.ViewPager2
import com.garrenex.android.R
import com.garrenex.android.bean.GiftPanelBean
import com.garrenex.android.databinding.GiftPanelDialogBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.PPGiftItem
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.ResultCode
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.framework.utils.setOnDebouncingClickListener
import com.garrenex.android.framework.utils.toFinanceFromat
import com.garrenex.android.im.gift.GiftManager
import com.garrenex.android.im.gift.OnGiftCountSelectListener
import com.garrenex.android.im.gift.OnSelectGiftListener
import com.garrenex.android.im.gift.PPGiftPacketCountSelectPop
import com.garrenex.android.im.gift.PPGiftPacketDialogCategoryAdapter
import com.garrenex.android.im.gift.PPGiftPacketDialogPagerAdapter
import com.garrenex.android.im.gift.PPGiftPacketDialogPagerItem
import com.garrenex.android.ui.liveroom.LiveRoomInfoManager
import com.garrenex.android.view.dialog.HCTipsDialog
import com.therouter.TheRouter
import com.zhpan.indicator.option.IndicatorOptions
import kotlin.LazyThreadSafetyMode

/**
 * 礼物弹窗
 */
open class TFGiftPanelDialog : BaseDialogFragment() {

    /**
     * Index of the pager page where the selection was last clicked. updateSelectGiftItemData
     * searches only this page, and setPagerData selects the tab of this page's category.
     */
    private var mSelectPagerPosition = 0
    /**
     * Currently highlighted gift. It is null until a page list with items arrives, and it is
     * cleared again whenever backpack pages are loaded.
     */
    private var selectGiftItem: PPGiftItem? = null
    /**
     * Written only by sendGift. sendGiftAction prefers it over the current selection when it is
     * called with an explicit count.
     */
    private var lastSendGiftItem: PPGiftItem? = null
    /**
     * Receives a copy of each successfully sent gift through showSendGiftAnimCallback. It is
     * cleared in onDestroyView.
     */
    protected var actionResultListener: ((PPGiftItem) -> Unit)? = null

    /**
     * Non-null only from onCreateView until the end of onDestroyView, so every view access goes
     * through safe calls.
     */
    protected var binding: GiftPanelDialogBinding? = null
    /**
     * Shared with the host activity, so this view model outlives the dialog's view.
     */
    protected val viewModel by activityViewModels<TFGiftPanelDialogViewModel>()
    private val categoryAdapter = PPGiftPacketDialogCategoryAdapter()

    private val pagerAdapter = PPGiftPacketDialogPagerAdapter()
    /**
     * Slot ids of one pager page, in slot order. The position of a clicked id in this array is
     * used as the index into that page's gift list, so the order must match the list order.
     */
    private val pagerChildIds = arrayOf(
        R.id.gift_item_11,
        R.id.gift_item_12,
        R.id.gift_item_13,
        R.id.gift_item_14,
        R.id.gift_item_21,
        R.id.gift_item_22,
        R.id.gift_item_23,
        R.id.gift_item_24,
    )
    /**
     * Public and read by the data observers. Setting it before the view is created makes the first
     * data arrival open in backpack mode.
     */
    var showBackpackData = false

    /**
     * Open hook that does nothing here. tabSelectedUpdate calls it with true for one category name
     * and false otherwise, and backpack mode always passes false.
     */
    open fun showSingleSendGiftSytle(
        sendBtn: Boolean,
    ) {
    }

    /**
     * Forwards every page change, whether swiped or set in code, to pageSelectedUpdate. It is
     * registered in initPager and unregistered in onDestroyView.
     */
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pageSelectedUpdate(position)
        }

    }
    /**
     * Kept as a Lazy object rather than only a delegate so that onDestroyView can call
     * isInitialized and avoid creating the popup just to dismiss it.
     */
    private val mPopDelegate = lazy(LazyThreadSafetyMode.NONE) {
        PPGiftPacketCountSelectPop(requireContext()).apply {
            onGiftCountSelectListener = (object : OnGiftCountSelectListener {
                override fun onGiftCountSelect(giftCount: Long) {
                    // A negative count from the popup opens the custom input dialog. Any other
                    // value is written into the count text, which getGiftCount parses later.
                    if (giftCount < 0) {
                        // 输入个数
                        showInputGiftCountDlg()
                    } else {
                        binding?.textGiftCount?.text = giftCount.toString()
                    }
                }

            })
        }
    }

    private val mPop by mPopDelegate

    fun setResultListener(listener: (PPGiftItem) -> Unit) {
        actionResultListener = listener
    }

    /**
     * The binding is stored here and released in onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return GiftPanelDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    open fun onGiftSelect(item: PPGiftItem?) {}

    /**
     * Adapters are attached before the observers are registered. requestGiftPacketData runs after
     * the gift observers, so its results reach them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabView()
        initPager()
        binding?.apply {
            viewSpace?.setOnClickListener { dismiss() }
            textPacketTitle?.setOnDebouncingClickListener {
                onClickBackPackBtn()
            }
            rlSelectCount?.setOnDebouncingClickListener {
                // 弹出送礼物个数选择框
                val count = getGiftCount()
                // Passes the currently parsed count, which falls back to 1, to the popup.
                mPop.show(it!!, count)
            }
            textSendGift?.setOnDebouncingClickListener {
                sendGiftAction()
            }
            // 只有一个个数的发送礼物按钮
            textSendGiftOnly?.setOnDebouncingClickListener {
                sendGiftAction()
            }
            textRecharge?.setOnDebouncingClickListener {
                TheRouter.build(
                    RoutePath.H5.PAY_HOME_PAGE
                ).navigation(this@TFGiftPanelDialog)
            }
        }
        // 事件监听器 监听 sendGiftEventLiveData
        viewModel.setEventLiveData()
        // View model results arrive here. Early failures from sendGiftAction go straight to the
        // same handler.
        viewModel.sendGiftEventLiveData.observe(viewLifecycleOwner) {
            handleSendGiftEvent(it)
        }
        // 监听礼物列表数据
        GiftManager.with().ppGiftPacketLiveData.observe(viewLifecycleOwner) {
            // Tabs are refreshed on every catalogue update. In backpack mode the pager keeps the
            // backpack pages, and the tab highlight is cleared with -1.
            categoryAdapter.setNewInstance(it.categoryList)
            if (showBackpackData) {
                categoryAdapter.updateSelected(-1)
                updatePackTitleSelect(true)
            } else {
                setPagerData(it.pagerList)
            }
        }

        // The pair holds the backpack pages and a flag. When the flag is true, pages are diffed in
        // place and the selection is re-pointed by id, which keeps the current page. When it is
        // false, setPagerData fully resets the pager. The observer does nothing outside backpack
        // mode.
        GiftManager.with().ppGiftPacketBackpackListData.observe(viewLifecycleOwner) {
            if (showBackpackData) {
                if (it.second) {
                    val newData: MutableList<PPGiftPacketDialogPagerItem> = it.first.toMutableList()
                    pagerAdapter.setDiffNewData(newData)
                    refreshSelectItem(newData)
                } else {
                    setPagerData(it.first.toMutableList())
                }
            }
        }

        // A null user or a missing finance entry shows a balance of 0.
        TFLoginInfoManager.instance.currentInfoLiveData.observe(viewLifecycleOwner) {
            var tpCoin: Long = 0
            if (null != it) {
                tpCoin = it.finance?.balance ?: 0
            }
            showCoin(tpCoin)
        }
        GiftManager.with().requestGiftPacketData()
        pagerAdapter.setSelectGiftListener(object : OnSelectGiftListener {
            override fun onSelect(data: PPGiftItem) {
                onGiftSelect(data)
            }
        })
    }

    /**
     * Enters backpack mode. updatePackTitleSelect must run before setPagerData, because
     * setPagerData branches on showBackpackData. If no backpack data is cached yet, an empty page
     * list is shown and the indicator is reset to size 0.
     */
    private fun onClickBackPackBtn() {
        categoryAdapter.updateSelected(-1)
        updatePackTitleSelect(true)
        val dataL = GiftManager.with().ppGiftPacketBackpackListData.value
        val data = dataL?.first ?: listOf()
        setPagerData(data.toMutableList())
        notifyIndicatorView(0, 0)
    }

    open fun onGetCategoryAdapter(): PPGiftPacketDialogCategoryAdapter {
        return categoryAdapter
    }

    /**
     * Shows the tabs as a horizontal strip and routes tab clicks through onClickTab.
     */
    private fun initTabView() {
        binding?.apply {
            tabGiftCategory.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            tabGiftCategory.adapter = categoryAdapter
        }
        // recycle 增加点击事件
        categoryAdapter.setOnItemClickListener { _, _, pos ->
            onClickTab(pos)
        }
    }

    override fun onResume() {
        super.onResume()
        setWindowAttr()
    }

    /**
     * An index at or beyond the category count opens the backpack, so the backpack behaves like a
     * trailing tab. Leaving backpack mode reloads the catalogue pages first, so that
     * tabSelectedUpdate can find the category's start page.
     */
    fun onClickTab(tabIndex: Int) {
        if (tabIndex < categoryAdapter.data.size) {
            if (showBackpackData) {
                updatePackTitleSelect(false)
                val dataL =
                    GiftManager.with().ppGiftPacketLiveData.value
                val data = dataL?.pagerList ?: listOf()
                setPagerData(data.toMutableList())
            }
            tabSelectedUpdate(tabIndex)
        } else {
            onClickBackPackBtn()
        }
    }

    /**
     * Listeners and callbacks are cleared before super, and the binding is nulled last, so no
     * callback reaches views after they are destroyed.
     */
    override fun onDestroyView() {
        binding?.pagerGiftList?.unregisterOnPageChangeCallback(pagerCallback)
        binding?.pagerGiftList?.adapter = null
        pagerAdapter.setSelectGiftListener(null)
        if (mPopDelegate.isInitialized()) {
            mPop.onGiftCountSelectListener = null
            mPop.dismiss()
        }
        actionResultListener = null
        selectGiftItem = null
        super.onDestroyView()
        binding = null
    }

    private fun initPager() {
        binding?.pagerGiftList?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
            registerOnPageChangeCallback(pagerCallback)
        }
        // Registers all eight slot ids so the adapter reports clicks on each one.
        pagerAdapter.addChildClickViewIds(*pagerChildIds.toIntArray())
        pagerAdapter.setOnItemChildClickListener { _, view, position ->
            val childPos = pagerChildIds.indexOf(view.id)
            if (childPos < 0) return@setOnItemChildClickListener
            val pageData = pagerAdapter.getItem(position)
            val target = pageData.list[childPos]
            mSelectPagerPosition = position
            this.selectGiftItem = target
            pagerAdapter.updateSelected(target)
            LogUtils.d(TAG, "click gift item ->$target")
        }
        // 使用 带 Diff 的 调用 setDiffNewData 来刷新列表
        pagerAdapter.setDiffCallback(object : DiffUtil.ItemCallback<PPGiftPacketDialogPagerItem>() {
            // A page is identified by its category plus its page number within that category. This
            // lets a backpack refresh through setDiffNewData update pages in place instead of
            // removing them and adding them again.
            override fun areItemsTheSame(
                oldItem: PPGiftPacketDialogPagerItem,
                newItem: PPGiftPacketDialogPagerItem
            ): Boolean {
                return oldItem.categoryId == newItem.categoryId && oldItem.categoryPagePosition == newItem.categoryPagePosition
            }

            override fun areContentsTheSame(
                oldItem: PPGiftPacketDialogPagerItem,
                newItem: PPGiftPacketDialogPagerItem
            ): Boolean {
                // Contents are compared with the page item's equals.
                return oldItem == newItem
            }
        })
    }

    /**
     * In backpack mode showSingleSendGiftSytle always gets false.
     */
    private fun tabBackpackSelect() {
        showSingleSendGiftSytle(false)
    }


    /**
     * Highlights the tab, looks up the category's first page as a pair of pager index and page
     * item, jumps the pager there and updates the indicator. It returns early if the category has
     * no pages. Any exception, such as a position outside the tab list, is caught and ignored, and
     * the steps already done stay applied.
     */
    private fun tabSelectedUpdate(position: Int) {
        try {
            categoryAdapter.updateSelected(position)
            val tabItem = categoryAdapter.getItem(position)
            val page =
                pagerAdapter.getCategoryStarPageIndex(tabItem.categoryId) ?: return
            binding?.apply {
                pagerGiftList.currentItem = page.first
            }
            notifyIndicatorView(page.second.categoryPagePosition, page.second.categoryPageSize)
            // The first fixed name, combined with the true-love membership check, calls
            // showSndGiftBtn(false). The second name switches to the single-send style, and every
            // other category uses the normal style.
            if (categoryAdapter.data[position].categoryName.equals("真爱团")
                && LiveRoomInfoManager.instance.isNonAddTrueLoveMember()
            ) {
                showSndGiftBtn(false)
            } else if (categoryAdapter.data[position].categoryName.equals(
                    "幸运"
                )
            ) {
                showSingleSendGiftSytle(true)
            } else {
                showSingleSendGiftSytle(false)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Open hook that does nothing here.
     */
    open fun showSndGiftBtn(showStyle: Boolean) {

    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    override fun dismiss() {
        super.dismiss()
    }


    /**
     * Matches bean.showType against the tab names. When nothing matches, -1 is passed to
     * onClickTab, which hands it to tabSelectedUpdate.
     */
    open fun tabSelect(bean: GiftPanelBean) {
        val pos = categoryAdapter.data.indexOfFirst { it.categoryName == bean.showType }
        onClickTab(pos)
    }

    /**
     * Indicator options are rebuilt only when the page count changes, and the highlight always
     * moves. Example: switching between two categories of 3 pages each only calls onPageSelected.
     */
    private fun notifyIndicatorView(position: Int, size: Int) {
        binding?.apply {
            if (size != indicatorPagerGift.pageSize) {
                indicatorPagerGift.setIndicatorOptions(
                    IndicatorOptions().apply {
                        this.setSliderWidth(8.dp2px())
                        this.sliderHeight = 2.dp2px()
                        this.setSliderColor(
                            Color.parseColor("#33FFFFFF"),
                            Color.WHITE
                        )
                        this.indicatorStyle = 4
                        this.sliderGap = 4.dp2px()
                        this.pageSize = size
                    })
                indicatorPagerGift.notifyDataChanged()
            }
            indicatorPagerGift.onPageSelected(position)
        }
    }

    /**
     * Puts the pager back on its first page without animation, then replaces the pages. In
     * backpack mode the selection and its page index are cleared. Otherwise the previous selection
     * is kept or the first gift is picked, and tabSelectedUpdate then moves to a category start.
     */
    private fun setPagerData(dataList: MutableList<PPGiftPacketDialogPagerItem>) {
        binding?.pagerGiftList?.setCurrentItem(0, false)
        pagerAdapter.setNewInstance(dataList)
        if (showBackpackData) {
            // 背包数据
            pagerAdapter.updateSelected(null)
            this.selectGiftItem = null
            mSelectPagerPosition = 0
            tabBackpackSelect()
        } else {
            // 非背包数据
            // 第一次进来选中当前项，第二次后按上次选的选中
            val localType = this.selectGiftItem?.localGiftType
            // Example: a gift with localGiftType 0 that was selected on page 2 stays selected,
            // swapped for the new instance with the same id found on page 2. Any other type, or no
            // selection at all, falls back to the first gift of the first page when one exists.
            if (selectGiftItem != null && localType != null && localType == 0) {
                // 从品类切换过来
                updateSelectGiftItemData(dataList)
                pagerAdapter.updateSelected(selectGiftItem)
            } else {
                if (dataList.isNotEmpty() && dataList[0].list.isNotEmpty()) {
                    val target = dataList[0].list[0]
                    this.selectGiftItem = target
                    mSelectPagerPosition = 0
                    pagerAdapter.updateSelected(target)
                }
            }
            val tabIndex = dataList.getOrNull(mSelectPagerPosition)?.let {
                categoryAdapter.updateSelectedCategory(it.categoryId)
            } ?: 0
            tabSelectedUpdate(tabIndex)
        }
    }

    /**
     * Only re-points the field and leaves the adapter highlight untouched. If an id appears on
     * several pages, the last match wins.
     */
    private fun refreshSelectItem(newData: MutableList<PPGiftPacketDialogPagerItem>) {
        val selectGiftItem = this.selectGiftItem ?: return
        newData.forEach {
            it.list.forEach{newItem->
                if (newItem.id == selectGiftItem.id) {
                    this.selectGiftItem = newItem
                }
            }
        }
    }

    /**
     * 更新 选中页
     */
    private fun pageSelectedUpdate(position: Int) {
        // Out-of-range positions are ignored. Outside backpack mode the tab matching the page's
        // category is highlighted, and the indicator is updated in both modes.
        try {
            if (position < 0 || position >= pagerAdapter.data.size) return
            val posData = pagerAdapter.getItem(position)
            if (!showBackpackData) {
                val categoryIndex = categoryAdapter.updateSelectedCategory(posData.categoryId)
                // 同步控制分类显示
                if (categoryIndex != -1) binding?.tabGiftCategory?.run {
                    val manager = layoutManager
                    if (manager is LinearLayoutManager) {
                        val first = manager.findFirstCompletelyVisibleItemPosition()
                        val last = manager.findLastCompletelyVisibleItemPosition()
                        // 不在同一屏内，才做跳转
                        if (first > categoryIndex || categoryIndex > last) {
                            manager.scrollToPosition(categoryIndex)
                        }
                    }
                }
            }
            notifyIndicatorView(posData.categoryPagePosition, posData.categoryPageSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 按选中页和礼物id 更新选中的Gift Item
     */
    private fun updateSelectGiftItemData(pageDataList: List<PPGiftPacketDialogPagerItem>) {
        if (pageDataList.isEmpty()) return
        if (mSelectPagerPosition >= pageDataList.size) {
            return
        }
        val pageData = pageDataList[mSelectPagerPosition].list
        pageData.forEach { pageItem ->
            if (pageItem.id == selectGiftItem?.id) {
                selectGiftItem = pageItem
                return
            }
        }
    }

    /**
     * Besides direct assignment, this is the only writer of showBackpackData. Both states set size
     * 12, and only colour and fake bold differ.
     */
    private fun updatePackTitleSelect(select: Boolean) {
        this.showBackpackData = select
        binding?.apply {
            textPacketTitle?.apply {
                if (select) {
                    this.setTextColor(Color.WHITE)
                    this.textSize = 12F
                    this.paint.isFakeBoldText = true
                } else {
                    this.setTextColor(Color.parseColor("#80FFFFFF"))
                    this.textSize = 12F
                    this.paint.isFakeBoldText = false
                }
            }
        }
    }

    /**
     * Example: a balance of 12000000000 shows the formatted cap followed by "+", while 500 shows
     * 500 run through toFinanceFromat.
     */
    private fun showCoin(tpCoin: Long) {
        val tpCoinBuilder = StringBuilder()
        val hasExceedTenCoin: Long = 9999999999
        if (tpCoin > hasExceedTenCoin) {
            tpCoinBuilder.append(hasExceedTenCoin.toFinanceFromat())
            tpCoinBuilder.append("+")
        } else {
            tpCoinBuilder.append(tpCoin.toFinanceFromat())
        }
        binding?.textCoin?.text = tpCoinBuilder.toString()
    }

    /**
     * Same capping rule as showCoin, written to the scallionsCoin view.
     */
    private fun showScallionCoin(scallionCoin: Long) {
        val scallionCoinBuilder = StringBuilder()
        val hasExceedTenCoin: Long = 9999999999
        if (scallionCoin > hasExceedTenCoin) {
            scallionCoinBuilder.append(hasExceedTenCoin.toFinanceFromat())
            scallionCoinBuilder.append("+")
        } else {
            scallionCoinBuilder.append(scallionCoin.toFinanceFromat())
        }
        binding?.scallionsCoin?.text = scallionCoinBuilder.toString()

    }

    /**
     * Returns 1 when the binding or text is null, or when the text does not parse as a number.
     */
    private fun getGiftCount(): Long {
        try {
            val giftCountStr = binding?.textGiftCount?.text ?: "1"
            return giftCountStr.toString().toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }

    /**
     * 批量发送
     */
    private fun batterGiftAction() {
        // Sends the selection with the parsed count. It does nothing when no gift is selected.
        val selectItem = selectGiftItem
        if (selectItem == null) {
            // 不可点击
        } else {
            sendGift(selectItem, getGiftCount())
        }
    }

    /**
     * 发送选中的礼物
     */
    fun sendGiftAction(tpGiftCount: Int? = null) {
        // With an explicit count, the last sent gift is used, falling back to the selection, and
        // the count text is ignored. Without one, the selection and the parsed count text are
        // used. A negative result from the view model pre-check is handled locally, and no request
        // is made.
        val selectItem = if (tpGiftCount != null) {
            lastSendGiftItem ?: selectGiftItem
        } else {
            selectGiftItem
        }
        if (selectItem == null) {
            // 未选择
            PromptUtils.showToast("请选择一个礼物")
        } else {
            val giftCount = if (tpGiftCount != null) tpGiftCount.toLong() else getGiftCount()
            if (!checkLargeTips(selectItem, giftCount)) {
                // 检查余额
                val event = viewModel.checkSendGiftCondition(selectItem, giftCount)
                if (event.first < 0) {
                    handleSendGiftEvent(event)
                } else {
                    sendGift(selectItem, giftCount)
                }
            }
        }
    }

    private fun checkLargeTips(selectItem: PPGiftItem, giftCount: Long): Boolean {
        return false
    }

    /**
     * 发送结果 事件处理
     * @param event Pair(Int:事件码,0成功 小于0失败, String:message 提示)
     */
    private fun handleSendGiftEvent(event: Pair<Int, String>) {
        // On success, the listener gets a copy of the selection carrying the count text. A
        // backpack gift whose number is 0 or less triggers a backpack refresh, otherwise its
        // highlight is reapplied. The combo notification follows, and the dialog is dismissed on
        // every success path.
        if (event.first == 0) {
            if (selectGiftItem == null) {
                dismissAllowingStateLoss()
            } else {
                val item = selectGiftItem!!.copy(giftCount = getGiftCount())
                showSendGiftAnimCallback(item)
                // 有动画
                if (!item.animationUrl.isNullOrEmpty()) {
                    dismissAllowingStateLoss()
                } else if (showBackpackData) {
                    // 背包数据
                    // 礼物数量归零
                    if ((selectGiftItem!!.number ?: 0) <= 0) {
                        GiftManager.with().refreshGiftPackData()
                    } else {
                        pagerAdapter.updateSelected(selectGiftItem!!)
                    }
                }
            }
            DataChangeNotification.instance.notifyValue(
                IssueKey.ISSUE_KEY_SHOW_GIFT_COMBOL,
                getGiftCount()
            )
            dismissAllowingStateLoss()
        } else if (event.first == -2) {
            PromptUtils.showToast("余额不足，请及时充值")
        } else if (event.first == ResultCode.ERROR_CODE_MAX_GIFT.code) {
            PromptUtils.showToast("送礼已达上限")
        } else {
            PromptUtils.showToast(event.second)
        }
        // Only negative codes close the combo. A positive code shows its message and leaves the
        // combo alone.
        if (event.first < 0) {
            DataChangeNotification.instance.notifyValue(IssueKey.ISSUE_KEY_CLOSE_GIFT_COMBOL)
        }
    }

    /**
     * 送礼成功后回调结果监听
     */
    open fun showSendGiftAnimCallback(item: PPGiftItem) {
        actionResultListener?.invoke(item)
    }

    /**
     * 弹出 点数 输入框
     */
    private fun showInputGiftCountDlg() {
        // Input is limited to 4 characters. An empty entry, zero, or a cancel leaves the count
        // unchanged, so accepted values are 1 to 9999.
        val dlg = HCTipsDialog(requireActivity(), object : HCTipsDialog.OnGetInitDataListener() {
            override fun onInputTypeDlgUIType(): HCTipsDialog.InputTypeDlgData {
                val ui = HCTipsDialog.InputTypeDlgData()
                ui.title = "礼物数量"
                ui.editHintText = "请输入礼物数量(1-9999)"

                ui.maxLen = 4
                ui.isNumber = true
                ui.leftBtnText = "取消"
                ui.rightBtnText = "确定"

                return ui
            }
        }) { iType, iReslut ->
            if (iType == HCTipsDialog.RIGHT_BTN) {
                if (iReslut is String) {
                    if (iReslut.isNotEmpty()) {
                        val giftCount = iReslut.toLong()
                        if (giftCount > 0) {
                            binding?.textGiftCount?.text = giftCount.toString()
                        }
                    }
                }
            }
        }
        dlg.show()
    }

    /**
     * 检查酷币余额是否充足
     */
    private fun checkCoinEnough(selectGiftItem: PPGiftItem, giftCount: Long, callback: () -> Unit) {
        // Runs the same view model check as sendGiftAction, then either handles the failure or
        // runs the callback.
        val event = viewModel.checkSendGiftCondition(selectGiftItem, giftCount)
        if (event.first < 0) {
            handleSendGiftEvent(event)
        } else {
            callback()
        }
    }

    /**
     * Runs on every resume. The window fills the screen, is anchored to the bottom, has no dim and
     * a transparent background, so the viewSpace area can receive outside taps and dismiss.
     */
    private fun setWindowAttr() {
        val window = dialog?.window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setDimAmount(0f)
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Records the gift as the last one sent, then asks the view model to send it to the current
     * room's owner as the only receiver. The owner id is 0 when no owner is known. The outcome
     * arrives through sendGiftEventLiveData.
     */
    fun sendGift(selectItem: PPGiftItem, giftCount: Long) {
        lastSendGiftItem = selectItem
        viewModel.sendRoomGift(
            "ROOM",
            "SINGLE_USER",
            LiveRoomInfoManager.instance.currentRoomId,
            listOf(LiveRoomInfoManager.instance.currRoomOwner?.id ?: 0),
            selectItem,
            giftCount
        )
    }

    companion object {
        private const val TAG = "TFGiftPanelDialog"
    }
}
