// Keeps the stored AI column of a chat up to date (goal, unread count, learning progress).
package com.dorridor.npc.ui.ai.column

import app.log.Logger
import com.dorridor.npc.api.manager.ApiManager
import com.dorridor.npc.base.BaseDataBean
import com.dorridor.npc.core.ApiCallback
import com.dorridor.npc.db.entity.column.DBColumn
import com.dorridor.npc.db.util.DBColumnManager
import com.dorridor.npc.entity.assistant.AiColumnInfo
import com.dorridor.npc.db.realm.query
import com.dorridor.npc.extension.getRealmInstance
import com.dorridor.npc.extension.performExecuteTransaction

object AiColumnManager {
    private const val TAG = "AiColumnManager"

    /** Reloads the column of chat [relatedId] from the server when one is stored. */
    @JvmStatic
    fun refreshColumn(relatedId: String?, relatedType: Int) {
        val columnId = DBColumnManager.getDBColumnIdBySessionId(relatedId) ?: return
        ApiManager.INSTANCE.getColumnInfo<Any>(mapOf("id" to columnId), object : ApiCallback<BaseDataBean<AiColumnInfo>?>() {
            override fun onSuccess(t: BaseDataBean<AiColumnInfo>?) {
                val info = t?.data ?: return
                getRealmInstance()?.use { realm ->
                    val column = realm.query(DBColumn::class.java).equalTo("id", columnId).findFirst() ?: return
                    realm.performExecuteTransaction {
                        column.goal = info.goal
                        column.modelType = info.modelType
                        column.unreadCount = info.unreadCount
                        column.sourceTaskType = relatedType
                    }
                }
            }

            override fun onFailed(e: Throwable) {
                Logger.log(TAG, "refresh $columnId failed ${e.message}")
            }
        }, null)
    }
}
