/*
 * Wraps the match response: BaseResult fields plus PrettyMatchData, null by default.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

/**
 * 匹配返回实体
 */
class PrettyMatchResult : BaseResult(), Serializable {
    var data: PrettyMatchData? = null
}
