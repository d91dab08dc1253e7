/*
 * Wraps a list of EmailMoreHistory entries, which is null unless set.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailMoreHistoryResp(
    var moreHistoryList:List<EmailMoreHistory>? = null
)
