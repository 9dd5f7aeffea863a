package com.garrenex.android.framework.bean

import java.io.Serializable

/**
 * 等级信息：level等级；title头衔；next_level目标等级；level_total_exp到达目标等级所需总经验；level_upgrade_exp升级所需经验；now_level_exp当前等级所需经验
 */
data class Level (val level: Int?=0, var title: String?, var level_total_exp:Long?, var level_upgrade_exp: Long?, var next_level: Int?, var now_level_exp: Long?):Serializable
