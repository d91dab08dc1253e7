/*
 * Reports the outcome of a share request through block. A failure passes false with the error. A
 * success first starts a chat session sync and then passes true.
 */
package com.dorridor.npc.util

import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.im.sync.SyncDataManager
import com.dorridor.npc.im.sync.msg.manager.SyncMsgKeyManager

class ShareMessageCallback(private val block: (result: Boolean, throwable: Throwable?) -> Unit) :
    ApiCallback<BaseBean>() {

    override fun onFailed(throwable: Throwable) {
        block(false, throwable)
    }

    override fun onSuccess(bean: BaseBean) {
        SyncDataManager.INSTANCE.syncChatSession(
            SyncMsgKeyManager.getSyncSessionUpdateTime() > 0,
            "分享消息"
        )
        block(true, null)
    }
}
