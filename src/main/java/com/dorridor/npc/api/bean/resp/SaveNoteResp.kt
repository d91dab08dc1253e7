package com.dorridor.npc.api.bean.resp

/** Reply of saving or deleting memos. */
data class SaveNoteResp(
    var id: String? = null,
    var ids: MutableList<String>? = null,
    var updateTime: Long = 0
)
