package com.garrenex.android.framework.bean

/**
 * 访客的用户信息
 * @property userId 用户id
 * @property onlineStatus 在线状态
 * @property nickName 昵称
 * @property pic 头像地址
 * @property photos 相册列表
 * @property voiceSignature 语音签名地址
 * @property voiceSignatureTime 语音签名时长
 * @property sex 性别
 * @property age 年龄
 * @property height 身高
 * @property emotionStatus 情感状态
 * @property vocation 职业
 * @property city 所在城市
 * @property hometown 家乡
 * @property education 教育情况
 * @property zodiacSign 星座
 * @property salary 薪资
 * @property livingConditions 居住条件
 * @property housingSituation 住房情况
 * @property carSituation 车辆情况
 * @property cohabitationBeforeMarriage 婚前同居
 * @property datingAcceptance 约会接受度
 * @property wish 心愿
 * @property intimateVal 当前亲密值
 * @property intimateLevel 亲密等级
 * @property hasAuth 该用户是否已经认证
 * @property hasNameAuth 该用户是否实名认证
 * @property inactive 该用户是否不活跃
 * @property distance 距离
 * @property hasFollow 是否已关注
 * @property charmLevel 魅力值等级
 * @property coinLevel 金币等级
 * @property hasVip 是否有vip
 * @property buttonType 按钮类型
 * @property meHasBlackHe 我是否拉黑对方
 * @property heHasBlackMe 对方是否拉黑我
 * @property creditScoreDesc 信用积分描述
 * @property role 角色
 * @property blindDateRoomId 所在的相亲房间id
 * @property isNewUser 是否是新人
 * @property crbtUrl 彩铃地址
 * @property crbtFragmentUrl 彩铃片段地址
 */

data class UserVisitInfo(
        var userId: Long? = null,
        var onlineStatus: String? = null,
        var inactive: Boolean? = null,
        @get:JvmName("nickName") var nickName: String? = null,
        @get:JvmName("pic") var pic: String? = null,
        var photos: List<String>? = null,
        var voiceSignature: String? = null,
        var voiceSignatureTime: Long? = null,
        @get:JvmName("sex") var sex: String? = null,
        var age: Int? = null,
        var height: Int? = null,
        var emotionStatus: String? = null,
        var vocation: String? = null,
        var city: String? = null,
        var hometown: String? = null,
        var education: String? = null,
        var zodiacSign: String? = null,
        var salary: String? = null,
        var livingConditions: String? = null,
        var housingSituation: String? = null,
        var carSituation: String? = null,
        var cohabitationBeforeMarriage: String? = null,
        var datingAcceptance: String? = null,
        var wish: String? = null,
        var intimateVal: Long? = null,
        var intimateLevel: Int = 0,
        var hasAuth: Boolean? = null,
        var hasNameAuth: Boolean? = null,
        var distance: Double? = null,
        var hasFollow: Boolean? = null,
        var charmLevel: Int? = null,
        var coinLevel: Int? = null,
        var hasVip: Boolean? = null,
        var buttonType: Int? = null,
        var meHasBlackHe: Boolean? = null,
        var heHasBlackMe: Boolean? = null,
        var creditScoreDesc: String? = null,
        var role: Int? = null,
        var blindDateRoomId: String? = null,
        var isNewUser: Boolean = false,
        var crbtUrl: String? = null,
        var crbtFragmentUrl: String? = null,
        var hasChoicenessFemale: Boolean? = null
) {
    fun getNickName() = nickName
    fun getPic() = pic
    fun getSex() = sex
}
