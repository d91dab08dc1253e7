/*
 * Turns a list of tags into their ids and passes them, with the activity's selected contact ids,
 * to updateTeamMembers.
 */
package com.dorridor.npc.ui.organization

import app.base.OnSuccessListener
import com.dorridor.npc.db.entity.DBContactTag

class TagIdsSuccessListener(private val activity: OrganizationTagHomeActivity) : OnSuccessListener<List<DBContactTag>> {
    override fun onSuccessListener(t: List<DBContactTag>) {
        // A null tagId becomes an empty string rather than being dropped, so the id list keeps the
        // same length and order as the tags.
        val tempTagList: MutableList<String> =
            t.map { it.tagId ?: "" }.toMutableList()
        activity.changeTeamMembers(tempTagList, activity.getSelectedContactIds())
    }
}
