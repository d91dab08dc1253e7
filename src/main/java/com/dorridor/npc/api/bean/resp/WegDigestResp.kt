/*
 * Carries a WebDigestBean list with hasNext, false by default, and pageCursor.
 */
package com.dorridor.npc.api.bean.resp

data class WegDigestResp (
        var hasNext: Boolean = false,
        var pageCursor: String? = null,
        var content: List<WebDigestBean>? = null
)
