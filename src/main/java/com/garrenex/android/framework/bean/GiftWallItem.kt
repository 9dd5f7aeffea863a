/*
 * Immutable record whose fields are all nullable, so readers must handle missing values.
 */
package com.garrenex.android.framework.bean

data class GiftWallItem(val gift: Gift?, val count: Int?, val price_group: Int?) {
}
/*
* 单个礼物的礼物墙规则
gift	礼物
count	数量
price_group	所属分级*/
