/*
 * Removes the activity's tag id from departmentIds of each selected contact on the IO dispatcher,
 * leaving contacts without that list untouched, then passes them to RemoveMemberResultCollector
 * for saving.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.db.DBManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun removeMemberCoroutine(selectUserList: List<String>, activity: OrganizationTagHomeActivity) {
    flow {
        val dbContactList = DBManager.getDBContactListByIdList(selectUserList)
        dbContactList?.forEach { dbContact ->
            dbContact.departmentIds?.remove(activity.getTagId())
        }
        emit(dbContactList)
    }.flowOn(Dispatchers.IO)
        .collect(RemoveMemberResultCollector(activity))
}
