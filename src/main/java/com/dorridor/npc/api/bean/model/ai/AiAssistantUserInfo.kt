/*
 * Holds an assistant profile: identity, name, image links, summary and an integer default-bot
 * flag, all nullable.
 */
package com.dorridor.npc.api.bean.model.ai

data class AiAssistantUserInfo(
    var userId: String? = null,
    var userName: String? = null,
    var headImgUrl: String? = null,
    var headImgThumbnailUrl: String? = null,
    var isDefaultBotFlag: Int? = null,
    var assistantSummary: String? = null,
    var headImgGif: String? = null
)
