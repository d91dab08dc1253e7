/*
 * Maps guide prompts to the code the server uses for them.
 */
package com.dorridor.npc.enums.config

/**
 * 引导类型
 */
enum class CommonGuideEnum(val serverCode: Int, val desc:String) {
    ABOUT_YOU_ROLE(1, "工作职责与目标引导提示"),
}
