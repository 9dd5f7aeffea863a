/*
 * Holds one dynamic post together with its author's profile fields, the post content, tag colours,
 * photos, and like and visit counts. Every constructor value is nullable, and the class is
 * Java-serializable.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class DynamicInfo(

    var userId        : Long?, //用户id
    var nickName      : String?, //用户昵称
    var pic           : String?, //用户头像
    var age           : Int?, //年龄
    var height        : Int?, //身高
    var emotionStatus : String?, //婚恋状况
    var vocation      : String?,
    var hasAuth       : Boolean?,
    var distance      : Double?,
    var intimacyLevel : Int?,
    var buttonType    : Int?,
    var dynamicId     : String?,
    var content       : String?,
    var tag           : String?,
    var tagColor      : String?,
    var tagTextColor  : String?,
    var photos        : ArrayList<String>?,
    var visitCount    : Int?, //访客量
    var likeCount     : Int?,
    var hasLike       : Boolean?,
    var sendTime      : String?,
    var hasVip        : Boolean?
): Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; it stays
     * -1 until assigned.
     */
    var year          : Int = -1
}
