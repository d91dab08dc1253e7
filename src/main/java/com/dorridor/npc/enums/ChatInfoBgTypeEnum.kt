/*
 * Chat background kinds: code 2 for a solid colour block, 3 for a photo.
 */
package com.dorridor.npc.enums

/**
 * 聊天背景类型
*/
enum class ChatInfoBgTypeEnum(val typeCode: Int, val desc: String) {
    SOLID_COLOR(2, "背景色块"),
    PHOTO(3, "背景图片");
}
