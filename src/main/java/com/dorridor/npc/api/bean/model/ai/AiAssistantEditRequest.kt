/*
 * Pairs a user id with optional user info and settings objects, every field defaulting to null.
 */
package com.dorridor.npc.api.bean.model.ai

data class AiAssistantEditRequest(
    var userId: String? = null,
    var aiUserInfo: AiAssistantUserInfo? = null,
    var userSettings: AiAssistantUserSettings? = null
)
