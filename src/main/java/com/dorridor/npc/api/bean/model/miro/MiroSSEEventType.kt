/*
 * Lists thirteen server-sent event kinds, from query and workflow phases to heartbeats and
 * messages.
 */
package com.dorridor.npc.api.bean.model.miro

/**
 * SSE事件类型
 */
enum class MiroSSEEventType {
    QUERY,
    WORKFLOW_START,
    WORKFLOW_END,
    AGENT_START,
    AGENT_END,
    AGENT_SCENE,
    TOOL_CALL_DELTA,
    TOOL_CALL_INPUT,
    MESSAGE_DELTA,
    HEARTBEAT,
    WORKFLOW_HEARTBEAT,
    MESSAGE,
    UNKNOWN
}
