package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean
import app.log.Logger

/** The answer to unregistering the push token after sign-out: only logged. */
class UnregisterPushTokenCallback() : ApiCallback<BaseBean?>() {

    override fun onFailed(e: Throwable) {
        Logger.log("UnregisterPushToken", "push token not unregistered: ${e.message}")
    }

    override fun onSuccess(t: BaseBean?) {
        Logger.log("UnregisterPushToken", "push token unregistered")
    }
}
