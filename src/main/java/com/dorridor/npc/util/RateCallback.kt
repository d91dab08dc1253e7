package com.dorridor.npc.util

import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.DBManager
import com.google.gson.JsonObject
import evaluate.EvaluateManager

/** The daily rate query: marks the day as asked, and starts the evaluate check when the server wants a rating. */
class RateCallback(private val taskKey: String, private val date: String) : ApiCallback<BaseDataBean<JsonObject>>() {

    override fun onFailed(e: Throwable) {}

    override fun onSuccess(t: BaseDataBean<JsonObject>) {
        DBManager.addOrUpdateSetting("today_requested", date)
        val data = t.data ?: return
        val isRate = data.entrySet().firstOrNull()?.value
        if (isRate != null && isRate.isJsonPrimitive && (isRate.asString == "1" || isRate.asString == "true")) {
            EvaluateManager.getInstance().checkEvaluate(taskKey)
        }
    }
}
