/*
 * One page of EmailContact results, with hasNext and pageCursor for paging; every field has a
 * default (false or null).
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailBlocksResp(
    var hasNext: Boolean = false,
    var pageCursor: String? = null,
    var content: List<EmailContact>? = null
)
