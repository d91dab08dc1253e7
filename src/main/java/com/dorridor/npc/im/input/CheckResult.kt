package com.dorridor.npc.im.input

import com.dorridor.npc.db.sticker.DBEmojiPack

/**
 * 检查结果
 */
data class CheckResult(
    var checkType: CheckTypeEnum? = null,
    var inputContent: String? = null,
    val stickers: List<DBEmojiPack>? = null,
    val url: String? = null
)
