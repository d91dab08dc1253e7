/*
 * A serializable record tying a chat message to its source message, an optional friend message
 * list, creator, timestamps and flag fields. Only msgList may be omitted, and it defaults to null.
 */
package com.dorridor.npc.entity

import com.dorridor.npc.api.bean.resp.FriendsMsg
import com.dorridor.npc.api.bean.resp.SourceMsg
import java.io.Serializable

data class FriendCrm(
        val applicationType: Int,
        val chatMessage: ChatMessage,
        val content: String,
        val createBy: String,
        val createTime: Long,
        val deleteFlag: Int,
        val id: String,
        val mergeFlag: Int,
        val msgList: List<FriendsMsg>? = null,
        val relatedId: String,
        val sourceMsg: SourceMsg,
        val taskType: Int,
        val updateTime: Long
) : Serializable
