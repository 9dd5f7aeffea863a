/*
 * Maps the server's business result codes to a numeric value and a short Chinese description, so
 * responses can be matched by number.
 */
package com.garrenex.android.framework.repo.net.retrofit

/**
 * The values follow no order. Most are small integers, but the gift-limit code uses a six-digit
 * value.
 */
enum class ResultCode(val code: Int, val desc: String) {

    /**
     * 请求成功
     */
    SUCCESS(200, "请求成功"),

    /**
     * token失效
     */
    ERROR_CODE_401(401,"Token失效"),

    /**
     * 积分余额不足
     */
    ERROR_CODE_904(904,"积分余额不足"),

    /**
     * 金币余额不足
     */
    ERROR_CODE_905(905,"金币余额不足"),

    /**
     * 账号被封禁
     */
    ERROR_CODE_907(907, "账号被封禁"),

    /**
     * 送礼超过上限
     */
    ERROR_CODE_MAX_GIFT(502003, "送礼超限"),

    /**
     * 个人的信用分过低,限制部分功能
     */
    ERROR_CODE_CREDIT_SCORE_LOW_LIMIT(910, "信用分低功能被限制"),

    /**
     * 验证 token 时失败，需重试
     */
    ERROR_CODE_511(511, "验证Token时失败，需重试"),

    /**
     * 您已被禁止进入该房间
     */
    ERROR_CODE_4309(4309, "您已被禁止进入该房间"),

    /**
     * 设备 或 IP 已被冻结
     */
    ERROR_CODE_1008(1008, "设备 或 IP 已被冻结"),

    /**
     * 背包礼物不足
     */
    ERROR_CODE_1122(1122, "背包礼物不足");


}
