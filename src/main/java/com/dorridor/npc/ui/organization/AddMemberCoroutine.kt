/*
 * Adds the activity's tag id to departmentIds of each selected contact on the IO dispatcher,
 * creating the list when absent, then passes the edited contacts to AddMemberResultCollector,
 * which saves them.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.db.DBManager
import io.realm.RealmList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun addMemberCoroutine(selectUserList: List<String>, activity: OrganizationTagHomeActivity) {
    flow {
        val dbContactList = DBManager.getDBContactListByIdList(selectUserList)
        dbContactList?.forEach { dbContact ->
            if (dbContact.departmentIds == null) {
                dbContact.departmentIds = RealmList()
            }
            // A null tag id makes !! throw here, before anything is emitted or saved.
            dbContact.departmentIds?.add(activity.getTagId()!!)
        }
        emit(dbContactList)
    }.flowOn(Dispatchers.IO)
        .collect(AddMemberResultCollector(activity))
}
