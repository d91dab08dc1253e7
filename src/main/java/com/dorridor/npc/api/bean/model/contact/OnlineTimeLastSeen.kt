/*
 * Pairs a user id with a status code and last-online time, both defaulting to zero.
 */
package com.dorridor.npc.api.bean.model.contact

data class OnlineTimeLastSeen(val userId: String? = null, val status: Int = 0, val lastOnlineTime: Long = 0L)
