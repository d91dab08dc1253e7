/*
 * Holds an organization's identity, icons and setting flags. Every field has an empty or zero
 * default, so an instance can be built with no arguments. Equality compares all fields.
 */
package com.dorridor.npc.entity.referral

data class Organization(
    val id: String = "",
    val name: String = "",
    val iconUrl: String = "",
    val iconThumbnaiUrl: String = "",
    val joinApplyUnHandleCount: Int = 0,
    val requireApprovalWhenNewMembersJoinTheTeam: Int = 0,
    val onlyOwnerAndAdminCanInviteMembers: Int = 0,
    val membersCanEditTheirNames: Int = 0,
    val onlyOwnerAndAdminCanEditOrganizationWiki: Int = 0,
    val hideMembersEmailAndPhone: Int = 0,
    val orgNumber: String = "",
    val orgCategory: Int = 0,
    val hadPopupGuide: Boolean = false,
    val planType: Int = 0
)
