/*
 * Holds two nullable strings, content and token, both defaulting to null.
 */
package com.dorridor.npc.api.bean.resp

data class WebDigestDetail(
        var content: String? = null,
        var token: String? = null
)
