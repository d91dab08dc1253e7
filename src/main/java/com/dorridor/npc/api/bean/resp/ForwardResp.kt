package com.dorridor.npc.api.bean.resp

import com.dorridor.npc.base.BaseBean

/** Reply of forwarding messages into a new chat. */
class ForwardResp : BaseBean() {
    var data: DataBean? = null

    /** The chat that was made and the messages sent into it. */
    class DataBean {
        var sessionId: String? = null
        var sessionType: Int = 0
        var msgIds: MutableList<String>? = null
    }
}
