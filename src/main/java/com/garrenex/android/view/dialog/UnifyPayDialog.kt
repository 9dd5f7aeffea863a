/*
 * A bottom recharge dialog showing the wallet balance, a grid of recharge options from the server,
 * and Alipay and WeChat buttons that request payment for the selected option's amount. The
 * companion show keeps a weak reference to the last instance so it does not open a second one
 * while one is showing. Without a manager, it falls back to the current activity's fragment
 * manager. The fragment observes PAY_SUCCESS from onViewCreated until onDestroyView. A success
 * marks paySuccess and closes the dialog. When the caller set needCancel, closing without success
 * broadcasts PAY_CANCEL.
 */
package com.garrenex.android.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.garrenex.android.R
import com.garrenex.android.databinding.DialogUnifyPayBinding
import com.garrenex.android.framework.RoutePath
import com.garrenex.android.framework.bean.PayItem
import com.garrenex.android.framework.bean.RechargeListResult
import com.garrenex.android.framework.common.base.BaseDialogFragment
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.common.observable.OnDataChangeObserver
import com.garrenex.android.framework.manager.ActivityLifecycleManager
import com.garrenex.android.framework.manager.LoginInfoManager
import com.garrenex.android.framework.manager.PayManager
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.therouter.TheRouter
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

/**
 * 充值弹窗界面
 *
 */
class UnifyPayDialog : BaseDialogFragment(), OnDataChangeObserver {

    companion object {

        /**
         * Weak, so this static field does not keep a dismissed fragment alive.
         */
        private var dialogReference: WeakReference<UnifyPayDialog>? = null

        @JvmStatic
        fun show(extra: Bundle) {
            show(null, extra)
        }

        @JvmStatic
        fun show(fm: FragmentManager?, extra: Bundle? = null) {
            // Skips when the last created instance still reports itself as showing.
            if (dialogReference?.get()?.isDialogShowing() == true) {
                return
            }
            // If no manager is given and the current activity is not a FragmentActivity, it
            // returns silently without showing anything.
            val manager = fm ?: ((ActivityLifecycleManager.getInstance()
                .currentActivity as? FragmentActivity)?.supportFragmentManager ?: return)
            UnifyPayDialog().also {
                it.arguments = extra
                dialogReference = WeakReference(it)
            }.show(manager, "UnifyPayDialog")
        }
    }


    /**
     * Nulled in onDestroyView so the views are not held after they are gone, hence the ?. accesses
     * throughout.
     */
    private var binding: DialogUnifyPayBinding? = null

    private val mAdapter = UnifyPayAdapter()

    /**
     * No synchronisation; the shown reads happen in lifecycle callbacks on the main thread.
     */
    private val needCancel: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("needCancel", false) ?: false
    }

    /**
     * Defaults to true, so the top image shows when the argument is absent.
     */
    private val isNotEnoughBalance: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("isNotEnoughBalance", true) ?: true
    }

    //是否支付成功
    private var paySuccess = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUnifyPayBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val liveData = LoginInfoManager.getInstance().userWalletLiveData
        // Bound to the view lifecycle, so balance updates stop once the view is destroyed; coin is
        // formatted with %d.
        liveData.observe(viewLifecycleOwner) {
            binding?.textCoinNum?.text = String.format("余额：%d钻石", it.coin)
        }

        // Tapping the empty area closes the dialog even after state is saved.
        binding?.viewSpace?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding?.recyclerRecharge?.let {
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.adapter = mAdapter
        }
        // Tapping an item only moves the selection; payment starts from the pay buttons.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.setSelected(position)
        }

        binding?.textPayDesc?.setOnClickListener {
            TheRouter.build(RoutePath.Agreement.getAppAgreementUrl(RoutePath.Agreement.RECHARGE_AGREE_URL))
                .navigation(it.context)
        }
        binding?.imagePayAli?.setOnClickListener {
            // Nothing happens when there is no selected item, no amount, or an amount of zero or
            // less.
            val item = mAdapter.getSelectedItem() ?: return@setOnClickListener
            val money = item.cny ?: return@setOnClickListener
            if (money <= 0) {
                return@setOnClickListener
            }
            PayManager.with().requestPay(PayItem.aliPay(money))
        }
        binding?.imagePayWx?.setOnClickListener {
            val item = mAdapter.getSelectedItem() ?: return@setOnClickListener
            val money = item.cny ?: return@setOnClickListener
            if (money <= 0) {
                return@setOnClickListener
            }
            PayManager.with().requestPay(PayItem.wxPay(money))
        }
        loadRechargeList()

        binding?.imageTop?.isVisible = isNotEnoughBalance

        // Paired with removeObserver in onDestroyView.
        DataChangeNotification.getInstance().addObserver(IssueKey.PAY_SUCCESS, this)
    }

    override fun onResume() {
        super.onResume()
        // Applied in onResume, when the dialog's window exists. The window spans the full screen
        // with bottom gravity, a 0.5 dim and a transparent background.
        setWindowAttr()
        // Refreshes the wallet on every resume; the new balance arrives through the
        // userWalletLiveData observer.
        LoginInfoManager.getInstance().loadWalletInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDataChanged sets paySuccess before dismissing, so a successful payment suppresses the
        // PAY_CANCEL broadcast.
        if (needCancel && !paySuccess) {
            DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_CANCEL, false)
        }
        DataChangeNotification.getInstance().removeObserver(this)
        binding = null
    }


    private fun loadRechargeList() {
        RetrofitService.getMainApiService().getRechargeList()
            .enqueue(viewLifecycleOwner, object : RequestCallback<RechargeListResult> {
                override fun onRequestSuccess(result: RechargeListResult?) {
                    // Null or empty data leaves the adapter's current list unchanged.
                    result?.data?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        mAdapter.setList(it)
                    }
                }

                override fun onRequestFailure(result: RechargeListResult?) {

                }

            })
    }

    private fun setWindowAttr() {
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.AnimationDialog)
            setDimAmount(0.5f)
            // Colour 0 is fully transparent, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDataChanged(issue: IssueKey, data: Any?) {
        // Only PAY_SUCCESS is acted on; other issues are ignored.
        if (issue == IssueKey.PAY_SUCCESS) {
            paySuccess = true
            dismissAllowingStateLoss()
        }
    }


}
