/*
 * Holds one page of email flag results with paging counters; content has no default and must be
 * supplied.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailFlagSyncResp(
    val pageSize: Int = 0,
    val content: List<EmailFlagContent>,
    val totalPages: Int = 0,
    val last: Boolean = false,
    val totalElements: Int = 0,
    val first: Boolean = false,
    val PageNum: Int = 0
)
