package com.dorridor.npc.im.sticker

/** Kinds of sticker categories (DBEmojiPackCategory.type): the user's favourites, AI stickers, store packs. */
enum class StickerTypeEnum(val type: String) {
    STICKER_FAVORITE("favorite"),
    STICKER_AI("ai"),
    STICKER_EMOJI_PACK("emojiPack"),
}
