/*
 * Holds one invitee's details: optional email or phone contact, required name and title, optional
 * manager and team ids, and an invite type defaulting to 1.
 */
package com.dorridor.npc.entity.enterprise

data class EnterpriseInviteMember (
    var email : String? = null,
    var phoneNumber : String? = null,
    var firstName: String,
    var lastName: String,
    var title: String,
    var countryCode: String? = null,
    var lineManagerId: String? = null,
    var phone: String? = null,
    var teamIds: List<String> = mutableListOf(),
    var inviteType : Int = 1
)
