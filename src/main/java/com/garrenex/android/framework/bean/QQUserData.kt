/*
 * Nullable QQ open id, union id and nickname, kept Serializable for Java serialization.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

data class QQUserData(val open_id:String?,val union_id :String?,val nickname:String?):Serializable
