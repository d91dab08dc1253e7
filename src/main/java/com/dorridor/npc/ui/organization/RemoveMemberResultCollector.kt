/*
 * Saves the contacts edited by removeMemberCoroutine, reloads the contact list, closes the loader
 * and shows the removed toast.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.R
import com.dorridor.npc.db.DBManager
import com.dorridor.npc.db.entity.DBContact
import com.dorridor.npc.extension.showToastSuccess
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveMemberResultCollector(
    private val activity: OrganizationTagHomeActivity,
) : FlowCollector<List<DBContact>?> {
    override suspend fun emit(value: List<DBContact>?) {
        // This check comes before the save, so when the activity is closing the removal is never
        // written.
        if (activity.isFinishing) {
            return
        }
        DBManager.addOrUpdateDBContact(value)
        activity.loadContactData()
        activity.dismissLoadingDialog()
        showToastSuccess(activity.getString(R.string.shared_removed))
    }
}
