/*
 * The main screen: a ViewPager2 of the three tabs (home, messages, mine) under the bottom MainNavView,
 * which shows the unread message count. The route extra pageIndex picks the first tab shown, and
 * switchTab moves to another. At start it runs the version check, which then takes
 * any room jump left by an opening link; a later wake-up link asks for that jump again through
 * ISSUE_KEY_CHECK_SKIP_ROOM.
 */
package com.garrenex.android.ui.main

import android.os.Bundle
import com.garrenex.android.databinding.ActivityMainBinding
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.im.conversationlist.ConversationListController
import com.garrenex.android.ui.main.adapter.MainTabFragmentAdapter
import com.garrenex.android.utils.AppHelperUtil

class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        binding.fragmentPager.adapter = MainTabFragmentAdapter(this)
        binding.viewMainNav.setupViewPager2(binding.fragmentPager, intent.getIntExtra("pageIndex", 0))
        ConversationListController.unreadCountLiveData().observe(this) { binding.viewMainNav.setUnreadCount(it) }
        AppHelperUtil.checkHCUpdateDialog()
        LoginInfoManager.getInstance().loadCurrentUserInfo()
    }

    fun switchTab(index: Int) {
        binding.fragmentPager.setCurrentItem(index, false)
    }

    override fun registerIssueKeys(): List<IssueKey> = listOf(IssueKey.ISSUE_KEY_CHECK_SKIP_ROOM)

    override fun onDataChanged(issue: IssueKey, o: Any?) {
        super.onDataChanged(issue, o)
        if (issue == IssueKey.ISSUE_KEY_CHECK_SKIP_ROOM) AppHelperUtil.checkSkipRoom()
    }
}
