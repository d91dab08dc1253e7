package com.dorridor.npc.entity.websocket

import com.dorridor.npc.api.bean.req.ForwardReq

/** A message sent to several rooms at once: who sends it, from which device, to whom and what. */
class MsgReq {
    var fullName: String? = null
    var userId: String? = null
    var deviceId: String? = null
    var receiverList: MutableList<ForwardReq.Receiver> = mutableListOf()
    var info: ContentBean? = null
}
