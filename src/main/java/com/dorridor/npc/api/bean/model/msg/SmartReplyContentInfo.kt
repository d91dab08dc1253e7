/*
 * Immutable reply content with optional mentions, emoji list and meta info, all nullable.
 */
package com.dorridor.npc.api.bean.model.msg

data class SmartReplyContentInfo(
    val content: String? = null,
    val mentions: List<MentionUser>? = null,
    val aiEmojiInfoList: List<EmojiInfo>? = null,
    val metaInfo: MetaInfo? = null
)
