package com.dorridor.npc.util

import app.log.Logger
import com.dorridor.npc.base.BaseBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.DBMsgUiStatusInfo
import com.dorridor.npc.extension.showToast

/** The answer to editing a message: the edit itself arrives by the message sync; a failure is shown. */
class EditCallback(
    private val isAtScorates: Boolean,
    private val msgId: String,
    private val oldContent: String?,
    private val uiStatusInfo: DBMsgUiStatusInfo?,
    private val highlightJSON: String?
) : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("edit", "message $msgId not edited (atScorates=$isAtScorates): ${e.message}")
        if (mIsShowToastMsg) e.message?.let { showToast(it) }
    }

    override fun onSuccess(t: BaseBean) {
        Logger.log("edit", "message $msgId edited")
    }
}
