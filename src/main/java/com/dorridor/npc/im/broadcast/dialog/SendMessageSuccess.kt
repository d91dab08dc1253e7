/*
 * Delays on the IO dispatcher and then shows the send-success prompt. flowOn moves only the
 * upstream delay there, so collectSendMessageSuccess runs in the caller's context.
 */
package com.dorridor.npc.im.broadcast.dialog

import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.db.entity.DBContact
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * @Description 消息发送成功提示
 */

internal suspend fun BroadcastMessageDialog.sendMessageSuccess(
    bean: JSONObjectRespBean,
    unregisteredList: List<DBContact>
) {
    sendMessageSuccessFlow()
        .flowOn(Dispatchers.IO)
        .collect { collectSendMessageSuccess(bean, unregisteredList, it) }
}
