package com.dorridor.npc.util

import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.base.JSONObjectRespBean
import app.log.Logger

/** The answer to the assistant onboarding report: only logged. */
class AiOnBoardingReportCallback() : ApiCallback<JSONObjectRespBean?>() {

    override fun onFailed(e: Throwable) {
        Logger.log("AiOnBoardingReport", "report not sent: ${e.message}")
    }

    override fun onSuccess(t: JSONObjectRespBean?) {
        Logger.log("AiOnBoardingReport", "report sent")
    }
}
