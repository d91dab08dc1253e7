/*
 * Plain holder for a room's id, type, name and avatars; the text fields default to null, and
 * avatars default to a new empty mutable list.
 */
package com.dorridor.npc.api.bean.model.vote

import java.util.ArrayList

data class VoteMsgRoomInfo(
    // 来源房间 Id
    var id: String? = null,
    // 房间类型
    var type: String? = null,
    // 房间名
    var name: String? = null,
    // 头像
    var avatar: MutableList<String> = ArrayList()
)
