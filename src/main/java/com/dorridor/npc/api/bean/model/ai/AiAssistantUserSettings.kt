/*
 * Pairs an optional user ID with that user's nested preference object.
 */
package com.dorridor.npc.api.bean.model.ai

data class AiAssistantUserSettings(
    var userId: String? = null,
    var jsonSetting: AiAssistantJsonSetting? = null
)
