/*
 * Mutable record of one account: its text fields default to null and its numbers to zero.
 */
package com.dorridor.npc.entity.mindthread

data class Account(
    var id: String? = null,
    var name: String? = null,
    var address: String? = null,
    var headImgUrl: String? = null,
    var connectStatus: Int = 0,
    var authTime: Long = 0
)
