/*
 * Mutable message identifiers: nullable ids, with updateTime defaulting to 0.
 */
package com.dorridor.npc.entity.onboard

data class MsgMetaInfo(
    var orgId: String? = null,
    var id: String? = null,
    var localId: String? = null,
    var updateTime: Long = 0L
)
