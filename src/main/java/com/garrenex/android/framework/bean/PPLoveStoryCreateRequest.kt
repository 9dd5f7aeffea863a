/*
 * Extends BaseResult, so this request also carries the fields that class declares. Every field
 * added here starts as null.
 */
package com.garrenex.android.framework.bean

/**
 * 创建情感故事的请求体
 */
class PPLoveStoryCreateRequest : BaseResult() {
    var love_story_id: String? = null
    //发布作者的id
    var lover_user_id: Long? = null
    //发表的阶段
    var stage: Int? = null
    //动态的文本内容
    var text: String? = null
    //动态图片音频等
    var files: ArrayList<PPDynamicFile>? = null
}
