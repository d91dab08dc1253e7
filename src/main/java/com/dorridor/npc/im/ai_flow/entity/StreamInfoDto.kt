package com.dorridor.npc.im.ai_flow.entity

/**
 * 结构: { "streamInfos": [ AiReplyEvent, ... ] }
 */
data class StreamInfoDto(
    var streamInfos: MutableList<AiReplyEvent> = mutableListOf()
)
