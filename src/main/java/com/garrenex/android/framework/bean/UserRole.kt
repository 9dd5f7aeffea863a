/*
 * Defines role bit flags and Int extensions that test them; one role value can combine flags, so 6
 * means VIP plus matchmaker.
 */
package com.garrenex.android.framework.bean

/**
 * 用户角色
 *
 * @const [ROLE_USER] 普通用户角色
 * @const [ROLE_VIP]  VIP 角色
 * @const [ROLE_MATCH_MAKER] 红娘角色
 *
 * 可以写成1 2 4 8 组合的独热码 换成二进制 每个比特 为 1 启用角色 0 非启用角色
 */
const val ROLE_USER = 0x01
const val ROLE_VIP = 0x01 shl 1
const val ROLE_MATCH_MAKER = 0x01 shl 2

/**
 * 是否是红娘
 */
fun hasMatchMaking(role: Int) = (role and ROLE_MATCH_MAKER) > 0

/**
 * 是否是VIP
 */
fun Int.hasVip() = (this and ROLE_VIP) > 0

/**
 * 是否有VIP 还是个红娘
 */
fun Int.hasVipAndMatchMaking(): Boolean {
    // Both bits must be set: 6 passes, while 2 fails.
    val hasVip = (this and ROLE_VIP) > 0
    return hasVip && (this and ROLE_MATCH_MAKER) > 0
}
