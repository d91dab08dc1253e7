package com.dorridor.npc.im.broadcast.constant

/**
 * The kind of broadcast messages a history query asks for ("type" of the query).
 */
enum class BroadcastMsgTypeEnum(val msgType: Int) {
    ALL(0),
}
