package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage

/** The answer to a reaction on a message of another channel; the new reactions come back with the message. */
class ThirdPartyEmojiCallback(private val message: DBMessage) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("ThirdPartyEmoji", "reaction not sent for ${message.msgId}: ${e.message}")
    }

    override fun onSuccess(t: BaseBean) {
        Logger.log("ThirdPartyEmoji", "reaction sent for ${message.msgId}")
    }
}
