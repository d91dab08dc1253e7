/*
 * Holds a timestamp and a list of user ids, both defaulting to null.
 */
package com.dorridor.npc.api.bean.req

data class OnlineTimeLastSeenReq(var dateTime: Long? = null, var userIds: MutableList<String>? = null)
