/*
 * Holds one optional string setting, null when not supplied.
 */
package com.dorridor.npc.entity.config

data class AiAssistantInfo(
    var head_loading_smart_reply: String? = null
)
