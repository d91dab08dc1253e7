/*
 * Immutable pair of an invitee's display name and user ID, both non-null.
 */
package com.dorridor.npc.entity

data class InviteeInfo(val fullName : String, val userId : String)
