/*
 * Result type carrying a nullable list of banner items, null until assigned.
 */
package com.garrenex.android.framework.bean

class BannerResult : BaseResult() {

    var items:List<TFBannerItem>? = null
}
