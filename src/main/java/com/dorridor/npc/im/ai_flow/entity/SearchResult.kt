/*
 * Holds one result's title, snippet, logo and link; each may be null.
 */
package com.dorridor.npc.im.ai_flow.entity

data class SearchResult(
    var title: String?,
    var snippet: String?,
    var logo: String?,
    var link: String?,
)
