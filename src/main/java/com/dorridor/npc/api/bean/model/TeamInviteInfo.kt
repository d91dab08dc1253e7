/*
 * Holds a team invitation's details (team identity, icon, settings flags kept as Ints, a person's
 * name and avatar, member count, invite identifiers) with every field nullable except joinType,
 * which defaults to the phone join type; it can be reduced to a JoinCommunityTeamModel.
 */
package com.dorridor.npc.api.bean.model

import com.dorridor.npc.enums.JoinOrgTypeEnum

/**
 * Team invite info
 */
data class TeamInviteInfo(
        var orgId: String?=null,
        var orgName: String?=null,
        var iconUrl: String?=null,
        var iconThumbnaiUrl: String?=null,
        var iconDominantColor: String?=null,
        var onlyOwnerAndAdminCanInviteMembers: Int?=null,
        var requireApprovalWhenNewMembersJoinTheTeam: Int?=null,
        var membersCanEditTheirNames: Int?=null,
        var firstName: String?=null,
        var lastName: String?=null,
        var headImgUrl: String?=null,
        var headImgThumbnailUrl: String?=null,
        var memberCount: Int?=null,
        var inviteId: String?=null,
        var inviteCode: String?=null,
        var joinType: Int=JoinOrgTypeEnum.JOIN_TYPE_PHONE.typeCode)
{
    /**
     * Keeps only four fields; all other invite data is dropped.
     */
    fun toJoinCommunityTeamModel():JoinCommunityTeamModel
    {
        // Arguments are positional, so their order must match JoinCommunityTeamModel's
        // constructor.
        return  JoinCommunityTeamModel(orgId, orgName, iconDominantColor,headImgThumbnailUrl )
    }
}
