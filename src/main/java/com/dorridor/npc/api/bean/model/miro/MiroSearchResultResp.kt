/*
 * Wraps the list of search hits, which is null when none are supplied.
 */
package com.dorridor.npc.api.bean.model.miro

data class MiroSearchResultResp(
    var hits: List<MiroSearchResult>? = null
)
