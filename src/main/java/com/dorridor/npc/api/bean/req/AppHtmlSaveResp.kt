/*
 * Response holding an id and a summary, both nullable and defaulting to null.
 */
package com.dorridor.npc.api.bean.req

data class AppHtmlSaveResp(
   var id: String? = null,
    var summary: String? = null
)
