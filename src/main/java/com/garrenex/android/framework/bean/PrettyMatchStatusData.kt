package com.garrenex.android.framework.bean

import java.io.Serializable

/**
 * 正在匹配状态查询返回实体
 */
class PrettyMatchStatusData(
    /**
     * 是否正在使用免费匹配
     */
    var useFreeMatch: Int = 0,
    /**
     * * 当天总免费匹配次数
     */
    var dayTotalFreeMatch: Int = 0,
    /**
     * * 当天已使用免费匹配次数
     */
    var dayFreeMatch: Int = 0,
    /**
     * * 免费匹配次数增加冷却时长单位
     */
    var dayFreeMatchInrUnit: Int?,
    /**
     * * 免费匹配次数增加冷却时长
     */
    var dayFreeMatchInrCount: Int?,
    /**
     * * 免费匹配次数日最大冷却
     */
    var dayFreeMatchMaxCount: Int?,
    /**
     * * 匹配超时时长
     */
    var matchTimeout: Int = 0,
    /**
     * * 非免费匹配冷却时间
     */
    var matchCoolingTime: Int?,
    /**
     * * 当前是否为免费匹配
     */
    var canGetFreeMatch: Boolean = false,
    /**
     * * 冷却时长
     */
    var coolingTime: Long = 0L,
    /**
     * * 捡票个数
     */
    var pickBill: Int?,

    var hasPending: Boolean = false,
    /**
     * * 未处理的pickId
     */
    var pickId: String?,
    /**
     * * call超时时间
     */
    var callTimeOut: Long = -1L
) : Serializable
