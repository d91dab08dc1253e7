/*
 * Counts, for each tag under the activity's current tag, the single-chat contacts belonging to it,
 * and emits the tags with those contacts attached. Each tag starts with an empty
 * tempAllContactList and its sub-tag ids. Every department id of every contact then adds the
 * contact either to the tag with that id or, failing that, to every tag whose sub-tag list holds
 * the id. A contact is added to any one tag at most once. The same tag objects that were loaded
 * are the ones emitted.
 */
package com.dorridor.npc.ui.organization

import app.log.Logger
import com.dorridor.npc.db.entity.DBContactTag
import com.dorridor.npc.db.util.DBContactsManage
import com.dorridor.npc.enums.TaskTypeEnum
import com.dorridor.npc.ui.contacts.constant.ContactSortTypeEnum
import kotlinx.coroutines.flow.FlowCollector

class CalculateTagContactCountCollector(
    private val activity: OrganizationTagHomeActivity
) {
    suspend fun calculate(emitter: FlowCollector<List<DBContactTag>?>) {
        val timePoint = System.currentTimeMillis()
        val contactList = DBContactsManage.getContacts(
            TaskTypeEnum.TASK_CHAT_SINGLE.taskTypeCode,
            false,
            null,
            false, false, false,
            true, false, false,
            false, 0,
            ContactSortTypeEnum.RECENTLY_USED,
            true,
            true, true, null
        )
        val contactTags = DBContactsManage.getContactTags(
            activity.getTagId()
        )

        // These lists must exist before the matching loop, because the loop only adds through
        // tempAllContactList?.let and reads subTagList, so a tag left with nulls would keep no
        // contacts.
        contactTags.forEach {
            it.tempAllContactList = ArrayList()
            it.subTagList = DBContactsManage.getContactTagAllSub(it.tagId)
        }

        // A null contact list skips this loop, and every tag is emitted with an empty list.
        // Example: contact C has department ids [A, S], A is a loaded tag, and S is a sub-tag of
        // both A and B. A gets C through its own id and is then skipped through S by the contactId
        // check, and B gets C once.
        contactList?.forEach { contact ->
            contact.departmentIds?.forEach { tagId ->
                val tag: DBContactTag? = contactTags.firstOrNull { it.tagId == tagId }
                // When a department id matches a loaded tag directly, the parent search in the
                // else branch is not run for that id.
                if (tag != null) {
                    tag.tempAllContactList?.let { list ->
                        if (list.any { it.contactId == contact.contactId }) {
                            // Contact already counted for this tag
                        } else {
                            // The contactId scan before this add is linear, so a tag costs time in
                            // proportion to its list size for every contact checked.
                            list.add(contact)
                        }
                    }
                } else {
                    // Department is a sub tag: count the contact on every parent tag containing it
                    contactTags.forEach { parentTag ->
                        if (parentTag.subTagList?.contains(tagId) == true) {
                            parentTag.tempAllContactList?.let { list ->
                                if (list.any { it.contactId == contact.contactId }) {
                                    // Contact already counted for this tag
                                } else {
                                    list.add(contact)
                                }
                            }
                        }
                    }
                }
            }
        }

        Logger.d(
            "MyTagHomeActivity",
            "getTagContactCount runTime:${(System.currentTimeMillis() - timePoint)}ms"
        )

        // The emitted list is never null here, but its tags' lists may be empty.
        emitter.emit(contactTags)
    }
}
