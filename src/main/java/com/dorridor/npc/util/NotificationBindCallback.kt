package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean
import app.log.Logger
import push.PushType

/** The answer to binding the push token: the channel and the time of this registration are kept. */
class NotificationBindCallback(private val pushType: PushType?, private val token: String?) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("NotificationBind", "push token not bound: ${e.message}")
    }

    override fun onSuccess(t: BaseBean) {
        PushHelper.setPushType(pushType)
        PushHelper.setLastRegisterTime(System.currentTimeMillis())
    }
}
