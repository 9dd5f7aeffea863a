/*
 * Wraps the match-status response: BaseResult fields plus PrettyMatchStatusData, null by default.
 */
package com.garrenex.android.framework.bean

import java.io.Serializable

/**
 * 正在匹配状态查询返回实体
 */
class PrettyMatchStatusResult : BaseResult(), Serializable {
    var data: PrettyMatchStatusData? = null
}
