/*
 * Holds on/off AI feature flags, all of which default to false except enableWhisper.
 */
package com.dorridor.npc.api.bean.model.ai

data class AiMeSettingsResponse(
    var enableSmartFollowup: Boolean = false,
    var enableSmartReplySuggestion: Boolean = false,
    var enableSmartReplyInline: Boolean = false,
    var enableAutoSegmentReplies: Boolean = false,
    var enableSmartVote: Boolean = false,
    var enableWhisper: Boolean = true
)
