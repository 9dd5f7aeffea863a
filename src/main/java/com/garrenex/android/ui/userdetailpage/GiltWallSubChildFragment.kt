/*
 * Shows one user's gift wall, as either the lit list or the unlit list, and reloads it on first
 * display and on pull-to-refresh. The user id and list type arrive through the arguments Bundle
 * built by newInstance and are read in initView. getGiftWall fetches the gifts, groups them into
 * title rows and gift rows for GiftWallListAdapter, and reports the number of gifts to a listener
 * set from outside. Tapping a gift row opens a detail dialog.
 */
package com.garrenex.android.ui.userdetailpage

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.FragmentGiftWallSubChildBinding
import com.garrenex.android.framework.bean.TFGiftWallListReslut
import com.garrenex.android.framework.common.base.BaseFragment
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.dp2px
import com.garrenex.android.view.dialog.GiftWallItemDetailDialog
import com.garrenex.android.view.widget.EmptyDefaultView

class GiltWallSubChildFragment : BaseFragment<FragmentGiftWallSubChildBinding>(),
    OnDataChangeObserver {
    private val TAG: String = GiltWallSubChildFragment::class.java.simpleName
    private val mAdapter: GiftWallListAdapter = GiftWallListAdapter()
    private var type = GIFT_LIGHT
    /**
     * Sent as the target user in every request; it stays 0 unless initView reads a value from the
     * arguments.
     */
    private var targetUserId: Long? = 0L
    /**
     * Receives the number of gifts, not the number of rows, after each request. If it is not set
     * before a request finishes, that result is missed.
     */
    private var onItemCountRet :((Int)->Unit)? =null

    override fun initView(savedInstanceState: Bundle?) {
        // The fallbacks here apply only when arguments is null. A Bundle that lacks a key returns
        // 0 for getInt and getLong.
        type = arguments?.getInt("type")?: GIFT_LIGHT
        targetUserId = arguments?.getLong("userId")?:0L;
        ImmersionBar.with(this)
            .navigationBarColor(R.color.black)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
        initRecycleViews()
    }

    fun setOnItemCountListener(onItemCountRet :(Int)->Unit){
        this.onItemCountRet = onItemCountRet;
    }

    private fun initRecycleViews() {

        binding.viewRefresh.setOnRefreshListener {
            getGiftWall();
        }
        binding.giftList.layoutManager = GridLayoutManager(requireContext(),3)
        binding.giftList.adapter = mAdapter
        val emptyView = EmptyDefaultView(requireContext())
        emptyView.setVerticalLocation(-180.dp2px())
        mAdapter.setEmptyView(emptyView)
        // Title rows carry a null item, so tapping a title does nothing. Only gift rows open the
        // detail dialog.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as? UiGiftWallItem
            if(item!= null && item.item != null) {
                showGiftDetial(item)
            }
        }
    }

    private fun showGiftDetial(data: UiGiftWallItem?) {
        data?.let {
            GiftWallItemDetailDialog(requireContext(), it).showDialog()
        }

    }

    private fun getGiftWall() {
        // The second argument is true for the lit list and false for any other type.
        RetrofitService.getMainApiService().getGiftWall(targetUserId,type == GIFT_LIGHT)
            .enqueue(viewLifecycleOwner, object : RequestCallback<TFGiftWallListReslut> {
                override fun onRequestSuccess(result: TFGiftWallListReslut?) {
                    // The refresh spinner is stopped on every response, even when the business
                    // result is not OK.
                    binding.viewRefresh.finishRefresh();
                    if (result?.isBusinessOk == true) {
                        // One title row per price group, followed by that group's gifts
                        val list = result?.items?.groupBy {
                            it.price_group
                        }
                        val mutableChildList = ArrayList<UiGiftWallItem>()
                        list?.forEach { (price, items) ->
                            mutableChildList.add(
                                UiGiftWallItem(
                                    UiGiftWallItem.TITLE,
                                    price,
                                    null
                                )
                            )
                            mutableChildList.addAll(items.map { UiGiftWallItem(UiGiftWallItem.NORMAL,null,it) })
                        }
                        mAdapter.setList(mutableChildList)
                        // When the business check fails, neither the list nor the count listener
                        // is updated, so the last content stays on screen.
                        onItemCountRet?.invoke(result.items?.size?:0)
                    }
                }

                override fun onRequestFailure(result: TFGiftWallListReslut?) {
                    binding.viewRefresh.finishRefresh();
                    // On failure the count is reported as 0, but the list keeps its earlier rows.
                    onItemCountRet?.invoke(0)
                }
            })
    }

    override fun onFirstVisible() {
        getGiftWall();
    }

    companion object {
        const val GIFT_LIGHT = 1;
        const val GIFT_NON_LIGHT = 2;
        /**
         * The keys written here must match the keys that initView reads.
         */
        fun newInstance(type : Int, userId :Long) : GiltWallSubChildFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putLong("userId", userId)
            val fragment =
                GiltWallSubChildFragment()
            fragment.arguments = bundle;
            return fragment
        }
    }

}
