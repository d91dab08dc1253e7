/*
 * Defines three check kinds, each pairing a numeric code with a description.
 */
package com.dorridor.npc.im.input

/**
 * 检查类型
 */
enum class CheckTypeEnum(val typeCode: Int, val desc: String) {
    TYPE_STICKER(1, "Sticker搜索结果"),
    TYPE_URL(2, "URL链接"),
    TYPE_AUTO_COMPLETE(3, "AI 自动续写")
}
