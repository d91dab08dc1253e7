/*
 * Client-side command IDs; only id is kept, and desc is a bare constructor argument.
 */
package com.dorridor.npc.enums

/**
 * 本地自定义的客户端命令ID
 */
enum class ClientCmdIdEnum(val id: Int, desc: String) {
    LIVE_LOCATION_UPDATE(9201, "实时位置更新"),

    // 通知后端创建Session分割线
    MSG_AI_CREATE_SESSION_DIVIDER(4129, "通知后端创建Session分割线")
}
