package com.dorridor.npc.im.ai_flow.entity

/**
 * flow 内可变状态容器
 */
internal data class AiReplyFlowMessage(
    var currentSeq: Int = 0,
    var startTime: Long = 0,
    var receiveFlowTime: Long =0, // 管道接收消息的时间
    var afterEventStreamContentList: MutableList<AiReplyEvent> = mutableListOf(),
    var requestingCompensationTime: Long = 0,
    var sessionId: String? = null,
    var isOutput: Boolean = false,
    var isSmartReply: Boolean = false,
    var completeInfo: AiFlowCompleteInfo? = null
)
