/*
 * Wraps only the id of the record to delete, which is null by default.
 */
package com.dorridor.npc.api.bean.req

data class FriendCrmDeleteReq (
        var id: String? = null
)
