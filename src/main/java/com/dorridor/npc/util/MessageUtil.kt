package com.dorridor.npc.util

import com.dorridor.npc.db.entity.DBMessage

/** Message list helpers for requests. */
object MessageUtil {

    /** The ids of the messages, in their order, skipping those without one. */
    fun getMsgIds(list: List<DBMessage>?): MutableList<String> = list?.mapNotNull { it.msgId }?.toMutableList() ?: mutableListOf()
}
