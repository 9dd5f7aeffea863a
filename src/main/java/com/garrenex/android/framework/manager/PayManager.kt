/*
 * Starts a recharge payment for a PayItem by sending it to a test-recharge endpoint, an Alipay
 * order, or a WeChat Pay order. For real payments it first asks the backend to create an order,
 * then passes the returned order data to the payment SDK. Alipay runs on a worker thread and posts
 * its result back to a main-looper Handler, while WeChat requests carry an extData that
 * handleWxPaySuccess later reads. Both paths show a toast, reload user info and broadcast
 * PAY_SUCCESS or RECHARGE_SUCCESS through DataChangeNotification after a one-second delay. The
 * single instance comes from with(), which creates it lazily under a lock.
 */
package com.garrenex.android.framework.manager

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.garrenex.android.framework.bean.AliPayItem
import com.garrenex.android.framework.bean.AlipayPayOrderResult
import com.garrenex.android.framework.bean.PayItem
import com.garrenex.android.framework.bean.PayResult
import com.garrenex.android.framework.bean.VipBuyOrderResult
import com.garrenex.android.framework.bean.VipBuySignResult
import com.garrenex.android.framework.bean.WeiXinPayItem
import com.garrenex.android.framework.bean.WeiXinPayOrderResult
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.garrenex.android.framework.repo.Constant
import com.garrenex.android.framework.repo.net.api.TestRechargeResult
import com.garrenex.android.framework.repo.net.retrofit.RequestCallback
import com.garrenex.android.framework.repo.net.retrofit.RetrofitRequest
import com.garrenex.android.framework.repo.net.retrofit.RetrofitService
import com.garrenex.android.framework.utils.LogUtils
import com.garrenex.android.framework.utils.PromptUtils
import com.garrenex.android.framework.utils.isTestConnection
import com.garrenex.android.framework.utils.toRequestBody
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.jvm.JvmStatic

class PayManager private constructor() {

