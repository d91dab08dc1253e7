package com.dorridor.npc.entity

/** A memo as the room's memo list shows it. */
data class NoteItemInfo(
    var id: String? = null,
    var title: String? = null,
    var summary: String? = null,
    var body: String? = null,
    var text: String? = null,
    var sharedFlag: Int = 0,
    var labels: MutableList<String>? = null,
    var images: MutableList<String>? = null,
    var colorIndex: Int = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var msgTime: Long = 0
)
