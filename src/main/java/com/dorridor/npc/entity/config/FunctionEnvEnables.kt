package com.dorridor.npc.entity.config

/**
 * 功能在部分环境中启用，在其他环境中禁用
 */
data class FunctionEnvEnables(
    /**
     * 功能标识符
     */
    var function: String? = null,
    /**
     * 功能是否开启
     */
    var enable: Boolean? = null,
)
