package com.dorridor.npc.ui.organization

import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.extension.showToastSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class AddMemberResultCollector(
    private val activity: OrganizationTagHomeActivity,
) : FlowCollector<List<DBContact>?> {
    override suspend fun emit(value: List<DBContact>?) {
        // A null list is passed through unchanged.
        DBManager.addOrUpdateDBContact(value)
        // If the activity is closing, the edited contacts are still written; only the screen's
        // refresh, loader and toast are skipped.
        if (activity.isFinishing) {
            return
        }
        activity.loadContactData()
        activity.dismissLoadingDialog()
        showToastSuccess(activity.getString(R.string.common_btn_added))
    }
}
