package com.dorridor.npc.db.entity

/** A row of the emoji reactions list of a message: who gave which emoji. */
interface ICommentInfo {
    var emoji: String?
    var userId: String?
    var head: String?
    var name: String?
}
