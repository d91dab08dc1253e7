package com.dorridor.npc.api.bean.req

import com.dorridor.npc.db.entity.memo.DBMemoTag

/** Memo tag changes sent together: tags to add or update, and ids of tags to delete. */
data class MemoTagReqList(
    var labels: MutableList<DBMemoTag> = mutableListOf(),
    var deleteLabelIds: MutableList<String> = mutableListOf()
)
