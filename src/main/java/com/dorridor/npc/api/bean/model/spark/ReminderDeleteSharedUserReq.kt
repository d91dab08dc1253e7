/*
 * Request pairing a reminder id with the shared user id to remove, both defaulting to null.
 */
package com.dorridor.npc.api.bean.model.spark

data class ReminderDeleteSharedUserReq(
    val reminderId: String? = null,
    val userId: String? = null
)
