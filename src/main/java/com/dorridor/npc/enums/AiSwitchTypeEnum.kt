/*
 * Maps six AI switches to numeric codes 1 to 6 and camelCase key names.
 */
package com.dorridor.npc.enums

/**
 * AI 开关类型
 */
enum class AiSwitchTypeEnum(val typeCode: Int, val typeName: String) {
    ENABLE_SMART_FOLLOWUP(1, "enableSmartFollowup"),
    ENABLE_SMART_REPLY_SUGGESTION(2, "enableSmartReplySuggestion"),
    ENABLE_SMART_REPLY_INLINE(3, "enableSmartReplyInline"),
    ENABLE_AUTO_SEGMENT_REPLIES(4, "enableAutoSegmentReplies"),
    ENABLE_SMART_VOTE(5, "enableSmartVote"),
    /**
     * Its typeName is "enableWhisper", which is shorter than the constant name.
     */
    ENABLE_WHISPER_SUGGESTIONS(6, "enableWhisper")
}
