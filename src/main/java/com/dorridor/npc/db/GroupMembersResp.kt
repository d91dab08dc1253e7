package com.dorridor.npc.db

import java.io.Serializable

/** A room (group, team, arena …) with its members, as the server's HTTP API returns it. */
data class GroupMembersResp(
    var id: String? = null,
    var chatId: String? = null,
    var sessionId: String? = null,
    var relatedId: String? = null,
    var name: String? = null,
    var title: String? = null,
    var type: Int = 0,
    var taskType: Int = 0,
    var channelType: Int = 0,
    var status: Int = 0,
    var createBy: String? = null,
    var projectId: String? = null,
    var pinnedAt: Long = 0,
    var lastInTime: Long = 0,
    var endReason: Int = 0,
    var isLocalCache: Boolean = false,
    var groupMemberList: MutableList<User>? = null
) : Serializable {
    /** The current user's role in the group (GroupRoleTypeEnum). */
    var role: Int = 0
}
