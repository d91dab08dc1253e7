/*
 * Holds one highlight's optional id, text and sourceId, all defaulting to null.
 */
package com.dorridor.npc.api.bean.model.contact

data class AboutYouHighlight(
    var id: String? = null,
    var content: String? = null,
    var sourceId: String? = null
)
