/*
 * Holds avatar image links, all nullable, plus an Int flag that defaults to 0 when unset.
 */
package com.dorridor.npc.api.bean.model.ai

data class AiAssistantAvatar(
    var headImgUrl: String? = null,
    var headImgThumbnailUrl: String? = null,
    var isDefaultBotFlag: Int = 0,
    var headImgGif: String? = null
)
