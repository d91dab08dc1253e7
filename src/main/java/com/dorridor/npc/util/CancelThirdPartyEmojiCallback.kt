package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean
import app.log.Logger
import com.dorridor.npc.db.entity.DBMessage

/** The answer to removing a reaction on a message of another channel; the change comes back with the message. */
class CancelThirdPartyEmojiCallback(private val msgId: String, private val message: DBMessage) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("CancelThirdPartyEmoji", "reaction not removed from $msgId: ${e.message}")
    }

    override fun onSuccess(t: BaseBean) {
        Logger.log("CancelThirdPartyEmoji", "reaction removed from $msgId")
    }
}
