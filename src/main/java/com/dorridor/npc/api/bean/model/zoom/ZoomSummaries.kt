/*
 * Pairs one summary section's title with its text; both may be null.
 */
package com.dorridor.npc.api.bean.model.zoom

data class ZoomSummaries(
    var title: String? = null,
    var content: String? = null,
)
