package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean
import app.log.Logger

/** The answer to a message receipt: only logged. */
class MsgReceiveReceiptCallback() : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("MsgReceiveReceipt", "receipt not sent: ${e.message}")
    }

    override fun onSuccess(t: BaseBean) {
        Logger.log("MsgReceiveReceipt", "receipt sent")
    }
}
