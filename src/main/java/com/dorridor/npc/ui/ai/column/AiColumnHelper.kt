// Creates the AI column of a chat (the assistant's topic room for that chat) and opens it.
package com.dorridor.npc.ui.ai.column

import app.log.Logger
import com.dorridor.npc.base.BaseActivity
import com.dorridor.npc.base.JSONObjectRespBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.db.entity.column.DBColumn
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction
import com.dorridor.npc.extension.showToastFailed

object AiColumnHelper {
    private const val TAG = "AiColumnHelper"

    /** Saves a column for chat [relation_id] of [task_type]; [onSuccess] gets the new column's id. */
    @JvmStatic
    fun createColumn(relation_id: String?, task_type: Int, activity: BaseActivity, onSuccess: (String?) -> Unit) {
        if (relation_id.isNullOrEmpty()) return
        activity.showLoadingDialog()
        val req = mutableMapOf<String, Any>("sourceRelatedId" to relation_id, "sourceTaskType" to task_type)
        ApiManager.INSTANCE.getColumn(req, object : ApiCallback<JSONObjectRespBean?>() {
            override fun onSuccess(t: JSONObjectRespBean?) {
                activity.dismissLoadingDialog()
                val column = DBColumn(t?.data)
                if (column.sourceRelatedId.isNullOrEmpty()) column.sourceRelatedId = relation_id
                if (column.sourceTaskType == 0) column.sourceTaskType = task_type
                if (!column.id.isNullOrEmpty()) {
                    column.setOrgId()
                    getRealmInstance()?.use { it.performExecuteTransaction { realm -> realm.insertOrUpdate(column) } }
                }
                Logger.log(TAG, "column ${column.id} created for $relation_id")
                onSuccess(column.id)
            }

            override fun onFailed(e: Throwable) {
                activity.dismissLoadingDialog()
                e.showToastFailed()
            }
        }, activity)
    }

    /** Opens the column of chat [relatedId], creating it first when there is none; [block] runs once it is open. */
    @JvmStatic
    fun openAiColumn(relatedId: String?, taskType: Int, activity: BaseActivity, block: () -> Unit) {
        val existing = DBColumnManager.getDBColumnIdBySessionId(relatedId)
        if (!existing.isNullOrEmpty()) {
            ColumnDetailActivity.Launcher.start(activity, existing, taskType = taskType)
            block()
            return
        }
        createColumn(relatedId, taskType, activity) { columnId ->
            if (columnId.isNullOrEmpty() || activity.isDestroyed) return@createColumn
            ColumnDetailActivity.Launcher.start(activity, columnId, taskType = taskType)
            block()
        }
    }
}
