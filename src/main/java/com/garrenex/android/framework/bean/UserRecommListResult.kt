/*
 * A result wrapper whose data lists recommended users, or stays null when not set.
 */
package com.garrenex.android.framework.bean

/**
 * 获取推荐热门用户列表
 */
class UserRecommListResult : BaseResult() {
    var data: List<RecommUserInfo>? = null
}
