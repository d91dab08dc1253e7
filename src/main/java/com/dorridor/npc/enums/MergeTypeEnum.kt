/*
 * Names the three merge kinds, each with a code, an action keyword and a description.
 */
package com.dorridor.npc.enums

enum class MergeTypeEnum(val typeCode: Int, val action: String, val description: String) {

    FORWARD(1, "forward", "聊天合并转发"),

    THREAD(2, "thread", "thread引用"),

    WORKFLOW(3, "workflow", "workflow");

}
