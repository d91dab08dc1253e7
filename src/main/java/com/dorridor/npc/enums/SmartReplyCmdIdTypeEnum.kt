/*
 * Command ids 8201 to 8208 for streamed Smart Reply and AI reply messages; only typeCode is kept,
 * since desc is just a constructor parameter.
 */
package com.dorridor.npc.enums

/**
 * Smart Reply 命令
 */
enum class SmartReplyCmdIdTypeEnum(val typeCode: Int,desc:String) {

    SMART_REPLY_FLOW(8201,"Smart Reply流式吐字命令"),

    /**
     * 8201 and 8202 carry the same desc text, so only typeCode tells them apart.
     */
    SMART_REPLY_EMAIL_FLOW(8202,"Smart Reply流式吐字命令"),

    SMART_REPLY_COLUMN_GOAL(8203,"Column-Goal智能回复"),

    AI_REPLY_STREAM(8204,"思考链流式处理"),

    AI_REPLY_STREAM_COLUMN(8205,"column助理流式命令"),

    SMART_REPLY_DEEP_THINKING(8206, "Smart Reply Deep Thinking流式命令"),

    AUTO_SEGMENTED_REPLIES(8207, "Auto Segmented Replies流式命令"),
    SMART_REPLY_VOTE(8208, "Smart Reply生成vote"),
}
