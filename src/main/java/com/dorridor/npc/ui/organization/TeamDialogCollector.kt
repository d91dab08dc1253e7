/*
 * Receives a tag list and shows the activity's add-menu dialog with it, with nothing preselected.
 * It returns early when the activity is finishing.
 */
package com.dorridor.npc.ui.organization

import com.dorridor.npc.R
import com.dorridor.npc.db.entity.DBContactTag
import kotlinx.coroutines.flow.FlowCollector

class TeamDialogCollector(private val activity: OrganizationTagHomeActivity) :
    FlowCollector<List<DBContactTag>?> {
    override suspend fun emit(value: List<DBContactTag>?) {
        showTeamDialog(value)
    }

    private suspend fun showTeamDialog(list: List<DBContactTag>?) {
        if (activity.isFinishing) return

        activity.changeTeamsDialog.showDialog(
            selectedDbContactTags = list,
            isDoneBySelectedEnabled = false,
            topTipsContent = if ((list ?: ArrayList()).isEmpty()) {
                activity.getString(R.string.team_confirmed_new_teams)
            } else null
        )
    }
}
