package com.garrenex.android.framework.bean

/**
 * 是否入驻结果
 */
data class ApplyLiveStatusResult(
    val certify_name: String?,//真实姓名
    val certify_id_card: String?,//身份证
    val settlement_type: String?,//结算方式
    val hand_id_card_pic: String?,//手持身份证
    val front_id_card_pic: String?,//身份证正面
    val back_id_card_pic: String?,//身份证反面
    val guild_id: Long?,//经纪公会id
    val remark: String?,//备注
    val status: String? //认证状态
) : BaseResult()
