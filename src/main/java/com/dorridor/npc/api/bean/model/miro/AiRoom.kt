/*
 * Describes one chat room with its status, title, owner, project and history; both Long timestamps
 * default to zero.
 */
package com.dorridor.npc.api.bean.model.miro

/**
 * pinnedAt and archivedAt are strings, not Long timestamps.
 */
data class AiRoom(
    var chatId: String? = null,
    var createdAt: Long = 0L,
    var status: String? = null,
    var title: String? = null,
    var updatedAt: Long = 0L,
    var userId: String? = null,
    var pinnedAt: String? = null,
    var archivedAt: String? = null,
    var projectId: String? = null,
    var history: MutableList<AiRoomHistory>? = null,
// 用于区分是否添加了本地缓存
    var isLocalCache : Boolean = false

)
