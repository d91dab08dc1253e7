/*
 * Pairs a title with a link, both nullable and defaulting null.
 */
package com.dorridor.npc.ui.miro.think.entity

data class SearchResultData(
    var title: String? = null,
    var link: String? = null
)
