package com.garrenex.android.framework.repo.net.api

import com.google.gson.annotations.SerializedName

/**
 * 测试充值接口的返回结果
 */
data class TestRechargeResult(
    @SerializedName("trade_id")
    val tradeId: String? = null,
    val message: String? = null
)
