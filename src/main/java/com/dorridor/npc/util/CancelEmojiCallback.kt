package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.JSONObjectRespBean
import app.log.Logger

/** The answer to removing a reaction; the change comes back with the message. */
class CancelEmojiCallback() : ApiCallback<JSONObjectRespBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("CancelEmoji", "reaction not removed: ${e.message}")
    }

    override fun onSuccess(t: JSONObjectRespBean) {
        Logger.log("CancelEmoji", "reaction removed")
    }
}
