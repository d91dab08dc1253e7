/*
 * Saves a finished audio translation for message and passes the resulting DBAudioTranslation to
 * block with a null error. Only responses with status 2 are saved and reported. Other statuses,
 * null data and failed requests produce no call to block.
 */
package com.dorridor.npc.util

import com.dorridor.npc.api.bean.resp.TranslateAudioMsgResp
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBAudioTranslation
import com.dorridor.npc.db.entity.DBMessage

class TranslateAudioCallback(
    private val message: DBMessage,
    private val block: (translation: DBAudioTranslation?, error: String?) -> Unit
) : ApiCallback<BaseDataBean<TranslateAudioMsgResp>>() {

    override fun onFailed(error: Throwable) {
    }

    override fun onSuccess(bean: BaseDataBean<TranslateAudioMsgResp>) {
        bean.data?.let { data ->
            if (bean.data?.status == 2) {
                // The row is keyed by both the message's localId and msgId. block runs from
                // saveAudioTranslation's completion callback, with whatever translation that
                // callback supplies.
                DBManager.saveAudioTranslation(
                    message.localId,
                    message.msgId,
                    data.content,
                    data.status,
                    data.replaceFrom,
                    data.timestamp
                ) { translation ->
                    notifyTranslation(block, translation)
                }
            }
        }
    }

    private inline fun notifyTranslation(
        block: (translation: DBAudioTranslation?, error: String?) -> Unit,
        translation: DBAudioTranslation?
    ) {
        block.invoke(translation, null)
    }
}
