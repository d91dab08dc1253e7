/*
 * Holds a nullable list of AiColumnModel entries that defaults to null.
 */
package com.dorridor.npc.api.bean.model.ai

data class AiColumnListResponse(
    var columns: List<AiColumnModel>? = null
)
