/*
 * Client-side command type codes; only type is stored, and desc is discarded.
 */
package com.dorridor.npc.enums

/**
 * 本地自定义的类型
 */
enum class ClientCommandTypeEnum(val type: Int, desc: String) {
    LIVE_LOCATION(1092, "实时位置"),
    MSG(1041, "消息")
    ;
}
