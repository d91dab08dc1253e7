package com.dorridor.npc.entity

import com.dorridor.npc.db.entity.memo.DBMemoTag

/** A memo as the room's memo list shows it, with the chat message that shared it last. */
data class NoteItemInfo(
    var id: String? = null,
    var parentId: String? = null,
    var title: String? = null,
    var summary: String? = null,
    var body: String? = null,
    var text: String? = null,
    var sharedFlag: Int = 0,
    var labels: MutableList<DBMemoTag>? = null,
    var images: MutableList<String> = mutableListOf(),
    var colorIndex: Int = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var msgTime: Long = 0,
    var sharedTime: Long = 0,
    var currentChatLastMsg: LastMsg? = null
) {
    /** The message (its id and its chat) that last shared the memo in this chat. */
    data class LastMsg(var id: String? = null, var relatedId: String? = null)
}
