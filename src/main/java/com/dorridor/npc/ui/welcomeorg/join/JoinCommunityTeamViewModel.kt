package com.dorridor.npc.ui.welcomeorg.join

import com.dorridor.npc.base.BaseActivity

/** The community-team list's join step for teams that approve members: the applicant gives a reason. */
class JoinCommunityTeamViewModel(private val activity: BaseActivity) {

    private val reasonDialog by lazy { TeamJoinReasonDialog(activity) }

    /** onSubmitted gets orgId once the application is sent. */
    fun requestJoin(orgId: String?, onSubmitted: (String?) -> Unit) {
        reasonDialog.show13(orgId, onSubmitted)
    }
}
