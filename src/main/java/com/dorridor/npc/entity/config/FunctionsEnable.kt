package com.dorridor.npc.entity.config

/**
 * 功能key和允许使用该功能的team列表
 */
data class FunctionsEnable(
    /**
     * 功能标识符
     */
    var function: String? = null,
    /**
     * 允许该功能的team列表
     */
    var teams: List<String>? = null,
)
