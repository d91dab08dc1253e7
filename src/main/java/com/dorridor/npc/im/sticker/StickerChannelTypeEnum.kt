/*
 * Names two sticker channel codes and lets callers test a raw integer against each; isAi also
 * accepts null, which returns false.
 */
package com.dorridor.npc.im.sticker

enum class StickerChannelTypeEnum(val type: Int, desc: String) {

    STICKER_CHANNEL_FAVORITE(1, "Favorite"),

    STICKER_CHANNEL_AI(2, "AI 制作的表情包");

    companion object {
        fun isFavorite(type: Int): Boolean {
            return type == STICKER_CHANNEL_FAVORITE.type
        }
        fun isAi(type: Int?): Boolean {
            return type == STICKER_CHANNEL_AI.type
        }
    }}
