/*
 * Shows the party game dialog with a two-column grid of games loaded from the network and the
 * user's shallot balance, which stays current while the dialog is showing. Buttons lead to the
 * payment history and, through the gifts callback, to getting gifts. Clicking a game opens its url
 * in a web route with room_id appended. The balance observer and the loader are bound to the
 * dialog, and both are released in its dismiss listener.
 */
package com.garrenex.android.party

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrenex.android.databinding.GamePanelDialogBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.TFCurrentUserData
import com.garrenex.android.framework.manager.TFLoginInfoManager
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.toFinanceFromat
import com.garrenex.android.ui.liveroom.adapter.GameListAdapter
import com.garrenex.android.utils.HCTimeFormatUtil
import com.therouter.TheRouter
import io.rong.imkit.picture.decoration.GridSpacingItemDecoration
import kotlinx.coroutines.launch

fun PartyRoomActivity.showPartyGames(roomId: Long, gifts: () -> Unit) {
    val panel = GamePanelDialogBinding.inflate(layoutInflater)
    val adapter = GameListAdapter()
    val dialog = partyDialog(panel.root)
    panel.gameList.layoutManager = GridLayoutManager(this, 2)
    panel.gameList.adapter = adapter
    panel.gameList.addItemDecoration(GridSpacingItemDecoration(2, dp(8), false))
    // Updates are skipped once the dialog is hidden, because the activity-scoped observer can
    // outlive it until removal.
    val shallotObserver = Observer<TFCurrentUserData> {
        if (dialog.isShowing) {
            panel.scallionsCoin.text = (TFLoginInfoManager.finance?.shallot ?: 0L).toFinanceFromat()
        }
    }
    panel.scallionsCoin.text = (TFLoginInfoManager.finance?.shallot ?: 0L).toFinanceFromat()
    panel.consumeDetail.setOnClickListener {
        TheRouter.build(RoutePath.H5.PAY_FLOW_PAGE).navigation(this)
    }
    panel.goGet.setOnClickListener {
        dialog.dismiss()
        gifts()
    }
    adapter.setOnItemClickListener { _, _, position ->
        adapter.getItem(position)?.url?.takeIf(String::isNotBlank)?.let { url ->
            TheRouter.build("https://jiuyuanwangluo.com/router/transparentweb")
                .withString("url", Uri.parse(url).buildUpon()
                    .appendQueryParameter("room_id", roomId.toString()).build().toString())
                .navigation(this)
        }
    }
    dialog.show()
    TFLoginInfoManager.instance.currentInfoLiveData.observe(this, shallotObserver)
    TFLoginInfoManager.instance.getUserInfo {}
    val loader = lifecycleScope.launch {
        val (success, result) = RetrofitService.getMainApiService().getFunList().execute()
        // Results arriving after dismissal are dropped by the isShowing check.
        if (success && result?.isBusinessOk() == true && dialog.isShowing) {
            // A game is listed only while now is inside its start and end times and the user's
            // level reaches its level. A missing user level counts as 0 and a missing game level
            // as -1, so games without a level always pass. Games then sort by sort, with a missing
            // value as 0.
            adapter.setList(result.items.orEmpty().filter {
                HCTimeFormatUtil.isCurrentDateBetween(it.start_time, it.end_time, "yyyy-MM-dd HH:mm:ss")
                    && (TFLoginInfoManager.instance.currentInfoLiveData.value?.level?.level ?: 0) >= (it.level ?: -1)
            }.sortedBy { it.sort ?: 0 })
        }
    }
    dialog.setOnDismissListener {
        loader.cancel()
        TFLoginInfoManager.instance.currentInfoLiveData.removeObserver(shallotObserver)
    }
}
