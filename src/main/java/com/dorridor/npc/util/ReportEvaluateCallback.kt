package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.BaseBean
import app.log.Logger

/** The answer to reporting the app rating: only logged. */
class ReportEvaluateCallback() : ApiCallback<BaseBean>() {

    override fun onFailed(e: Throwable) {
        Logger.log("ReportEvaluate", "rating not reported: ${e.message}")
    }

    override fun onSuccess(t: BaseBean) {
        Logger.log("ReportEvaluate", "rating reported")
    }
}
