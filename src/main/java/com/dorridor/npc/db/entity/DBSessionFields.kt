package com.dorridor.npc.db.entity

/** Field names of DBSession for queries. */
object DBSessionFields {
    const val SESSION_ID = "sessionId"
    const val SESSION_TYPE = "sessionType"
    const val CHANNEL_TYPE = "channelType"
}
