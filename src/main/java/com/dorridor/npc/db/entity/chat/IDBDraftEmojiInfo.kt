package com.dorridor.npc.db.entity.chat

/** An AI sticker kept in a draft (DBDraftEmojiInfo). */
interface IDBDraftEmojiInfo {
    var emojiId: String?
    var emojiName: String?
}
