/*
 * Mutable holder for a file's type, name, size and url, all optional and null by default, with
 * size kept as text.
 */
package com.dorridor.npc.api.bean.model.ai

data class AddMemoryFile(
    var type: String? = null,
    var name: String? = null,
    var size: String? = null,
    var url: String? = null
)
