/*
 * A highlight whose id is required while its content may be null.
 */
package com.dorridor.npc.api.bean.model.memory

data class Highlight(
    val id: String,
    val content: String?,
)
