/*
 * Deletes the selected contacts by id on the IO dispatcher, then emits true so
 * ArchiveResultCollector, running in the caller's context, updates the screen.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.db.DBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun archiveCoroutine(selectUserList: List<String>, activity: OrganizationTagHomeActivity) {
    flow {
        DBManager.deleteDBContact(selectUserList)
        emit(true)
    }.flowOn(Dispatchers.IO)
        .collect(ArchiveResultCollector(activity))
}
