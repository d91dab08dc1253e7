package com.dorridor.npc.api.bean.resp

/** A memo as the task and media lists return it. */
class NoteResp {
    var data: Note? = null

    data class Note(
        var id: String? = null,
        var title: String? = null,
        var body: String? = null,
        var summary: String? = null,
        var text: String? = null,
        var createBy: String? = null,
        var creatorName: String? = null,
        var createTime: Long = 0,
        var updateTime: Long = 0,
        var labels: MutableList<String>? = null,
        var images: MutableList<String>? = null
    )
}
