/*
 * Holds the recharge item list for the UI and starts fetching it from the main API as soon as the
 * view model is constructed. Observers read the read-only rechargeItemsLiveData, while only the
 * request callback writes to the private mutable source.
 */
package com.garrenex.android.ui.recharge.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrenex.android.framework.bean.RechargeItem
import com.garrenex.android.framework.bean.RechargeListResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService

/**
 * 充值 ViewModel
 */
class RechargeViewModel : ViewModel() {
    private val _rechargeItemsLd = MutableLiveData<List<RechargeItem>>()

    /**
     * 充值列表
     */
    val rechargeItemsLiveData: LiveData<List<RechargeItem>> = _rechargeItemsLd

    init {
        loadRechargeList()
    }

    /**
     * 加载充值列表
     */
    fun loadRechargeList() {
        RetrofitService.mainApiService
            .getRechargeList().enqueue(object : RequestCallback<RechargeListResult> {
                override fun onRequestSuccess(result: RechargeListResult?) {
                    val data = result?.data
                    // A null or empty response leaves any earlier list in place, and observers get
                    // no update.
                    if(data.isNullOrEmpty()) return
                    _rechargeItemsLd.setValue(data)
                }

                // A failed request also leaves the list unchanged; calling loadRechargeList again
                // sends a new request.
                override fun onRequestFailure(result: RechargeListResult?) {
                }
            })
    }
}
