package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.entity.DBMessage
import com.dorridor.npc.im.ImStatusHelper

/** The answer to adding a reaction; a welcome reaction stops showing as loading either way. */
class AddEmojiCallback(private val isWelcome: Boolean, private val msgId: String, private val message: DBMessage) : ApiCallback<JSONObjectRespBean?>() {

    override fun onFailed(e: Throwable) {
        if (isWelcome) ImStatusHelper.INSTANCE.removeWelcomeLoading(msgId)
    }

    override fun onSuccess(t: JSONObjectRespBean?) {
        if (isWelcome) ImStatusHelper.INSTANCE.removeWelcomeLoading(msgId)
    }
}
