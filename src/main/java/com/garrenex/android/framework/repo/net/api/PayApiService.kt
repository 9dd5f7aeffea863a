/*
 * Declares Retrofit POST calls that create Alipay and WeiXin app orders and a test recharge, each
 * returning a RetrofitRequest wrapper rather than a plain Call.
 */
package com.garrenex.android.framework.repo.net.api

import com.garrenex.android.framework.bean.AliPayItem
import com.garrenex.android.framework.bean.AlipayPayOrderResult
import com.garrenex.android.framework.bean.WeiXinPayItem
import com.garrenex.android.framework.bean.WeiXinPayOrderResult
import com.garrenex.android.framework.repo.net.retrofit.RetrofitRequest

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface PayApiService {

    /**
     * The device name and OS headers are fixed; the device id header is the literal "deviceId"
     * unless the caller passes one.
     */
    @POST("api/v1/alipay/orders/{appid}/app")
    @Headers("x-attr-device-name:huawei", "x-attr-device-os:Android")
    fun alipayOrder(@Path("appid") appid: String, @Body body: AliPayItem, @Header("x-attr-device-id") deviceId: String = "deviceId"): RetrofitRequest<AlipayPayOrderResult>

    /**
     * Mirrors the Alipay order call, with a WeiXinPayItem body and result.
     */
    @POST("api/v1/weixin/orders/{appid}/app")
    @Headers("x-attr-device-name:huawei", "x-attr-device-os:Android")
    fun weiXinOrder(@Path("appid") appid: String, @Body body: WeiXinPayItem, @Header("x-attr-device-id") deviceId: String= "deviceId"): RetrofitRequest<WeiXinPayOrderResult>

    @POST("https://test-pay.example/api/v1/test/recharges")
    fun testRecharge(@Body body: RequestBody): RetrofitRequest<TestRechargeResult>

}
