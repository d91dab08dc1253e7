package com.dorridor.npc.db.entity

/** A row of the emoji summary of a message: one emoji and how often it was given. */
interface IEmojiCount {
    var emoji: String?
    var count: Int
}
