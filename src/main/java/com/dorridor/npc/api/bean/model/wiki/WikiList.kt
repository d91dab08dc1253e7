/*
 * Pairs a count with a mutable list of wiki items that defaults to empty.
 */
package com.dorridor.npc.api.bean.model.wiki

data class WikiList(
    val count: Int,
    var wikis: List<WikiItem> = ArrayList()
)
