/*
 * Stands in for Alipay's PayTask (payment by the Alipay app or its servers), a billing service that
 * is not rebuilt: it answers unpaid. payV2 gives the result map the real one gives (resultStatus,
 * result, memo) with resultStatus 4000, payment failed, whatever the order.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available on this device; the order was not paid");
        return result;
    }
}
