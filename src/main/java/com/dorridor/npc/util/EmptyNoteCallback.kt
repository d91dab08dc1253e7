package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.bean.resp.DeleteNoteResp
import com.dorridor.npc.base.BaseDataBean
import app.log.Logger

/** The answer to removing a note from the trash for good: only logged. */
class EmptyNoteCallback() : ApiCallback<BaseDataBean<DeleteNoteResp>>() {

    override fun onFailed(e: Throwable) {
        Logger.log("EmptyNote", "note not removed: ${e.message}")
    }

    override fun onSuccess(t: BaseDataBean<DeleteNoteResp>) {
        Logger.log("EmptyNote", "note removed from the trash")
    }
}
