/*
 * WeChat's login result screen: WeChat opens it with the answer to the SendAuth request that the
 * login page sent. An authorised code goes out as IssueKey.WX_LOGIN_CODE, which the login page
 * exchanges for a session; any other answer only closes the screen. WXPayEntryActivity takes its
 * intents the same way.
 */
package com.garrenex.android.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garrenex.android.framework.common.observable.DataChangeNotification
import com.garrenex.android.framework.common.observable.IssueKey
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class WXEntryActivity : Activity(), IWXAPIEventHandler {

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
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            DataChangeNotification.getInstance().notifyValue(IssueKey.WX_LOGIN_CODE, resp.code)
        }
        finish()
    }
}
