package com.dorridor.npc.api.bean.resp

/** Reply of emptying the memo trash. */
data class DeleteNoteResp(
    var count: Int = 0,
    var ids: MutableList<String>? = null
)
