package com.dorridor.npc.db.entity

/** A reaction head shown under a message: who gave which emoji. */
interface IMsgCommentInfo {
    var emoji: String?
    var userId: String?
    var fullName: String?
    var headImgUrl: String?
}
