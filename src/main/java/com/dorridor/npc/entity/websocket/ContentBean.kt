package com.dorridor.npc.entity.websocket

import com.dorridor.npc.db.Message
import com.dorridor.npc.enums.MessageTypeEnum

/** The body of a message to send: its type (MessageTypeEnum), text and file. */
class ContentBean(
    type: Int = MessageTypeEnum.TXT.typeCode,
    var content: String? = null,
    var file: Message.FileBean? = null
) {
    var msgType: Int = type

    /** A user mentioned in a message's text ("referList" JSON). */
    data class ReferUser(
        var id: String? = null,
        var userId: String? = null,
        var name: String? = null,
        var type: Int = 0,
        var fullName: String? = null
    )
}
