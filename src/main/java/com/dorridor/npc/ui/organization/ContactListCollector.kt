/*
 * Takes an emitted contact list, sorts it with ContactSortUtil, turns the result into the
 * activity's sorted model and gives that to the contacts adapter. It also sets the side bar's
 * visibility from the current sort type.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.extension.setGone
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import com.dorridor.npc.util.ContactSortUtil
import kotlinx.coroutines.flow.FlowCollector

class ContactListCollector(
    private val activity: OrganizationTagHomeActivity
) : FlowCollector<List<DBContact>> {
    override suspend fun emit(value: List<DBContact>) {
        updateContactAdapter(value)
    }

    private suspend fun updateContactAdapter(list: List<DBContact>) {
        // Once the activity is finishing, the update is dropped so that no views or adapters of a
        // closing screen are touched.
        if (activity.isFinishing) {
            return
        }

        val contactSortedModel = activity.buildListItems(ContactSortUtil.sortContacts(list))
        // The side bar's visibility depends on whether the sort type is NAME, and with a null
        // binding the safe call leaves it unchanged.
        activity.binding?.waveSideBarFriend?.visibility =
            (activity.getSortType() == ContactSortTypeEnum.NAME).setGone()

        activity.getContactsAdapter().models = contactSortedModel
    }
}
