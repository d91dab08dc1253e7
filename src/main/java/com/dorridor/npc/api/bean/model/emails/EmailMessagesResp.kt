/*
 * Holds a cursor-paged batch of email models in mutable fields that all have defaults.
 */
package com.dorridor.npc.api.bean.model.emails

data class EmailMessagesResp(
    var hasNext: Boolean = false,

    var pageCursor: String? = null,

    var totalCount: Int = 0,
    var content: List<EmailModel>? = null,
    var first: EmailModel? = null,
)
