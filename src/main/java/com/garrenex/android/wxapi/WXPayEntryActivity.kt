/*
 * WeChat's pay result screen: WeChat opens it with the outcome of the PayReq that PayManager sent.
 * A paid order is handed on to PayManager.handleWxPaySuccess with the request's extData; any other
 * outcome only closes the screen.
 */
package com.garrenex.android.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrenex.android.framework.manager.PayManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val api by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) = Unit

    override fun onResp(resp: BaseResp?) {
        if (resp is PayResp && resp.errCode == BaseResp.ErrCode.ERR_OK) PayManager.with().handleWxPaySuccess(resp.extData)
        finish()
    }
}
