/*
 * Room snapshot with id, title, timestamps, status, stage name and unread count; only id, title
 * and stage may be omitted.
 */
package com.dorridor.npc.api.bean.model.memory

data class RoomInfo(
    val roomId: String? = null,
    val title: String? = null,
    val createTime: Long,
    val updateTime: Long,
    val status: Int,
    val currentStageName: String? = null,
    val unreadCount: Int
)
