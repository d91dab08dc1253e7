/*
 * Numbers the commands the memory feature receives, from refresh and AI responses to output,
 * workspace and unread-count changes, within the range 8001 to 8011.
 */
package com.dorridor.npc.enums

/** description: memory 收到的指令定义 */
enum class MemoryGenerateCmdIdTypeEnum(val typeCode: Int, desc: String) {
    REFRESH(8001, "刷新"),
    AI_RESP(8002, "AI回答响应"),
    ROOM_UPDATE(8003, "房间更新"),
    OUTPUT_FLOW(8004, "思考链路流式"),
    /**
     * 8005 and 8006 have no constant, so the codes jump from 8004 to 8007 here.
     */
    OUTPUT_PUSH(8007, "output推送"),
    OUTPUT_PROJECT_CHANGED(8008, "output project 变更"),
    OUTPUT_WORKSPACE_CHANGED(8009, "output workspace 变更"),
    OUTPUT_WORKSPACE_ASSETS_CHANGED(8010, "output assets workspace 变更"),
    OUTPUT_UNREAD_COUNT(8011, "未读数变化"),
}
