/*
 * Recharge screen that lists packages from RechargeViewModel in a provider-based adapter and shows
 * the wallet coin balance from LoginInfoManager. It turns a tapped package into a payment request.
 * initView registers both LiveData observers first and then calls loadWalletInfo at its end, so
 * the first balance is already observed. Tapping a package checks its price, opens
 * RechargeItemPayDialog, maps the chosen method to a PayItem and passes it to PayManager. Because
 * PAY_SUCCESS is registered, a successful payment reaches onDataChanged, which reloads the package
 * list.
 */
package com.garrenex.android.ui.recharge

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.garrenex.android.R
import com.garrenex.android.databinding.ActivityRechargeBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.PayItem
import com.garrenex.android.framework.bean.RechargeItem
import com.garrenex.android.framework.bean.WalletData
import com.garrenex.android.framework.common.base.BaseActivity
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.manager.CsManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.PayManager
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.ui.recharge.adapter.RechargeItemProvider
import com.garrenex.android.ui.recharge.vm.RechargeViewModel
import com.garrenex.android.utils.dinProMediumTypeface
import com.therouter.TheRouter
import io.rong.imkit.widget.adapter.BaseAdapter
import io.rong.imkit.widget.adapter.ProviderManager
import io.rong.imkit.widget.adapter.ViewHolder

class RechargeActivity : BaseActivity<ActivityRechargeBinding>() {

    private val viewModel: RechargeViewModel by viewModels()

    /**
     * The provider manager creates the row views, so RechargeItemProvider must be registered
     * before the adapter binds any item.
     */
    private val providerManager = ProviderManager<RechargeItem>()

    /**
     * Starts with no data; rows arrive later through setDataCollection in the LiveData observer.
     */
    private val mAdapter = BaseAdapter<RechargeItem>(
        null, providerManager
    )

    /**
     * Property initializers run before this block, so providerManager already exists, and the
     * block runs before initView.
     */
    init {
        providerManager.addProvider(RechargeItemProvider())
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(R.id.viewStatus).navigationBarColor("#FFFFFF").init()
        binding.textAmount.typeface = dinProMediumTypeface
        binding.imageBack.setOnClickListener {
            onBackPressed()
        }
        binding.textFinance.setOnClickListener {
            TheRouter.build(RoutePath.H5.FINANCE_PAGE).navigation(this)
        }
        viewModel.rechargeItemsLiveData.observe(this) { data ->
            mAdapter.setDataCollection(data)
            // Redraws every row on each new list; with itemAnimator set to null below, there are
            // no change animations.
            mAdapter.notifyDataSetChanged()
        }
        LoginInfoManager.instance.userWalletLiveData.observe(this) { data ->
            showWalletInfo(data)
        }
        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(this@RechargeActivity)
            setHasFixedSize(true)
            itemAnimator = null
            adapter = mAdapter
        }
        // The footer holds the agreement, service-chat and phone links built in createFootView.
        mAdapter.addFootView(createFootView())
        mAdapter.setItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: ViewHolder?, position: Int) {
                // The clicked position is handed to getItem to find the package for the pay
                // dialog.
                val item: RechargeItem = mAdapter.getItem(position) as RechargeItem
                showPayItemDialog(item)
            }

            override fun onItemLongClick(view: View?, holder: ViewHolder?, position: Int): Boolean {
                // Returning true consumes a long press, so nothing else acts on it.
                return true
            }
        })
        LoginInfoManager.instance.loadWalletInfo()
    }

    private fun showPayItemDialog(payItem: RechargeItem) {
        val cny = payItem.cny
        // A price that is null, zero or negative only shows a toast. For example, cny 0 stops here
        // and opens no dialog.
        if (cny == null || cny <= 0) {
            PromptUtils.showToast("价格异常")
            return
        }
        RechargeItemPayDialog(this, payItem) {
            // The dialog reports the chosen method as an index: 0 builds a WeChat pay item and any
            // other index builds Alipay, both for the same cny.
            val selectPay: PayItem = if (it == 0) {
                // 微信
                PayItem.wxPay(cny)
            } else {
                PayItem.aliPay(cny)
            }
            val manager = PayManager.with()
            manager.requestPay(selectPay)
        }.show()
    }

    private fun showWalletInfo(walletData: WalletData) {
        // Displays the raw coin value; the DIN typeface was applied to this view in initView.
        binding.textAmount.text = walletData.coin.toString()
    }

    private fun createFootView(): View {
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_recharge_desc_kf, null)
        // The layout was inflated with a null parent, so it has no layout params; these make the
        // footer fill the width and wrap its height.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val text_recharge_agreement: TextView = view.findViewById(R.id.text_recharge_agreement)
        text_recharge_agreement.let {
            it.setOnClickListener {
                TheRouter.build(
                    RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.RECHARGE_AGREE_URL)
                ).navigation(it.context)
            }
        }
        val text_enter_kefu: TextView = view.findViewById(R.id.text_enter_kefu)
        text_enter_kefu.let {
            it.setOnClickListener {
                CsManager.instance.toCsConversation(this)
            }
        }
        val text_phone: TextView = view.findViewById(R.id.text_phone)
        text_phone.let {
            it.setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")))
            }
        }
        return view
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun registerIssueKeys(): List<IssueKey> {
        // PAY_SUCCESS is the only key onDataChanged checks.
        return listOf(IssueKey.PAY_SUCCESS)
    }

    override fun onDataChanged(issue: IssueKey, data: Any?) {
        super.onDataChanged(issue, data)
        // After a successful payment only the package list is reloaded; the wallet balance is not
        // refreshed here.
        if (issue == IssueKey.PAY_SUCCESS) {
            // 支付成功
            viewModel.loadRechargeList()
        }
    }
}
