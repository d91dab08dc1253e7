/*
 * Receives the tag list and hands it, null included, straight to the activity's tag adapter
 * through setList.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.db.entity.DBContactTag
import kotlinx.coroutines.flow.FlowCollector

class TagListCollector(private val activity: OrganizationTagHomeActivity) :
    FlowCollector<List<DBContactTag>?> {
    override suspend fun emit(value: List<DBContactTag>?) {
        updateTagAdapter(value)
    }

    private fun updateTagAdapter(list: List<DBContactTag>?) {
        activity.getTagAdapter().setList(list)
    }
}
