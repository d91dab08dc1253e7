/*
 * An immutable summary with a required title and optional keyData and status strings.
 */
package com.dorridor.npc.api.bean.model.memory

data class CompletionSummary(
    val title: String,
    val keyData: String?,
    val status: String?
)
