package com.dorridor.npc.entity.digest

import com.dorridor.npc.api.bean.req.ChatLastMsg
import com.dorridor.npc.api.bean.req.SharedByMsg

/**
 * 摘要信息
 */
data class DigestVo(
    var createBy: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null,
    var digestType: Int? = null,
    var emojiInfos: MutableList<EmojiInfo>? = null,
    var id: String? = null,
    var image: String? = null,
    var readCount: Int = 0,
    var summary: String? = null,
    var title: String? = null,
    var domain: String? = null,
    var originalImage: String? = null,
    var duration: String? = null,
    var sharedByMessage: SharedByMsg? = null,
    var sharedFlag: Int = 0,
    var currentChatLastMsg: ChatLastMsg? = null,
)
