/*
 * A recharge to pay: the pay type (ALI_PAY or WEI_XIN_PAY), the amount in yuan, the pay app id,
 * and the optional recharged user, app data, coupon and promotion.
 */
package com.garrenex.android.framework.bean;

public class PayItem {

    public String payType;
    public Double cny;
    public String appId;
    public String rid;
    public String appData;
    public String couponId;
    public String promotionId;

    public static PayItem aliPay(double cny) {
        PayItem item = new PayItem();
        item.payType = "ALI_PAY";
        item.appId = "YOUR_ALIPAY_APP_ID";
        item.cny = cny;
        return item;
    }

    public static PayItem wxPay(double cny) {
        PayItem item = new PayItem();
        item.payType = "WEI_XIN_PAY";
        item.appId = "YOUR_WX_APP_ID";
        item.cny = cny;
        return item;
    }
}
