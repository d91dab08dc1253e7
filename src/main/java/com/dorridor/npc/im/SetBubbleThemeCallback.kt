/*
 * Handles the bubble-theme API result for one message. On failure it shows a failure toast, then
 * writes localThemeId back to that message through DBManager. A successful response changes
 * nothing here.
 */
package com.dorridor.npc.im

import com.dorridor.npc.api.bean.model.memory.CoMemoryUpdateStatus
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.extension.showToastFailed

class SetBubbleThemeCallback(private val msgId: String, private val localThemeId: Int): ApiCallback<BaseDataBean<CoMemoryUpdateStatus>>() {
    override fun onFailed(e: Throwable) {
        showToastFailed(e)

        DBManager.updateMessageByThemeId(msgId, localThemeId)
    }

    override fun onSuccess(response: BaseDataBean<CoMemoryUpdateStatus>) {

    }

}
