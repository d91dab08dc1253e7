/*
 * Pairs one emoji with its count, for DigestVo's emojiInfos list.
 */
package com.dorridor.npc.entity.digest

/**
 * Both fields are required, unlike DigestVo's nullable properties.
 */
data class EmojiInfo(
    var count: Int,
    var emoji: String
)
