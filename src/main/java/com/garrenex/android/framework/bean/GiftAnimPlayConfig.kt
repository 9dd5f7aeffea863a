package com.garrenex.android.framework.bean

/**
 * 礼物动画播放配置
 * @property [total_gift_price] 礼物总价
 * @property [max_same_type_quene_num] 最大同级动画队列的排队个数
 */
data class GiftAnimPlayConfig(
    var total_gift_price: Long,
    var max_same_type_quene_num: Int
    )
