/*
 * Looks up the tags of the activity's selected contacts in ContactsModule and emits them, possibly
 * null. The type it emits is the type TeamDialogCollector receives.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.ui.contacts.module.ContactsModule
import kotlinx.coroutines.flow.FlowCollector

class OpenChangeTeamsCollector(private val activity: OrganizationTagHomeActivity) {
    suspend fun collect(emitter: FlowCollector<List<DBContactTag>?>) {
        val repository = ContactsModule.getInstance()
        val data = repository.getTagsOfContacts(activity.getSelectedContactIds())

        emitter.emit(data)
    }
}
