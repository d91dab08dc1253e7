/*
 * Holds one report entry as an optional id and text, both defaulting to null.
 */
package com.dorridor.npc.api.bean.model.contact

data class AboutYouReports(
    var id: String? = null,
    var content: String? = null
)
