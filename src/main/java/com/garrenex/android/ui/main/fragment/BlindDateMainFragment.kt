/*
 * Hosts the blind-date home screen: a two-page pager with custom tabs over two user-list pages,
 * plus a button that either enters the user's own room or starts opening one. All room state lives
 * in the activity-scoped BlindDateFragmentVM. The button calls openRoom or navigates, and three
 * LiveData observers react to the open result, to open failures, and to the current room info,
 * which also sets the button label. onResume refreshes room info and schedules a delayed
 * stay-event report, limited to one every 30 minutes through shared preferences, and onPause
 * cancels a report that is still pending.
 */
package com.garrenex.android.ui.main.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentBlindDateMainBinding
import com.garrenex.android.framework.bean.OpenRoomInfo
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.repo.local.Preferences
import com.garrenex.android.framework.utils.setStatusBarHeight
import com.garrenex.android.rtc.room.RoomManager
import com.garrenex.android.ui.main.adapter.HomeMainAdapter
import com.garrenex.android.ui.main.vm.BlindDateFragmentVM
import com.garrenex.android.view.dialog.CreateAndJoinRoomDialog
import com.garrenex.android.view.dialog.HCTipsDialog
import com.therouter.TheRouter

class BlindDateMainFragment : BaseFragment<FragmentBlindDateMainBinding>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Tab titles are indexed by pager position in the mediator callback, so this array must be at
     * least as long as the page list built in initTab.
     */
    private val tabs = arrayOf("推荐", "好友")
    /**
     * Lazy so that viewLifecycleOwner is only read on first use inside initTab, after the view
     * exists; reading it before onCreateView would throw.
     */
    private val mPageAdapter: HomeMainAdapter by lazy {
        HomeMainAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
    }
    /**
     * Scoped to the host activity, so every screen of that activity shares the same room LiveData
     * and requests.
     */
    internal val model: BlindDateFragmentVM by activityViewModels()
    /**
     * Shared-preferences key holding the epoch milliseconds of the last stay report that actually
     * ran.
     */
    private val LAST_STAY_EVENT_POST_TIME = "last_stay_event_post_time"

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewStatus.setStatusBarHeight()
        initTab()
    }

    private fun initTab() {
        binding.viewPager.adapter = mPageAdapter
        val list = listOf<Fragment>(
            BlindDateUserListFragment.newInstance(BlindDateUserListFragment.PAGE_RECOMM),
            BlindDateUserListFragment.newInstance(BlindDateUserListFragment.PAGE_FRIEND)
        )
        // Keeps both pages alive off screen, so switching tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = list.size
        mPageAdapter.setNewData(list)
        // The callback runs once per page and inflates a custom tab view; position 1, for example,
        // gets tabs[1] as its title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabView =
                View.inflate(requireContext(), R.layout.pp_unify_custom_tab, null)
            val title: TextView = tabView.findViewById(R.id.mTVUnityTitle)
            tabView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            title.text = tabs[position]
            tab.customView = tabView
            title.setTextColor(
                requireContext().getColorStateList(
                    R.color.message_main_tab_color
                )
            )
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            title.setTypeface(null, Typeface.BOLD)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(this)
        val tab = binding.tabLayout.getTabAt(0)
        tab?.select()
        // Tab 0 may already be selected, so select() might not fire onTabSelected; the title is
        // enlarged explicitly.
        updateTitle(tab, true)

        binding.openBlindDateRoom.setOnClickListener {
            // The label doubles as state: the roomInfoLiveData observer sets it. Navigation also
            // requires the cached room status to still be LIVING; otherwise the click does
            // nothing.
            if (binding.openBlindDateRoom.text == "我的房间") {
                if (model.roomInfoLiveData.value?.data?.room?.status == "LIVING") {
                     RoomManager.matchMakingRoom.navigation(
                        model.roomInfoLiveData.value?.data?.room?.roomId, activity
                     )
                }
            } else {
                // The result arrives asynchronously through openRoomLiveData or
                // openRoomFalureLiveData.
                model.openRoom(false)
            }
        }

        // LIVING refreshes room info so that the label flips, then enters the room. INIT shows a
        // confirmation dialog. Any other status, or null data, is ignored.
        model.openRoomLiveData.observe(viewLifecycleOwner) { result ->
            val roomInfo: OpenRoomInfo? = result.data
            if (roomInfo?.status == "LIVING") {
                model.getMyRoomInfo()
                 RoomManager.matchMakingRoom.navigation(
                    roomInfo?.roomId, activity
                )
            } else if (roomInfo?.status == "INIT") {
                context?.let {
                    CreateAndJoinRoomDialog(it, result) { action, view ->
                        if (action == HCTipsDialog.RIGHT_BTN) {
                            (view as? Boolean)?.let { isChecked ->
                                model.openRoom(isChecked)
                            }
                        }
                    }.show()
                }
            }
        }

        model.openRoomFalureLiveData.observe(viewLifecycleOwner) {
            // Only the two codes below show a dialog; any other failure code is dropped silently.
            when (it.code) {
                3003 -> {
                    context?.let {
                        HCTipsDialog(it, object :
                            HCTipsDialog.OnGetInitDataListener() {
                            override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                                val data = HCTipsDialog.SingleDlgTypeData()
                                data.title = "开启房间失败"
                                data.content = "财富等级或魅力等级达到5级才能开启房间哦"
                                data.leftBtnText = ""
                                data.rightBtnText = "确认"
                                return data
                            }
                        }, { action: Int, view: Any? ->
                            HCTipsDialog.RIGHT_BTN
                        }).show()
                    }
                }
                3004 -> {
                    context?.let {
                        HCTipsDialog(it, object :
                            HCTipsDialog.OnGetInitDataListener() {
                            override fun onSingleDlgUIType(): HCTipsDialog.SingleDlgTypeData {
                                val data = HCTipsDialog.SingleDlgTypeData()
                                data.title = "开启房间失败"
                                data.content = "平台提倡真实交友，请先完成实名认证才能开启房间"
                                data.leftBtnText = "确认"
                                data.rightBtnText = "去认证"
                                return data
                            }
                        }, { action: Int, view: Any? ->
                            when (action) {
                                HCTipsDialog.LEFT_BTN -> {
                                }
                                // Routes to the real-name verification screen that the dialog text
                                // asks for.
                                HCTipsDialog.RIGHT_BTN -> {
                                    TheRouter.build("https://app.example/router/native/realnameauthactivity")
                                        .navigation(requireActivity())
                                }
                            }
                        }).show()
                    }
                }
            }
        }
        model.roomInfoLiveData.observe(viewLifecycleOwner) {
            val roomInfo = it.data
            var status: String? = null
            // The status is read only when haveRoom is true; null data or haveRoom false yields
            // the open-room label.
            if (roomInfo?.haveRoom == true) {
                status = roomInfo?.room?.status
            }
            binding.openBlindDateRoom.text = if (status == "LIVING") "我的房间" else "开房间"
        }
    }

    override fun registerIssueKeys(): List<IssueKey> {
        return emptyList()
    }

    override fun onDataChanged(issue: IssueKey, value: Any?) {
        super.onDataChanged(issue, value)
    }

    fun setTablePage(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * Sets the selected tab's title to 18dp and unselected ones to 14dp. It returns early when
     * there is no custom view or no title view.
     */
    private fun updateTitle(tab: TabLayout.Tab?, select: Boolean) {
        if (tab == null || tab.customView == null) {
            return
        }
        val textView = tab.customView!!.findViewById<TextView>(R.id.mTVUnityTitle) ?: return
        if (select) {
            // Fires only on selection, with the tab's visible title text.
            clickEvent(textView.text.toString())
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
    }

    private fun clickEvent(title: String) {
        when (title) {
            "专属" -> {

            }
        }
    }

    override fun onFirstVisible() {
    }

    /**
     * Refreshes room info on every return, so the button label follows the current room state.
     */
    override fun onResume() {
        super.onResume()
        model.getMyRoomInfo()
        // 上报 不立刻 上报, 10s后 执行, 30分钟 上报 一次
        val lastPostTime =
            Preferences.getSharedPreferences().getLong(LAST_STAY_EVENT_POST_TIME, 0L)
        // With the default of 0, the first resume always schedules a report. A post 20 minutes ago
        // gives 1,200,000 < 1,800,000, so nothing is scheduled; a post 31 minutes ago schedules
        // one.
        if (System.currentTimeMillis() - lastPostTime >= 30 * 60 * 1000L) {
            // Posted on tabLayout so that onPause can remove it through the same view.
            binding.tabLayout.postDelayed(runnable, 10 * 1000L)
        }
    }

    /**
     * The timestamp is written only when the runnable actually runs. A pause within 10 s therefore
     * leaves it unchanged, and the next resume schedules the report again.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            model.liveRoomStayEventPost()
            //更新上报时间
            Preferences.getSharedPreferences().edit().putLong(
                LAST_STAY_EVENT_POST_TIME,
                System.currentTimeMillis()
            ).apply()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels a report that has not run yet, so nothing is posted while the screen is paused.
        binding.tabLayout.removeCallbacks(runnable)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        updateTitle(tab, true)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        updateTitle(tab, false)
    }
}
