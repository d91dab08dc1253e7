/*
 * Same dialog dismissal as GroupSelectedListener, but the picked group's id is passed to
 * searchWithKeyword as the keyword.
 */
package com.dorridor.npc.ui.search

import com.dorridor.npc.db.entity.DBGroup
import app.base.OnSuccessListener

class GroupSelectedSecondListener(private val activity: GlobalSearchActivity) : OnSuccessListener<DBGroup> {
    override fun onSuccessListener(t: DBGroup) {
        activity.getDeleteDialog().cancel()
        activity.searchWithKeyword(t.groupId)
    }
}
