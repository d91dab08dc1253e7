package com.dorridor.npc.api.bean.model.contact

/**
 * 解除合并结构
 *
 * @property targetFriendId 被合并到
 */
data class MergeInfo(
    val fromFriendIds: List<String> = arrayListOf(),
    val fromPieceIds: List<String> = arrayListOf(),
    var targetFriendId: String? = null
)
