/*
 * WeChat's pay result screen: WeChat opens it with the outcome of the PayReq that PayManager sent.
 * It takes its intents as WXEntryActivity does; a paid order is handed on to
 * PayManager.handleWxPaySuccess with the request's extData, and any other outcome only closes the screen.
 */
package com.garrenex.android.wxapi

import com.garrenex.android.framework.manager.PayManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp

class WXPayEntryActivity : WXEntryActivity() {

    override fun onResp(resp: BaseResp?) {
        if (resp is PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) PayManager.with().handleWxPaySuccess(resp.extData)
        finish()
    }
}
