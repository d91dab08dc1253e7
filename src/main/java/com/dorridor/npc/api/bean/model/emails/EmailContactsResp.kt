/*
 * Holds one page of email contacts, plus hasNext and a cursor for paging.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailContactsResp(
    var hasNext : Boolean = false,
    var pageCursor : String? = null,
    var content : MutableList<EmailContact>? = null
)
