package com.dorridor.npc.enums.ai

/**
 * 创建类型
 * @param type 类型
 * @param desc 描述
 */
enum class AiSessionDividerCreateType(val type: Int, desc: String) {
    /**
     * Only type is kept as a property; the desc argument is not stored.
     */
    TIME_OUT(1,"超过30分钟"),
    APP_RESTART(2,"应用冷启动"),
    TOOLBAR_SWITCH(3,"toolbar切换房间"),
}
