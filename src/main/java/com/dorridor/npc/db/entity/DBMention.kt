package com.dorridor.npc.db.entity

/**
 * A mention in a message's text ("mentions" JSON of the message): who (userId, name; type:
 * MentionUserTypeEnum, e.g. everyone) and where the "@name" stands in the text.
 */
data class DBMention(
    var userId: String? = null,
    var name: String? = null,
    var type: Int = 0,
    var start: Int = 0,
    var end: Int = 0
)
