/*
 * Constant keys for stored gift lists, the user's login information, multiple login records and
 * prop lists.
 */
package com.garrenex.android.framework.repo.local

object CacheKey {

    //礼物列表
    const val TF_GIFT_LIST_CACHE_KEY = "gift_list_key"

    //用户登录信息
    const val TF_LOGIN_CACHE_KEY = "tf_login_cache_key"

    //多个登录记录
    const val TF_LOGIN_CACHE_KEY_LIST = "tf_login_cache_key_list"

    //道具列表
    const val TF_PROPS_LIST_CHACHE_KEY = "tf_props_list_chache_key"
}
