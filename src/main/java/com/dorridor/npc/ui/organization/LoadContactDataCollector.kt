/*
 * Loads the contacts for the activity's current tag id and sort type through ContactsModule, then
 * emits them as one list.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.ui.contacts.module.ContactsModule
import kotlinx.coroutines.flow.FlowCollector

class LoadContactDataCollector(private val activity: OrganizationTagHomeActivity) {
    suspend fun collect(emitter: FlowCollector<List<DBContact>?>) {
        // The call asks for full data, skips the call-permission check and queries the alpha
        // field, and the result is copied into a mutable list before it is emitted.
        val list: MutableList<DBContact> = ContactsModule.getInstance().loadContactList(
            activity,
            activity.getTagId(),
            activity.getSortType(),
            true,
            isFilterMySelf = false,
            isFilterMoman = true,
            isFilterSystemType = true
        ).toMutableList()

        emitter.emit(list)
    }
}
