package com.dorridor.npc.ui.welcomeorg.join

/** A community team's join state for the user (JoinCommunityTeamModel.status). */
enum class JoinStatusEnum(val typeCode: Int) {
    NONE(0),        // may apply
    SUBMITTED(1),   // applied, waiting for approval
    JOINED(2),
}