    /**
     * An extData of "vip" broadcasts only PAY_SUCCESS. Any other value, including null or the
     * "default" that requestPay passes to sendWxPayReq, also reloads user info and broadcasts
     * RECHARGE_SUCCESS. Both branches run on the main thread after one second.
     */
    fun handleWxPaySuccess(extData: String?) {
        ThreadManager.getInstance().postMainDelay({
            if (extData == "vip") {
                DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_SUCCESS)
            } else {
                TFLoginInfoManager.getInstance().getUserInfo()
                DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_SUCCESS)
                DataChangeNotification.getInstance().notifyValue(IssueKey.RECHARGE_SUCCESS)
            }
        }, 1000)
    }

    /**
     * Bound to the main looper so the Alipay result, produced on a worker thread in sendAliPayReq,
     * is toasted and broadcast on the UI thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_ALI_PAY_FLAG -> {
                    // msg.obj is the map returned by payV2, and PayResult wraps it so that
                    // resultStatus can be read.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    var toastMsg: String
                    // Status "9000" shows success and "5000" a too-frequent-payment message.
                    // Anything else, including null, shows a generic failure.
                    toastMsg = if (resultStatus == "9000") {
                        "支付成功"
                    } else if (resultStatus == "5000") {
                        "支付过于频繁，请稍后重试"
                    } else {
                        "支付失败"
                    }

                    PromptUtils.showToast(toastMsg)
                    // User info and PAY_SUCCESS are refreshed whatever the status, so listeners
                    // also hear of failed attempts. RECHARGE_SUCCESS is sent only for "9000".
                    ThreadManager.getInstance().postMainDelay({
                        TFLoginInfoManager.getInstance().getUserInfo()
                        DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_SUCCESS)
                        if (resultStatus == "9000") {
                            DataChangeNotification.getInstance().notifyValue(IssueKey.RECHARGE_SUCCESS)
                        }
                    }, 1000)
                }
                else -> {
                }
            }
        }
    }


    /**
     * On a test connection every request goes to requestTestRecharge, whatever its payType. A
     * payType other than "ALI_PAY" or "WEI_XIN_PAY" does nothing and shows no message.
     */
    fun requestPay(payItem: PayItem) {
        if (isTestConnection()) {
            requestTestRecharge(payItem)
            return
        }
        val payType = payItem.payType
        if (payType == "ALI_PAY") {
            val aliPayItem = AliPayItem()
            aliPayItem.amount = payItem.cny
            aliPayItem.uid = TFLoginInfoManager.loginId().toString() + ""
            // A null or blank rid falls back to the logged-in user's id, so the order recharges
            // the payer's own account.
            aliPayItem.rid = payItem.rid?.takeIf { it.isNotBlank() } ?: aliPayItem.uid
            aliPayItem.subject = "充值钻石"
            aliPayItem.app_data = payItem.appData
            aliPayItem.coupon_id = payItem.couponId
            aliPayItem.promotion_id = payItem.promotionId
            // The order request is asynchronous, and the SDK is called only from the success
            // callback.
            RetrofitService.getPayApiService()
                    .alipayOrder(
                            payItem.appId,
                            aliPayItem,
                            Constant.getDeviceId())
                    .enqueue(object : RequestCallback<AlipayPayOrderResult> {
                        override fun onRequestSuccess(result: AlipayPayOrderResult?) {
                            val body = result?.body
                            // A null result and an empty order string both end here, because there
                            // is nothing to hand to payV2.
                            if (body.isNullOrEmpty()) {
                                PromptUtils.showToast("2:支付失败")
                                return
                            }
                            sendAliPayReq(body)
                        }

                        override fun onRequestFailure(result: AlipayPayOrderResult?) {
                            // Falls back to a generic message when the server sends none.
                            PromptUtils.showToast(result?.message ?: "支付下单失败")
                        }
                    })
        } else if (payType == "WEI_XIN_PAY") {
            val weiXinPayItem = WeiXinPayItem()
            weiXinPayItem.amount = payItem.cny
            weiXinPayItem.uid = TFLoginInfoManager.loginId().toString() + ""
            weiXinPayItem.rid = payItem.rid?.takeIf { it.isNotBlank() } ?: weiXinPayItem.uid
            weiXinPayItem.subject = "充值钻石"
            weiXinPayItem.app_data = payItem.appData
            weiXinPayItem.coupon_id = payItem.couponId
            weiXinPayItem.promotion_id = payItem.promotionId
            RetrofitService.getPayApiService()
                    .weiXinOrder(
                            payItem.appId,
                            weiXinPayItem,
                            Constant.getDeviceId())
                    .enqueue(object : RequestCallback<WeiXinPayOrderResult> {
                        override fun onRequestSuccess(result: WeiXinPayOrderResult?) {
                            if (result == null) {
                                PromptUtils.showToast("2:支付失败")
                                return
                            }
                            // The appid is overwritten with the one the order was made for, so the
                            // PayReq built in sendWxPayReq carries the caller's appId.
                            result.appid = payItem.appId
                            // "default" is not "vip", so handleWxPaySuccess treats this as a
                            // recharge and also sends RECHARGE_SUCCESS.
                            sendWxPayReq(result, "default")
                        }

                        override fun onRequestFailure(result: WeiXinPayOrderResult?) {
                            PromptUtils.showToast(result?.message ?: "支付下单失败")
                        }
                    })
        }
    }

    private fun requestTestRecharge(payItem: PayItem) {
        val amount = payItem.cny
        // Rejects null, non-finite and non-positive amounts before any request is made. For
        // example, 0.0 or NaN shows the parameter error and sends PAY_CANCEL.
        if (amount == null || amount.isInfinite() || amount.isNaN() || amount <= 0) {
            notifyTestRechargeFailure("充值参数不对")
            return
        }
        val rid = payItem.rid?.takeIf { it.isNotBlank() } ?: TFLoginInfoManager.loginId().toString()
        val requestMap = mutableMapOf<String, Any?>(
            "rid" to rid,
            "amount" to amount
        )
        // Optional fields are added only when present, so absent values are left out of the body
        // rather than sent as null.
        payItem.appData?.let { requestMap["app_data"] = it }
        payItem.couponId?.let { requestMap["coupon_id"] = it }
        payItem.promotionId?.let { requestMap["promotion_id"] = it }

        RetrofitService.getPayApiService()
            .testRecharge(requestMap.toRequestBody())
            .enqueue(object : RequestCallback<TestRechargeResult> {
                override fun onRequestSuccess(result: TestRechargeResult?) {
                    val tradeId = result?.tradeId
                    // A reply without a tradeId counts as a failure even though the request itself
                    // succeeded.
                    if (tradeId.isNullOrBlank()) {
                        notifyTestRechargeFailure(result?.message)
                        return
                    }
                    PromptUtils.showToast("测试充值成功")
                    // Unlike the real payment paths, success here is broadcast at once, without
                    // the one-second delay.
                    TFLoginInfoManager.getInstance().getUserInfo()
                    DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_SUCCESS)
                    DataChangeNotification.getInstance().notifyValue(IssueKey.RECHARGE_SUCCESS)
                }

                override fun onRequestFailure(result: TestRechargeResult?) {
                    notifyTestRechargeFailure(result?.message)
                }
            })
    }

    private fun notifyTestRechargeFailure(message: String?) {
        // A null or blank server message is replaced with a generic text.
        val safeMessage = message?.takeIf { it.isNotBlank() } ?: "测试充值失败"
        // Posted to the main thread so the toast and the PAY_CANCEL notification with false run on
        // the UI thread, whichever callback called this.
        ThreadManager.getInstance().postMain {
            PromptUtils.showToast(safeMessage)
            DataChangeNotification.getInstance().notifyValue(IssueKey.PAY_CANCEL, false)
        }
    }

    /**
     * 支付宝支付业务 支付前需要请求后台接口获取OrderInfo,后通过payV2方法获取支付宝支付回调信息
     *
     */
    private fun sendAliPayReq(orderInfo: String) {
        // payV2 blocks until the Alipay flow finishes, so it runs on ThreadManager's executor and
        // its result travels back to mHandler as a message.
        ThreadManager.getInstance().execute {
            val activity = ActivityLifecycleManager.getInstance().currentActivity
            // Without a current activity PayTask cannot be created, so the attempt ends with a
            // toast and nothing is broadcast.
            if (activity == null) {
                PromptUtils.showToast("3:支付失败")
                return@execute
            }
            val aliPay = PayTask(activity)
            val payResult = aliPay.payV2(orderInfo, true)
            LogUtils.d(TAG, "aliPay result:$payResult")
            // Message.obtain takes a message from the pool, and mHandler reads only its what and
            // obj.
            val msg = Message.obtain()
            msg.what = SDK_ALI_PAY_FLAG
            msg.obj = payResult
            mHandler.sendMessage(msg)

        }
    }

    /**
     * 微信支付业务
     */
    internal fun sendWxPayReq(data: WeiXinPayOrderResult, extData: String?) {
        // Needs a current activity to create the API, and stops with a toast when there is none or
        // when WeChat is not installed. Nothing is broadcast on these early returns.
        val activity = ActivityLifecycleManager.getInstance().currentActivity
        if (activity == null) {
            PromptUtils.showToast("1:支付失败")
            return
        }
        val msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true)

        if (!msgApi.isWXAppInstalled) {
            PromptUtils.showToast("微信未安装")
            return
        }
        val request = PayReq() //调起微信APP的对象

        // Every PayReq field is copied unchanged from the server's order result; requestPay has
        // already set appid.
        request.appId = data.appid
        request.partnerId = data.partnerId
        request.prepayId = data.prepayId
        request.packageValue = data.packageVal
        request.nonceStr = data.nonceStr
        request.timeStamp = data.timestamp
        request.sign = data.sign

        //如果extData需要携带一些参数过去使用这个
        request.extData = extData
        // sendReq only hands the request to WeChat. No outcome is returned here.
        msgApi.sendReq(request)
    }

    /**
     * Asks the backend for a signed payment string for the given timeType and opens it as a URI
     * with ACTION_VIEW.
     */
    fun vipSignBuy(timeType: String) {

        RetrofitService.getMainApiService()
                .vipBuySigned(mapOf<String,Any?>("timeType" to timeType,"appId" to "YOUR_ALIPAY_APP_ID").toRequestBody())
                .enqueue(object:RequestCallback<VipBuySignResult>{
                    override fun onRequestSuccess(result: VipBuySignResult?) {
                        val body = result?.data?.body
                        if (body.isNullOrEmpty()) {
                            PromptUtils.showToast("支付信息null")
                            return
                        }
                        try {
                            val activity = ActivityLifecycleManager.getInstance().currentActivity
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The body is parsed as a URI, so whichever app handles it takes over
                            // the payment.
                            intent.data = Uri.parse(body)
                            // The ?. call skips startActivity when no activity is current, and the
                            // notification after it still runs.
                            activity?.startActivity(intent)
                            DataChangeNotification.getInstance()
                                    .notifyValue(IssueKey.WEB_RESUME_RELOAD)
                        } catch (e: ActivityNotFoundException) {
                            PromptUtils.showToast("支付宝未安装，请安装后再试")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onRequestFailure(result: VipBuySignResult?) {
                        PromptUtils.showToast(result?.message ?: "VIP购买失败")
                    }
                })



    }

    /**
     * The new-user package, the VIP membership and the VIP membership with auto-renewal are each
     * ordered from the server, which answers with the order to pay: an Alipay order string or the
     * WeChat Pay values. A WeChat VIP payment broadcasts only PAY_SUCCESS ("vip"); the package, like
     * a recharge, also reloads user info and broadcasts RECHARGE_SUCCESS.
     */
    fun newUserTimeLimitOrderBuy(payType: String, appId: String) {
        payOrder(RetrofitService.getMainApiService().newUserTimeLimitOrderBuy(mapOf("payType" to payType, "appId" to appId).toRequestBody()),
                payType, appId, "default")
    }

    fun vipOrderBuy(payType: String, appId: String, timeType: String) {
        payOrder(RetrofitService.getMainApiService().vipOrderBuy(mapOf("payType" to payType, "appId" to appId, "timeType" to timeType).toRequestBody()),
                payType, appId, "vip")
    }

    fun vipOrderSignBuy(payType: String, appId: String, timeType: String) {
        payOrder(RetrofitService.getMainApiService().vipOrderSignBuy(mapOf("payType" to payType, "appId" to appId, "timeType" to timeType).toRequestBody()),
                payType, appId, "vip")
    }

    private fun <T : VipBuyOrderResult> payOrder(order: RetrofitRequest<T>, payType: String, appId: String, extData: String) {
        order.enqueue(object : RequestCallback<T> {
            override fun onRequestSuccess(result: T?) {
                val data = result?.data
                if (payType == "ALI_PAY") {
                    val body = data?.aliBody
                    if (body.isNullOrEmpty()) {
                        PromptUtils.showToast("2:支付失败")
                        return
                    }
                    sendAliPayReq(body)
                } else {
                    val wx = data?.weiXinPayment
                    if (wx == null) {
                        PromptUtils.showToast("2:支付失败")
                        return
                    }
                    sendWxPayReq(WeiXinPayOrderResult().apply {
                        appid = appId
                        partnerId = wx.partnerId
                        prepayId = wx.prepayId
                        packageVal = wx.packageVal
                        nonceStr = wx.nonceStr
                        timestamp = wx.timestamp
                        sign = wx.sign
                    }, extData)
                }
            }

            override fun onRequestFailure(result: T?) {
                PromptUtils.showToast(result?.message ?: "支付下单失败")
            }
        })
    }

    companion object {
        private const val TAG = "PayManager"
        /**
         * The what value that mHandler matches to recognise Alipay results.
         */
        private const val SDK_ALI_PAY_FLAG = 1

        /**
         * Volatile so that an instance published inside the lock is seen by threads that read
         * holder outside it.
         */
        @Volatile
        private var holder: PayManager? = null

        @JvmStatic
        fun with(): PayManager =
                holder ?: synchronized(this) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from creating two instances.
                    holder ?: PayManager().also { holder = it }
                }

    }
}
