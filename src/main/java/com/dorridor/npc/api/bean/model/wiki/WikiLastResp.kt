/*
 * Holds the latest wiki item, which may be null, alongside a count and a new-wiki count.
 */
package com.dorridor.npc.api.bean.model.wiki

data class WikiLastResp(
    val wiki: WikiItem? = null,
    val count: Int,
    val newWikiCount: Int
)
