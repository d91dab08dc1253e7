/*
 * Emoji record with three mutable nullable strings and two read-only nested objects, all
 * defaulting to null.
 */
package com.dorridor.npc.api.bean.model.msg

data class EmojiInfo(
    var originalUrl: String? = null,
    var s3Url: String? = null,
    var queryKey: String? = null,
    val emojiMeta: EmojiMeta? = null,
    val stickerPayload: StickerPayload? = null,
)
