/*
 * Pairs a required user ID with an optional assistant profile, settings and initialization flag.
 */
package com.dorridor.npc.api.bean.model.ai

data class AiAssistantInitRequest(
    var userId: String,
    var aiUserInfo: AiAssistantUserInfo? = null,
    var userSettings: AiAssistantUserSettings? = null,
    var isInited: Boolean? = null
)
